/*
 * Settings screen that shows the user's id and offers cache clearing, logout, an about page and
 * account cancellation. onCreate sets the title and wires one click handler per row. Logout goes
 * through a confirmation dialog that is built lazily on first use, and confirming it calls the
 * presenter's loadData. The LoadView callback onLogoutSuccess then clears the local session, the
 * push alias and the customer-service login, broadcasts the logout and opens the main screen. The
 * loading indicator is also a lazy value, shown and hidden through setLoading.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.base.BaseActivity;
import cn.elveno.app.widget.loading.LoadingProgress;
import cn.jpush.android.api.JPushInterface;

import com.qiyukf.unicorn.api.Unicorn;

import java.util.HashMap;

import unnamed.ConfirmDialog2;
import unnamed.EventBus;
import unnamed.EventTracker;
import unnamed.LoadPresenter;
import unnamed.LoadView;
import unnamed.MessageEvent;
import unnamed.ToastUtils2;
import unnamed.UserManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import unnamed.MapsKt;
import kotlin.jvm.functions.Function0;

public final class SettingActivity extends BaseActivity<LoadPresenter> implements LoadView {
    /**
     * Index 0 is the loading indicator and index 1 the logout dialog, and each getter reads its
     * own entry.
     */
    public static final KProperty[] delegatedProperties;
    public static final SettingActivity.Companion Companion;
    public final Lazy loadingProgressLazy;
    public final Lazy logoutDialogLazy;
    public HashMap viewCache;

    /**
     * Lets the dialog's confirm listener reach the presenter.
     */
    public static final LoadPresenter access$getPresenter(SettingActivity activity) {
        return activity.getPresenter();
    }

    public static final ConfirmDialog2 access$getLogoutConfirmDialog(SettingActivity activity) {
        return activity.getLogoutConfirmDialog();
    }

    @Override
    public void onBackClick() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = this.getString(R.string.setting);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.setting)");
        BaseActivity.initTitleBar$default(this, title, null, 2, null);
        TextView myIdValue = (TextView)this.findViewCached(R.id.mTvMyIdValue);
        Intrinsics.checkNotNullExpressionValue(myIdValue, "mTvMyIdValue");
        // The id row shows the current user id, and tapping that same row opens
        // CancellationActivity.
        myIdValue.setText(UserManager.INSTANCE.getUserId());
        ((TextView)this.findViewCached(R.id.mTvClearCacheValue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TextView clearCacheValue = (TextView)SettingActivity.this.findViewCached(R.id.mTvClearCacheValue);
                Intrinsics.checkNotNullExpressionValue(clearCacheValue, "mTvClearCacheValue");
                // Sets the label to "0M" and then shows the clear_un_use_cache toast.
                clearCacheValue.setText("0M");
                ToastUtils2 toastUtils = ToastUtils2.INSTANCE;
                Activity activity = SettingActivity.this;
                String toastMsg = activity.getString(R.string.clear_un_use_cache);
                Intrinsics.checkNotNullExpressionValue(toastMsg, "getString(R.string.clear_un_use_cache)");
                toastUtils.showShortToast(activity, toastMsg);
            }
        });
        ((TextView)this.findViewCached(R.id.mTvLoginOut)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The first tap builds the dialog through LogoutDialogProvider, and later taps
                // show the same instance. The event is tracked on every tap, whether or not the
                // user confirms.
                SettingActivity.access$getLogoutConfirmDialog(SettingActivity.this).show();
                EventTracker.INSTANCE.trackEvent(SettingActivity.this, "click_logout", MapsKt.mapOf(new Pair<>("user_id", UserManager.INSTANCE.getUserId())));
            }
        });
        ((TextView)this.findViewCached(R.id.mTvAboutApp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AboutAppActivity.Companion.start(SettingActivity.this);
            }
        });
        ((TextView)this.findViewCached(R.id.mTvMyIdValue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CancellationActivity.Companion.start(SettingActivity.this);
            }
        });
    }

    @Override
    public void onLogoutSuccess() {
        // The local session is cleared first, then the push alias and the customer-service
        // session. After that the bus event is posted, and last the main screen is opened with 1.
        UserManager.INSTANCE.logout(this);
        JPushInterface.deleteAlias(this, 0);
        Unicorn.logout();
        EventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_LOGIN_OUT_SUCCESS", null));
        MainActivity.Companion.start(this, 1, null);
    }

    @Override
    public LoadPresenter createPresenter() {
        return new LoadPresenter(this, this);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Every show and hide uses the same LoadingProgress instance, which is created on the
        // first call.
        BaseActivity.setLoadingView$default(this, isLoading, this.getLoadingProgress(), null, 4, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    public final LoadingProgress getLoadingProgress() {
        Lazy lazy = this.loadingProgressLazy;
        KProperty property = delegatedProperties[0];
        return (LoadingProgress)lazy.getValue();
    }

    public final ConfirmDialog2 getLogoutConfirmDialog() {
        Lazy lazy = this.logoutDialogLazy;
        // Index 1 holds the dialog's reference, matching the static block.
        KProperty property = delegatedProperties[1];
        return (ConfirmDialog2)lazy.getValue();
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A miss stores whatever findViewById returns, including null, so an id that is not found
        // is looked up again on every call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Throws for a null activity; no extras are passed.
         */
        public final void start(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivity(new Intent(activity, SettingActivity.class));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    private static final class LoadingProgressProvider extends Lambda<LoadingProgress> implements Function0<LoadingProgress> {
        final SettingActivity outer;

        LoadingProgressProvider(SettingActivity outer) {
            super(0);
            this.outer = outer;
        }

        @Override
        public final LoadingProgress invoke() {
            // Created with this activity as its context.
            return new LoadingProgress(this.outer);
        }
    }

    private static final class LogoutDialogProvider extends Lambda<ConfirmDialog2> implements Function0<ConfirmDialog2> {
        final SettingActivity outer;

        LogoutDialogProvider(SettingActivity outer) {
            super(0);
            this.outer = outer;
        }

        @Override
        public final ConfirmDialog2 invoke() {
            Activity activity = this.outer;
            // Built with the confirm_logout text. The confirm listener only asks the presenter to
            // load, so the logout steps wait for onLogoutSuccess.
            return new ConfirmDialog2(activity, activity.getString(R.string.confirm_logout), null, new ConfirmDialog2.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    SettingActivity.access$getPresenter(LogoutDialogProvider.this.outer).loadData();
                }
            }, 4, null);
        }
    }

    static {
        // Fills the references in getter order and creates the Companion.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl loadingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingActivity.class), "mLoadingProgress", "getMLoadingProgress()Lcn/elveno/app/widget/loading/LoadingProgress;");
        Reflection.property1(loadingProperty);
        properties[0] = loadingProperty;
        PropertyReference1Impl dialogProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingActivity.class), "mLoginOutConfirmDialog", "getMLoginOutConfirmDialog()Lcn/elveno/app/widget/dialog/DeleteConfirmDialog;");
        Reflection.property1(dialogProperty);
        properties[1] = dialogProperty;
        delegatedProperties = properties;
        Companion = new SettingActivity.Companion(null);
    }

    public SettingActivity() {
        // Both values are deferred, so nothing is built until setLoading or the logout row first
        // needs it.
        this.loadingProgressLazy = LazyKt.lazy(new SettingActivity.LoadingProgressProvider(this));
        this.logoutDialogLazy = LazyKt.lazy(new SettingActivity.LogoutDialogProvider(this));
    }

}
