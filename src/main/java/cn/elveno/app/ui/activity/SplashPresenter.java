/*
 * Drives the splash screen through SplashView: loadOpenScreen asks for an open-screen ad and shows
 * it or jumps to main, loadHomeState passes home state on when there is any, and startCountdown
 * schedules the jump to main. Both request callbacks and the timer go through addDisposable, so
 * the base presenter can cancel them together. startCountdown calls stopCountdown first so that
 * only one timer is ever pending.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import cn.elveno.app.bean.HomeStateBean;
import cn.elveno.app.bean.OpenScreenBean;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.ApiRequestManager;
import unnamed.BasePresenter;
import unnamed.ResultObserver;
import unnamed.SplashView;

/**
 * Presenter of SplashActivity (unnamed.SplashPresenter is CustomActivity's). Without an open-screen
 * ad the splash goes straight on to the main screen; with one, the countdown ends it.
 */
public final class SplashPresenter extends BasePresenter<SplashView> {
    /**
     * The current timer; null until startCountdown first runs, and kept after disposal so
     * stopCountdown can check isDisposed.
     */
    private Disposable countdown;

    public SplashPresenter(Activity activity, SplashView view) {
        super(activity, view);
    }

    public final void loadOpenScreen() {
        ResultObserver<OpenScreenBean> cb = new ResultObserver<OpenScreenBean>() {
            @Override
            public void onSuccess(OpenScreenBean data) {
                if (data != null) {
                    getView().showOpenScreen(data);
                } else {
                    getView().jumpToMain();
                }
            }

            // When ResultObserver reports a message here, the splash moves on to main instead of
            // showing it, so a failed ad request never leaves the user stuck.
            @Override
            public void showToast(String message) {
                getView().jumpToMain();
            }
        };
        ApiRequestManager.Companion.getInstance().getOpenScreen(cb);
        addDisposable(cb);
    }

    public final void loadHomeState() {
        ResultObserver<HomeStateBean> cb = new ResultObserver<HomeStateBean>() {
            @Override
            public void onSuccess(HomeStateBean data) {
                if (data != null) {
                    getView().showHomeState(data);
                }
            }

            // Home state is optional on the splash: a failure shows nothing and changes nothing.
            @Override
            public void showToast(String message) {
            }
        };
        ApiRequestManager.Companion.getInstance().getHomeState(cb);
        addDisposable(cb);
    }

    /**
     * The update prompt belongs to MainActivity (StartupPresenter.checkAppUpdate asks the backend
     * there); the splash has nowhere to show it, so it sends nothing.
     */
    public final void checkAppUpdate() {
    }

    public final void startCountdown(long seconds) {
        // Cancelling first means a second call replaces the old timer, so main is not opened
        // twice.
        stopCountdown();
        // Flowable.timer fires once on a background scheduler; observeOn moves the callback to the
        // main thread so jumpToMain can touch views. With seconds = 3, main opens about three
        // seconds after this call.
        countdown = Flowable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) {
                        getView().jumpToMain();
                    }
                });
        addDisposable(countdown);
    }

    public final void stopCountdown() {
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
        }
    }
}
