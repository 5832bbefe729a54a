// Stand-in for RxTool's RxKit module (com.vondear.rxtool.RxDataTool), which Maven Central does not
// serve. Written from the app's callers.
package com.vondear.rxtool;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RxDataTool {

    public static boolean isNullString(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        return false;
    }

    /** The number in str (0 when it is not a number). */
    public static double stringToDouble(String str) {
        if (isNullString(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int stringToInt(String str) {
        if (isNullString(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number in str with exactly two decimals, e.g. "3" gives "3.00" and "0.5" gives "0.50". */
    public static String format2Decimals(String str) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(stringToDouble(str));
    }

    /** Whether str is an integer (optional sign, digits only). */
    public static boolean isInteger(String str) {
        return str != null && str.matches("^[-+]?\\d+$");
    }

    /** Whether str is a decimal number with a fraction part, e.g. "1.5". */
    public static boolean isDouble(String str) {
        return str != null && str.matches("^[-+]?\\d*\\.\\d+$|^[-+]?\\d+\\.\\d*$");
    }

    public static boolean isNumber(String str) {
        return isInteger(str) || isDouble(str);
    }
}
