/*
 * Abstract base for activities that ties a lazily created presenter, the layout, event bus
 * registration and activity tracking to the lifecycle. onCreate makes the status bar transparent,
 * inflates getLayoutId when it is nonzero, registers with the event bus and tracker, and then sets
 * TAG. onDestroy destroys the presenter and undoes both registrations. Subclasses supply
 * createPresenter and getLayoutId, and may override onBackClick, onRightClick and
 * onEventMainThread. The title bar and loading helpers find views through a per-activity id cache.
 */
package cn.elveno.app.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elveno.app.R;
import cn.elveno.app.widget.loading.LoadingProgress;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityTracker;
import unnamed.DisplayUtil;
import unnamed.EventBusHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LifecycleListener;
import unnamed.MessageEvent;
import unnamed.ScreenUtils;
import unnamed.StatusBarHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SystemUtils;

public abstract class BaseActivity<T extends LifecycleListener> extends AppCompatActivity {

    public String TAG;
    public HashMap<Integer, View> viewCache;
    /**
     * Built by createPresenter on the first getPresenter call and reused for the rest of the
     * activity's life.
     */
    private final Lazy presenter;

    static {
        new Companion();
    }

    public BaseActivity() {
        presenter = LazyKt.lazy(new Function0<T>() {
            @Override
            public T invoke() {
                return createPresenter();
            }
        });
    }

    public final T getPresenter() {
        return (T) presenter.getValue();
    }

    public final T getMPresenter() {
        return getPresenter();
    }

    public final String getTAG() {
        String tag = this.TAG;
        // TAG is set only at the end of onCreate, so reading it earlier throws.
        if (tag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("TAG");
        }
        return tag;
    }

    public abstract T createPresenter();

    public abstract int getLayoutId();

    public void onBackClick() {
    }

    public void onRightClick() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down outside the focused EditText, the soft keyboard is hidden. The event
        // is dispatched as usual either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                if (SystemUtils.INSTANCE.isTouchOutsideEditText(getCurrentFocus(), ev)) {
                    SystemUtils.INSTANCE.hideKeyboardFromWindow(BaseActivity.this, getCurrentFocus().getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.instance.setTransparentStatusBar(this);
        // A layout id of 0 means the subclass sets its own content view.
        if (getLayoutId() != 0) setContentView(getLayoutId());
        EventBusHelper.INSTANCE.register(this);
        ActivityTracker.register(this);
        this.TAG = getClass().getSimpleName(); // 初始化log tag
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1f) {
                Configuration configuration = res.getConfiguration();
                configuration.fontScale = 1f;
                res.updateConfiguration(configuration, res.getDisplayMetrics());
            }
        }
        return res;

    }

    public static void initTitleBar$default(BaseActivity activity, String title, String rightTitle, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initTitleBar");
        }
        // Bit 1 of mask replaces the title with "" and bit 2 replaces the right title; a non-null
        // handler throws. With mask 2 and title "Home", the call becomes initTitleBar("Home", "").
        activity.initTitleBar((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : rightTitle);
    }

    public final void initTitleBar(String title) {
        initTitleBar$default(this, title, null, 2, null);
    }

    /**
     * The layout must contain the center title, right text, status bar placeholder and back views,
     * because each lookup result is cast and used directly.
     */
    public final void initTitleBar(String title, String rightTitle) {
        ((TextView) findViewCached(R.id.mTvTitleTextCenter)).setText(title);
        ((TextView) findViewCached(R.id.mTvTitleRightTxt)).setText(rightTitle);
        // Pads the placeholder by the status bar height, since onCreate made the status bar
        // transparent and the title bar would otherwise draw under it.
        DisplayUtil.INSTANCE.setPaddingTop(findViewCached(R.id.mViewStatusBar), ScreenUtils.INSTANCE.getStatusBarHeight(this));

        ((ImageView) findViewCached(R.id.mIvBack)).setOnClickListener(view -> onBackClick());
    }

    public void setRightIcon(int resId) {
        ImageView rightIcon = (ImageView) findViewCached(R.id.mIvRight);
        rightIcon.setVisibility(View.VISIBLE);
        ((ImageView) findViewCached(R.id.mIvRight)).setImageResource(resId);
        ((ImageView) findViewCached(R.id.mIvRight)).setOnClickListener(view -> onRightClick());
    }


    public final void showLoading(LoadingProgress loadingProgress, String msg) {
        // A null progress view is ignored, and show is skipped while the view is already visible.
        if (loadingProgress != null && !loadingProgress.isShowing()) {
            loadingProgress.show(msg);
        }
    }

    public final void hideLoading(LoadingProgress loadingProgress) {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
        }
    }

    public static void setLoadingView$default(BaseActivity activity, boolean show, LoadingProgress loadingProgress, String msg, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setLoadingView");
        }
        // Mask bit 4 swaps msg for the loading string resource. setLoadingView(show,
        // loadingProgress) always passes 4, so it shows that default text.
        if ((mask & 4) != 0) {
            msg = activity.getString(R.string.loading);
        }
        activity.setLoadingView(show, loadingProgress, msg);
    }

    public final void setLoadingView(boolean show, LoadingProgress loadingProgress) {
        setLoadingView$default(this, show, loadingProgress, null, 4, null);
    }

    /**
     * 设置loading
     *
     * @param show            显示
     * @param loadingProgress loadingProgress
     * @param msg             文案
     */
    public final void setLoadingView(boolean show, LoadingProgress loadingProgress, String msg) {
        if (show) {
            showLoading(loadingProgress, msg);
        } else {
            hideLoading(loadingProgress);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If nothing requested the presenter earlier, getPresenter creates it here, so
        // createPresenter runs once per activity in every case.
        getPresenter().onDestroy();
        EventBusHelper.INSTANCE.unregister(this);
        ActivityTracker.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent model) {

    }

    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(resId);
        // Each id is looked up once and kept in the map. A null result from findViewById reads
        // back as a miss, so that lookup is retried on the next call.
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
