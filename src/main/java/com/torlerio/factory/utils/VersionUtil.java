package com.torlerio.factory.utils;

public class VersionUtil {

    private VersionUtil() {
    }

    /**
     * Compares dotted version names part by part as numbers ("1.10.0" is newer than "1.9").
     * Returns 1 when version1 is newer, -1 when older, 0 when equal. Missing parts count as 0; a
     * non-numeric part is compared as text. A null or empty name counts as the oldest.
     */
    public static int compareVersion(String version1, String version2) {
        boolean empty1 = version1 == null || version1.trim().isEmpty();
        boolean empty2 = version2 == null || version2.trim().isEmpty();
        if (empty1 || empty2) {
            return empty1 == empty2 ? 0 : (empty1 ? -1 : 1);
        }
        String[] a = version1.trim().split("\\.");
        String[] b = version2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            String pa = i < a.length ? a[i] : "0";
            String pb = i < b.length ? b[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(pa), Long.parseLong(pb));
            } catch (NumberFormatException e) {
                c = pa.compareTo(pb);
            }
            if (c != 0) {
                return c > 0 ? 1 : -1;
            }
        }
        return 0;
    }
}
