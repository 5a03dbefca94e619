/*
 * Waits one second, then tells the view to refresh on the main thread; the timer subscription is
 * handed to the presenter so it can be disposed with it. Each call schedules another timer.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class SplashPresenter extends BasePresenter<ContentView> {

    public final void scheduleAction() {
        Disposable disposable = Flowable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public final void accept(Long value) {
                        SplashPresenter.getViewOf(SplashPresenter.this).refresh();
                    }
                });
        // Registering the subscription lets the presenter cancel the pending refresh if it is torn
        // down first.
        this.addDisposable(disposable);
    }

    public static final ContentView getViewOf(SplashPresenter p) {
        return p.getView();
    }

    public SplashPresenter(Activity context, ContentView view) {
        super(context, view);
    }
}
