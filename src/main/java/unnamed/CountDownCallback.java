package unnamed;

/**
 * CountDownUtils listener for screens: each tick goes to onTick and onCountDown, the end to
 * onFinish; a screen overrides the ones it needs.
 */
public interface CountDownCallback extends CountDownUtils.CountDownListener {

    default void onTick(int day, int hour, int minute, int second) {
    }

    default void onCountDown(int day, int hour, int minute, int second) {
    }

    default void onFinish() {
    }

    @Override
    default void onTick2(int day, int hour, int minute, int second) {
        onTick(day, hour, minute, second);
        onCountDown(day, hour, minute, second);
    }

    @Override
    default void onFinish2() {
        onFinish();
    }
}
