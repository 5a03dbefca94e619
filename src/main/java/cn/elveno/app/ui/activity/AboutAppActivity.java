/*
 * Shows the about screen. It sets the title and the formatted version name, and wires three rows:
 * the user-agreement and privacy-protocol pages open in WebWithTitleActivity, and the update row
 * asks the presenter to check for updates. The presenter comes from createPresenter and is given
 * this activity as its AppUpdateView. It reports back through showNotification, which reveals a
 * clickable announcement row, and through showUpdateDialog. All view lookups go through
 * findCachedView, which stores each findViewById result in a per-instance map keyed by view id.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.base.BaseActivity;
import cn.elveno.app.bean.AppUpdateBean;
import cn.elveno.app.config.ConfigServer;
import cn.elveno.app.widget.loading.LoadingProgress;

import java.util.HashMap;

import unnamed.AppInfo;
import unnamed.AppUpdatePresenter;
import unnamed.AppUpdateView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.UpdateDialog;

/**
 * 关于应用首页
 */
public final class AboutAppActivity extends BaseActivity<AppUpdatePresenter> implements AppUpdateView {

    public AboutAppActivity() {
        LazyKt.lazy(new Function0<LoadingProgress>() {
            @Override
            public final LoadingProgress invoke() {
                return new LoadingProgress(AboutAppActivity.this);
            }
        });
    }

    /**
     * Static accessor that returns the activity's presenter.
     */
    public static final AppUpdatePresenter presenterOf(AboutAppActivity activity) {
        return activity.getPresenter();
    }

    @Override
    public void showUpdateDialog(AppUpdateBean data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The dialog receives the bean's force flag and description.
        UpdateDialog updateDialog = new UpdateDialog(this, data.force, data.description);
        updateDialog.show();
    }

    @Override
    public AppUpdatePresenter createPresenter() {
        // The activity is passed in both constructor positions, so the presenter gets this object
        // both as a Context and as its AppUpdateView.
        return new AppUpdatePresenter(this, this);
    }

    /**
     * 显示最新的通告
     */
    @Override
    public void showNotification(String content) {
        // The announcement row is shown only when the presenter calls this method. Its click
        // listener captures content.
        final TextView mTvNotification = (TextView) findCachedView(R.id.mTvNotification);
        Intrinsics.checkNotNullExpressionValue(mTvNotification, "mTvNotification");
        mTvNotification.setVisibility(View.VISIBLE);

        ((TextView) findCachedView(R.id.mTvNotification)).setOnClickListener(new View.OnClickListener() {
            /**
             * 跳转到到通告详情
             */
            @Override
            public final void onClick(View view) {
                // A null content becomes an empty string before it is passed to
                // WebWithTitleActivity.
                WebWithTitleActivity.Companion.start(AboutAppActivity.this,
                        content == null ? "" : content);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String string = getString(R.string.about_app);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.about_app)");
        // Kotlin default-argument bridge: mask 2 marks the second parameter as defaulted, so the
        // null in that position is ignored.
        BaseActivity.initTitleBar$default(this, string, null, 2, null);

        // Asks the presenter for the announcement status; a result reaches the screen only through
        // showNotification.
        getPresenter().checkPromulgateStatus();

        ((TextView) findCachedView(R.id.mTvCheckAppUpdate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each tap starts a new update check on the same presenter.
                AboutAppActivity.this.getPresenter().checkUpdate();
            }
        });

        ((TextView) findCachedView(R.id.mTvLevelProtocol)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebWithTitleActivity.Companion.start(AboutAppActivity.this, ConfigServer.Companion.getH5_ADREESS_USER_AGREEMENT());
            }
        });



        ((TextView) findCachedView(R.id.mTvPrivateProtocol)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebWithTitleActivity.Companion.start(AboutAppActivity.this, ConfigServer.Companion.getH5_ADREESS_PROTOCOL());
            }
        });

        TextView textView = (TextView) findCachedView(R.id.mTvVersion);
        Intrinsics.checkNotNullExpressionValue(textView, "mTvVersion");

        // Formats the app's version name into the about_version string resource.
        textView.setText(getString(R.string.about_version, AppInfo.Companion.getVersionName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * 启动器
     */
    public static final class Launcher {
        public Launcher() {
        }

        /**
         * 启动器
         */
        public final void start(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Starts from the given Activity, so no NEW_TASK flag is needed.
            activity.startActivity(new Intent(activity, AboutAppActivity.class));
        }

        /**
         * The marker argument is ignored; this constructor only exists to create the static
         * Companion.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    // 静态的启动器
    public static final Launcher Companion = new Launcher(null);

    public HashMap viewCache3;

    /**
     * The first lookup for an id calls findViewById and stores the result, and later lookups
     * return the stored view. If findViewById returns null, null is stored and the next call
     * searches again. Lookups only find views after the layout is set.
     */
    public View findCachedView(int id) {
        if (viewCache3 == null) {
            viewCache3 = new HashMap();
        }

        View view = (View) viewCache3.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache3.put(id, view);
        }
        return view;
    }

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property1 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AboutAppActivity.class), "mLoadingProgress", "getMLoadingProgress()Lcn/elveno/app/widget/loading/LoadingProgress;");
        Reflection.property1(property1);
        properties[0] = property1;
    }
}
