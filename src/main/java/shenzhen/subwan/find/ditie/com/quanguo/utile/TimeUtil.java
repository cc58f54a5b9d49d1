/*
 * Labels a timestamp by local days before today. The same day shows only the time, one or two days
 * back add a yesterday or day-before prefix, and anything else gets the full date. getTimeByString
 * first parses a "yyyy-MM-dd HH:mm:ss" string.
 */
package shenzhen.subwan.find.ditie.com.quanguo.utile;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间转换工具
 */

public class TimeUtil {

    public static String getTimeByString(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        String time = "";
        try {
            // Unparseable text leaves time empty, and that is what is returned.
            date = format.parse(str);
            long l = date.getTime();//将时间转化为时间戳
            Log.i("long", l + "");
            time = getTime(l);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String getTime(long time) {
        // Whole-day difference between local days: each time is moved by the timezone's offset
        // before it is cut into days.
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        // Counts calendar days, not elapsed time: now at 00:10 and time at 23:50 the day before
        // give day 1, though only 20 minutes apart. A future time gives a negative day and the
        // full format.
        int day = (int) ((now + zone.getOffset(now)) / 1000 / 60 / 60 / 24 - (time + zone.getOffset(time)) / 1000 / 60 / 60 / 24);
        String d = "";
        switch (day) {
            case 0:
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                d = format.format(time);
                break;
            case 1:
                SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                d = "昨天 " + format2.format(time);
                break;
            case 2:
                SimpleDateFormat format3 = new SimpleDateFormat("HH:mm");
                d = "前天 " + format3.format(time);
                break;
            default:
                SimpleDateFormat format4 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                d = format4.format(time);
                break;
        }
        return d;
    }
}
