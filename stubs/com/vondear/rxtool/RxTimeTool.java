// Stand-in for RxTool's RxKit module (com.vondear.rxtool.RxTimeTool), which Maven Central does not
// serve. Written from the app's callers.
package com.vondear.rxtool;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class RxTimeTool {

    /** The time that format reads in time; a text it cannot read gives the instant -1 ms. */
    public static Date string2Date(String time, DateFormat format) {
        return new Date(string2Milliseconds(time, format));
    }

    /** Milliseconds of the time that format reads in time, or -1 when it cannot be read. */
    public static long string2Milliseconds(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public static String date2String(Date time, DateFormat format) {
        return format.format(time);
    }

    public static String milliseconds2String(long milliseconds, DateFormat format) {
        return format.format(new Date(milliseconds));
    }
}
