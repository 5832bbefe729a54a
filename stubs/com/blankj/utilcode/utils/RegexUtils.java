// Stand-in for the old AndroidUtilCode (com.blankj.utilcode.utils.RegexUtils), which Maven Central
// does not serve under this package. Written from the app's callers.
package com.blankj.utilcode.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /** A mobile number in its simple form: 11 digits starting with 1. */
    public static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_SIMPLE, input);
    }
}
