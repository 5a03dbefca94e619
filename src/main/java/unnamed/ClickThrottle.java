package unnamed;

/**
 * Prevents user from spamming click too fast.
 */
public class ClickThrottle {

    public static long lastClickTime;

    /**
     * Returns true for a click under 800 ms after the last accepted one. Rejected clicks do not
     * restart the timer.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( (time - lastClickTime) < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
