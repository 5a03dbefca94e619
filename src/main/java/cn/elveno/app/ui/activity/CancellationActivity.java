/*
 * Entry screen for cancelling the account, shown under the settings title. Tapping the cancel
 * button shows a confirm dialog with a warning that all order information will disappear.
 * Confirming opens CancellationDescActivity. The dialog is created lazily on the first tap and the
 * same instance is reused for every later tap in this activity. Views are looked up through
 * findCachedView, which stores each findViewById result per id.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.base.BaseActivity;

import java.util.HashMap;

import unnamed.ActivityPresenter;
import unnamed.ConfirmDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import unnamed.HomeView;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

/**
 * 注销账号首页
 */
public final class CancellationActivity extends BaseActivity<ActivityPresenter> implements HomeView {


    /**
     * The activity is passed as both the context and the view of the presenter.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this, this);
    }

    /**
     * 启动器
     */
    public static final class Launcher {

        /**
         * Launcher objects are stateless; the static Companion is the instance callers use.
         */
        public Launcher() {
        }

        public final void start(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Plain explicit intent with no extras; this screen needs no input.
            activity.startActivity(new Intent(activity, CancellationActivity.class));
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    // 静态启动器
    public static final Launcher Companion = new Launcher(null);


    /**
     * The confirm callback only opens the description screen. It does not finish this activity, so
     * Back returns here.
     */
    public final Lazy mLoginOutConfirmDialog = LazyKt.lazy(new Function0<ConfirmDialog>() {
        /**
         * 弹窗
         */
        @Override
        public final ConfirmDialog invoke() {
            return new ConfirmDialog(CancellationActivity.this
                    , "一旦注销账户，您之前下单的 所有信息都会消失，请确认！"
                    , null
                    , new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // 跳到页面
                    CancellationDescActivity.Companion.start(CancellationActivity.this);
                }
            }
                    , 4
                    , null);
        }
    });

    /**
     * Static accessor that triggers the lazy dialog if it has not been created yet.
     */
    public static final ConfirmDialog loginOutConfirmDialogOf(CancellationActivity activity) {
        return activity.getLoginOutConfirmDialog();
    }

    public final ConfirmDialog getLoginOutConfirmDialog() {
        Lazy lazy = mLoginOutConfirmDialog;
        KProperty kProperty = $$delegatedProperties[0];
        // Lazy.getValue creates the dialog on the first call and returns the cached instance
        // afterwards.
        return (ConfirmDialog) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String string = getString(R.string.setting);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.setting)");
        // Mask 2 leaves the title bar's second parameter at its default value.
        BaseActivity.initTitleBar$default(this, string, null, 2, null);

        // 点击按钮
        ((TextView) findCachedView(R.id.mTvCancellation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Every tap goes to the single lazily built dialog rather than creating a new one.
                CancellationActivity.this.getLoginOutConfirmDialog().showIfHidden();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    public void onBackClick() {
        // Back simply closes this screen.
        finish();
    }

    public HashMap viewCache7;

    /**
     * The first call for an id runs findViewById and caches the result, and later calls reuse it.
     * A null result is cached as null and searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache7 == null) {
            this.viewCache7 = new HashMap();
        }

        View view = (View) this.viewCache7.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache7.put(id, view);
        }
        return view;
    }

    /**
     * Index 0 is the entry read by getLoginOutConfirmDialog.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CancellationActivity.class), "mLoginOutConfirmDialog", "getMLoginOutConfirmDialog()Lcn/elveno/app/widget/dialog/CancellationConfirmDialog;"))};
}
