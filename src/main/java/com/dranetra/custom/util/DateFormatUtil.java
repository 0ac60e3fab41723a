/*
 * Formats a millisecond epoch timestamp string as year-month-day hours:minutes:seconds in the
 * default time zone; non-numeric input throws NumberFormatException.
 */
package com.dranetra.custom.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {
    public static String formatTimestamp(String timestamp){
       SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       Long tms=new Long(timestamp);
       String date=formatter.format(new Date(tms));
       return date;
   }
}
