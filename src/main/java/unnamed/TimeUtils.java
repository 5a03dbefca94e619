/*
 * Date helpers for parsing, formatting, and day or duration counts. Units differ per method:
 * daysUntil takes a Date, daysSince takes milliseconds, and both formatTimestamp and
 * formatDuration take seconds.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {

    public static final TimeUtils INSTANCE = new TimeUtils();
    public static final TimeUtils instance = INSTANCE;

    /**
     * Divides by a day's milliseconds and truncates toward zero: 36 h ahead gives 1, 12 h ago
     * gives 0, and 36 h ago gives -1.
     */
    public static int daysUntil(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        long diffMillis = date.getTime() - currentTimeMillis;
        return (int) (diffMillis / (1000 * 60 * 60 * 24));
    }

    public final Date parseDate(String dateString) {
        Date date;
        // An empty string means now; a null string throws.
        if (dateString.length() == 0) {
            date = new Date();
        } else {
            // A new formatter is built on each call, using the default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = sdf.parse(dateString);
            } catch (ParseException e) {
                // rethrown as is, without being wrapped
                throw TimeUtils.<RuntimeException>sneakyThrow(e);
            }
        }
        return date;
    }

    public static String formatTimestamp(long timestamp) {
        // Mask bit 2 selects the default pattern, so this formats as year-month-day with 24-hour
        // time.
        return formatTimestamp$default(INSTANCE, timestamp, null, 2, null);
    }

    public final String formatTimestamp(long timestamp, String dateStyle) {
        SimpleDateFormat format = new SimpleDateFormat(dateStyle);
        // Input is seconds; multiplying by 1000 gives the milliseconds the formatter expects.
        String str = format.format(timestamp * 1000);
        return str;
    }

    public static String formatTimestamp$default(TimeUtils timeUtils, long timestamp, String dateStyle, int mask, Object marker) {
        return timeUtils.formatTimestamp(timestamp, (mask & 2) != 0 ? "yyyy-MM-dd HH:mm:ss" : dateStyle);
    }

    public final int daysSince(long timestamp) {
        // Takes milliseconds, unlike formatTimestamp, and truncates to whole days.
        long diffMillis = System.currentTimeMillis() - timestamp;
        return (int) (diffMillis / (1000 * 60 * 60 * 24));
    }

    public static String formatDuration(long startTime, long endTime) {
        String result;
        long diff = endTime - startTime;
        // Input is seconds. 90061 gives 1 day 1 hour, 3700 gives 1 hour, and anything under a
        // minute, including a negative span, shows 1 minute.
        int days = (int) (diff / (60 * 60 * 24));
        int hours = (int) ((diff % (60 * 60 * 24)) / (60 * 60));
        int minutes = (int) ((diff % (60 * 60)) / 60);
        result = days > 0 ? String.valueOf(days) + "天" + hours + "小时" :
                hours > 0 ? String.valueOf(hours) + "小时" :
                        minutes > 0 ? String.valueOf(minutes) + "分钟" : "1分钟";
        return result;
    }

    /**
     * The cast to T is erased, so a checked exception leaves without a throws clause. The return
     * type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
