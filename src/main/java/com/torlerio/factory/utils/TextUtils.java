package com.torlerio.factory.utils;

/**
 * String helpers for values that come from the server: "empty" also covers blank text and the
 * literal "null" that a serialised null field can turn into.
 */
public class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        if (str == null) {
            return true;
        }
        String s = str.toString().trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    /**
     * Removes spaces, tabs and line breaks. A null input gives "".
     */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("\\s*|\t|\r|\n", "");
    }

    /**
     * Turns the escaped line-break sequences "\n" / "\r\n" that arrive as text into real line
     * breaks. A null input gives "".
     */
    public static String replaceNextLineSignal(String str) {
        if (str == null) {
            return "";
        }
        return str.replace("\\r\\n", "\n").replace("\\n", "\n");
    }
}
