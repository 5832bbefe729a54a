// Stand-in for RxTool's RxKit module (com.vondear.rxtool.RxRegTool), which Maven Central does not
// serve. Written from the app's callers.
package com.vondear.rxtool;

import java.util.regex.Pattern;

public class RxRegTool {

    /** A mobile number in its simple form: 11 digits starting with 1. */
    public static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";

    public static boolean isMobileSimple(CharSequence string) {
        return string != null && string.length() > 0 && Pattern.matches(REGEX_MOBILE_SIMPLE, string);
    }

    /** Whether cardNo is a bank card number: 13 to 19 digits passing the Luhn check. */
    public static boolean isBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("^\\d{13,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int digit = cardNo.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
