package com.torlerio.factory.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ValidationUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private ValidationUtils() {
    }

    /**
     * Masks the middle of a phone number: "13812345678" gives "138****5678". Numbers shorter than
     * 7 characters come back unchanged; null gives "".
     */
    public static String getStarMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        String m = mobile.trim();
        if (m.length() < 7) {
            return m;
        }
        return m.substring(0, 3) + "****" + m.substring(m.length() - 4);
    }

    /**
     * Checks a mainland resident ID number: 15 digits (old form, with a valid yyMMdd birth date)
     * or 18 characters (17 digits, a valid yyyyMMdd birth date, and the ISO 7064 check character,
     * 'X' accepted in either case).
     */
    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        String s = id.trim().toUpperCase();
        if (s.matches("\\d{15}")) {
            return isValidDate("19" + s.substring(6, 12));
        }
        if (!s.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (!isValidDate(s.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES[sum % 11] == s.charAt(17);
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
