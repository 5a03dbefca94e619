package unnamed;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public final class SplashPresenter extends BasePresenter<ContentView> {

    /**
     * Calls refresh on the view when the 1-second source fires. The subscription goes through
     * addDisposable with the presenter's other work.
     */
    public final void scheduleAction() {
        qw0 disposable = vv0.a(1L, TimeUnit.SECONDS)
                .a(nw0.a())
                .a(new fx0<Long>() {
                    @Override
                    public final void a(Long value) {
                        SplashPresenter.getViewOf(SplashPresenter.this).refresh();
                    }
                });
        this.addDisposable(disposable);
    }

    public static final ContentView getViewOf(SplashPresenter p) {
        return p.getView();
    }

    public SplashPresenter(Activity context, ContentView view) {
        super(context, view);
    }
}
