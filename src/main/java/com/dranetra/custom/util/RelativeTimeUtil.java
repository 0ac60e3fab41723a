/*
 * Turns a past epoch time in seconds into a short Chinese phrase saying how long ago it was,
 * counting a year as 365 days and a month as 30.
 */
package com.dranetra.custom.util;

import java.text.SimpleDateFormat;

public class RelativeTimeUtil {
   private static SimpleDateFormat dateFormat=new SimpleDateFormat();
    public static String timeAgo(long seconds){
        long now=System.currentTimeMillis();
        // The variable now holds elapsed seconds; for example, 90000 elapsed seconds passes the
        // day test and yields 1 day ago.
        seconds=(now-seconds*1000)/1000;
        String result="";
        if(seconds> 3600 * 24 * 365){
            long year=seconds/(3600*24*365);
            result=year+"年前";
        }
        else if(seconds> 3600 * 24 * 30){
            long month=seconds/(3600*24*30);
            result=month+"个月前";
        }
        else if(seconds> 3600 *24){
            long day=seconds/(3600*24);
            result=day+"天前";
        }
        else if(seconds> 3600){
            long hour=seconds/(3600);
            result=hour+"小时前";
        }
        else if(seconds> 60){
            long minutes=seconds/(60);
            result=minutes+"分钟前";
        }
        else{
            // The tests are strict, so 60 seconds or less, including future times, gives the
            // just-now text, and exactly 3600 gives 60 minutes.
            return "刚刚";
        }
        return result;
    }
}
