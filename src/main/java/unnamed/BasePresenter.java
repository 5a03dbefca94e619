/*
 * Holds an activity and a view for a presenter and collects RxJava disposables so they can be
 * dropped together when the lifecycle ends. The bag is created by the first addDisposable call, so
 * clearDisposables and onDestroy do nothing until something has been added.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public class BasePresenter<T extends BaseView> implements LifecycleListener {

    public final Activity activity;
    public CompositeDisposable disposables;
    public final T view;

    // 需要子 Presenter 传递 Activity
    public BasePresenter(Activity activity, T mView) {
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.activity = activity;
        this.view = mView ;
    }

    public final void addDisposable(Disposable disposable) {
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");
        // Creating the bag on first use means a presenter that never subscribes allocates none.
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        CompositeDisposable bag = this.disposables;
        if (bag != null) {
            bag.add(disposable);
        }

    }

    public final void addCallback(Disposable callback) {
        addDisposable(callback);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final T getView() {
        return this.view;
    }

    public final void clearDisposables() {
        CompositeDisposable bag = this.disposables;
        if (bag != null) {
            if (bag != null) {
                bag.clear();
            }

        }
    }

    @Override
    public void onDestroy() {
        // clear disposes every held item but keeps the bag usable, so the presenter can still
        // accept new disposables afterwards.
        this.clearDisposables();
    }
}
