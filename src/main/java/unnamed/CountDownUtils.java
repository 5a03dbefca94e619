/*
 * Builds Android countdown timers that report the remaining time split into days, hours, minutes
 * and seconds. startCountDown turns an absolute end time into a duration, stores the timer in one
 * shared static field and starts it. cancelCountDown cancels whatever that field holds, so only
 * the most recent countdown can be stopped through it.
 */
package unnamed;

import android.os.CountDownTimer;

public class CountDownUtils {
    public static CountDownTimer timer = null;

    public static CountDownTimer createTimer(long mills, final long countDownInterval, final CountDownListener listener) {
        return new CountDownTimer(mills, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Units are millisUntilFinished / countDownInterval, so these are real seconds
                // only with a 1000 ms interval; e.g. 3,725,000 ms gives 3725 units, second 5 and
                // minute 62, which becomes hour 1 and minute 2 below.
                int second = (int) (millisUntilFinished / countDownInterval%60);
                int minute = (int) (millisUntilFinished / countDownInterval / 60);
                int hour = 0;
                int day =0;
                if(minute >= 60) {
                    hour = minute / 60;
                    minute %= 60;
                }
                if(hour >= 24) {
                    day = hour / 24;
                    hour %= 24;
                }
                if(listener!=null)
                listener.onTick2(day,hour,minute,second);
            }

            @Override
            public void onFinish() {
                if(listener!=null)
                    listener.onFinish2();
            }
        };
    }

    /**
     * Returns the timer, so that a screen that starts a new countdown can cancel its own last one.
     */
    public static CountDownTimer startCountDown(final long endTime,final CountDownListener listener) {
        long startTime = System.currentTimeMillis();
        long mills = endTime-startTime;

        timer = createTimer(mills,1000,listener);
        // An end time already past calls onFinish2 at once and leaves the timer unstarted, though
        // it is still stored and returned.
        if(endTime < startTime){
            if(listener!=null)
                listener.onFinish2();
        }else
        timer.start();
        return timer;
    }

    public static void cancelCountDown(){
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    public interface CountDownListener{
        public void onTick2(int day,int hour,int minute,int second);
        public void onFinish2();
    }
}
