/*
 * One static formatter. Each step divides by 1024 and returns at the first unit whose value is
 * below 1024.
 */
package com.torlerio.factory.manager;

import java.math.BigDecimal;

public class DataCleanManager {

    private DataCleanManager() {
    }

    /** A byte count as text: "0K" below 1 KB, then KB / MB / GB / TB with two decimals. */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // 500 bytes gives "0K", as does any negative size. 1536 bytes gives 1.5 KB, shown as
        // "1.50KB".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // The value is rounded half up to two places from its Double.toString form, so the
            // rounding follows the printed decimal digits.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
