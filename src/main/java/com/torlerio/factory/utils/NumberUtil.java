/*
 * Parses and formats numeric strings and doubles for display. It trims trailing zeros, parses
 * leniently with a fallback to 0 and an optional toast, rounds with BigDecimal, and abbreviates
 * with a "w" or "k" suffix. The formatting methods catch parse errors, including a null string,
 * and return a dash placeholder.
 */
package com.torlerio.factory.utils;

import com.vondear.rxtool.view.RxToast;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtil {

    public static String subZeroAndDot(String s){
        if (TextUtils.isEmpty(s)) return "";
        // Only strings with a dot after the first character are trimmed, so "1200" keeps its
        // zeros; "12.500" becomes "12.5", and "12.000" becomes "12." and then "12".
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 输入数字时，空、0、非数字都返回0
     */
    public static double getPositiveDoubleValue(String str,String message) {
        if (android.text.TextUtils.isEmpty(str)) {
            return 0.00;
        }
        double num = 0;
        try {
            // An unparsable string leaves num at 0.
            num = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
            if(!android.text.TextUtils.isEmpty(message)){
                RxToast.showToast(message);
            }
        }
        return num;
    }

    /**
     * 默认四舍五入
     * @param d
     * @return
     */
    public static double round(double d) {
        return round(d, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     *
     * @param d         源数值
     * @param scale     保留几位小数
     * @param roundType 舍入方式
     * @return
     */
    public static double round(double d, int scale, int roundType) {
        // new BigDecimal(double) keeps the double's exact binary value, so a value such as 2.675,
        // stored just below that, rounds HALF_UP to 2.67.
        BigDecimal bigDecimal = new BigDecimal(d);
        bigDecimal = bigDecimal.setScale(scale, roundType);
        return bigDecimal.doubleValue();
    }

    public static String getFormatNumStr(String s, int scale, int roundType){
        try {
            double number = Double.parseDouble(s);
            double dNum = number / 10000;
            String unit = "w";
            // Above 10000 the value is expressed in units of 10000 with suffix w, otherwise in
            // thousands. With scale 1, "25000" gives 2.5w, "800" gives 0.8k, and exactly 10000
            // gives 10.0k.
            if(dNum > 1){
                unit = "w";
            }else{
                dNum = number / 1000;
                unit = "k";
            }
            BigDecimal bigDecimal = new BigDecimal(dNum);
            bigDecimal = bigDecimal.setScale(scale, roundType);
            double doubleValue = bigDecimal.doubleValue();
            return doubleValue +unit;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "—";
    }

    public static String getFormatNum(String s, int scale, int roundType){
        try {
            double number = Double.parseDouble(s);
            BigDecimal bigDecimal = new BigDecimal(number);
            bigDecimal = bigDecimal.setScale(scale, roundType);
            double doubleValue = bigDecimal.doubleValue();
            // The #.00 pattern always prints two decimals but drops a zero integer part, so 0.5
            // formats as ".50" and gets a "0" prefix to become "0.50".
            DecimalFormat decimalFormat =new DecimalFormat("#.00");
            if (decimalFormat.format(doubleValue).startsWith(".")){
                return "0"+ decimalFormat.format(doubleValue);
            }
            return decimalFormat.format(doubleValue);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "—";
    }

}
