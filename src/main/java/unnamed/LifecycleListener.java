package unnamed;

/**
 * What BaseActivity and BaseFragment ask of their presenter: to let go when the screen ends.
 */
public interface LifecycleListener {
    void onDestroy();
}
