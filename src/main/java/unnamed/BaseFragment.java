/*
 * Base for fragments that pair a layout with a presenter of type T and tie both to the fragment
 * lifecycle. onCreate looks up the host activity, hands it to ActivityHelper, registers with
 * EventBusHelper and stores the class's simple name as the analytics tag. onCreateView inflates
 * getLayoutId, and onActivityCreated then calls initView. The presenter comes from createPresenter
 * only on first access through its lazy holder. onDestroy unregisters from events and calls the
 * presenter's onDestroy, creating the presenter at that point if nothing asked for it earlier,
 * while onResume and onPause bracket page timing in MobclickAgent under the tag.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.elveno.app.widget.loading.LoadingProgress;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends LifecycleListener> extends Fragment {

    /**
     * Runs createPresenter once, on the first getPresenter call, and hands back that same instance
     * on every later call.
     */
    public final Lazy presenterLazy = LazyKt.lazy(new PresenterInitializer());

    /**
     * Keeps the first getActivity() result, null included, for every later access, so the first
     * read has to happen while the fragment is attached; onCreate is the first reader here.
     */
    public final Lazy activityLazy = LazyKt.lazy(new ActivityInitializer());

    /**
     * Set in onCreate and used as the MobclickAgent page name, so it is null until onCreate has
     * run.
     */
    public String tag;

    /**
     * Metadata for the two lazy properties: index 0 describes the presenter, index 1 the activity,
     * matching the reads in getPresenter and getHostActivity.
     */
    public static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "mIPresenter", "getMIPresenter()Lcn/elveno/app/base/IPresenter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "mActivity", "getMActivity()Landroidx/fragment/app/FragmentActivity;"))};

    public HashMap cachedViews;

    /**
     * Does nothing while cachedViews is still null; onDestroyView calls it so cached views do not
     * outlive the view hierarchy.
     */
    public void clearCachedViews() {
        HashMap views = this.cachedViews;
        if (views != null)
            views.clear();
    }

    public final FragmentActivity getHostActivity() {
        Lazy lazy = this.activityLazy;
        KProperty property = delegates[1];
        return (FragmentActivity) lazy.getValue();
    }

    public final FragmentActivity getMActivity() {
        return getHostActivity();
    }

    public final void hideLoading(LoadingProgress loadingProgress) {
        if (loadingProgress != null) {
            LoadingProgress progress = loadingProgress;
            progress.dismiss();
        }
    }

    public final void showLoading(LoadingProgress loadingProgress) {
        // Skips show() when the dialog is already visible, so repeated calls do not stack it; a
        // null progress is ignored, as in hideLoading.
        if (loadingProgress != null && !loadingProgress.isShowing()) {
            loadingProgress.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must be non-null here, otherwise onCreate throws NullPointerException
        // before ActivityHelper setup and event registration happen.
        FragmentActivity activity = this.getHostActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        ActivityHelper.instance.setup(activity);

        EventBusHelper eventBus = EventBusHelper.instance;
        eventBus.register(this);
        String simpleName = this.getClass().getSimpleName();
        this.tag = simpleName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 means no layout and yields a null view; attachToRoot is false, so the
        // view is not added to the container here.
        return this.getLayoutId() != 0 ? inflater.inflate(this.getLayoutId(), container, false) : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper eventBus = EventBusHelper.instance;
        eventBus.unregister(this);

        // Goes through getPresenter, so a presenter that was never used is created here just to
        // receive onDestroy.
        this.getPresenter().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same tag, closing the page-visit interval.
        MobclickAgent.onPageEnd(this.tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.tag);
    }

    /**
     * Runs on the main thread for each MessageEvent delivered while the fragment is registered; it
     * is empty here, so subclasses override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent model) {
    }

    /**
     * true shows the progress and false hides it; both paths tolerate a null progress.
     */
    public final void updateLoading(boolean isLoading, LoadingProgress loadingProgress) {
        if (isLoading)
            this.showLoading(loadingProgress);
        else
            this.hideLoading(loadingProgress);
    }

    public final FragmentActivity getMContext() {
        return getMActivity();
    }

    public final T getMPresenter() {
        return getPresenter();
    }

    public final T getPresenter() {
        Lazy lazy = this.presenterLazy;
        KProperty property = delegates[0];
        return (T) lazy.getValue();
    }

    /**
     * Called at most once per fragment, on first presenter access, including the access made in
     * onDestroy.
     */
    public abstract T createPresenter();

    /**
     * Return 0 for a fragment with no layout; onCreateView then returns null.
     */
    public abstract int getLayoutId();

    /**
     * Called from onActivityCreated, after the view from onCreateView exists.
     */
    public abstract void initView();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    final class ActivityInitializer extends Lambda<FragmentActivity> implements Function0<FragmentActivity> {
        @Override
        public final FragmentActivity invoke() {
            return BaseFragment.this.getActivity();
        }

        ActivityInitializer() {
            super(0);
        }
    }

    final class PresenterInitializer extends Lambda<T> implements Function0<T> {
        @Override
        public final T invoke() {
            return BaseFragment.this.createPresenter();
        }

        PresenterInitializer() {
            super(0);
        }
    }

    static {
        new Companion(null);
    }

}
