package com.torlerio.factory.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularExpresstionUtil {

    private RegularExpresstionUtil() {
    }

    /** Every substring of str that matches regex, in order. A null str gives an empty list. */
    public static List<String> getAllSatisfyStr(String str, String regex) {
        List<String> list = new ArrayList<>();
        if (str == null || regex == null) {
            return list;
        }
        Matcher matcher = Pattern.compile(regex).matcher(str);
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }
}
