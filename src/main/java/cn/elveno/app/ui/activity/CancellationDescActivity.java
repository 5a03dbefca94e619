/*
 * Shows the account-cancellation notice screen and allows the cancel action only while a
 * confirmation checkbox is ticked. initView wires three views. Ticking the box enables the cancel
 * button and changes its colour. Clicking the button calls the presenter's submit if the box is
 * checked and shows a toast if it is not. The policy link opens CancellationTipsActivity. reload,
 * the LoadableView callback, clears the local session, the push alias and the customer-service SDK
 * login, then opens CancellationSuccessActivity. The loading dialog is created on the first
 * setLoading call and reused after that.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.base.BaseActivity;
import cn.elveno.app.widget.loading.LoadingProgress;
import cn.jpush.android.api.JPushInterface;

import com.qiyukf.unicorn.api.Unicorn;

import java.util.HashMap;

import unnamed.LoadableView;
import unnamed.ProgressPresenter;
import unnamed.ToastUtils2;
import unnamed.UserManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;

public final class CancellationDescActivity extends BaseActivity<ProgressPresenter> implements LoadableView {

   /**
    * Property metadata for the lazy loading delegate; the static initializer fills index 0.
    */
   public static final KProperty[] kProperties;
   public static final Companion Companion = new Companion(null);
   /**
    * Creates one LoadingProgress bound to this activity on the first getLoadingProgress call;
    * later calls return that same instance.
    */
   public final Lazy loadingProgress$delegate;
   /**
    * Maps a view id to its view for findViewCached; created on the first lookup.
    */
   public HashMap viewCache;

   public CancellationDescActivity() {
      // Lazily creates the loading dialog bound to this activity
      final class LoadingProgressFactory extends Lambda<LoadingProgress> implements Function0<LoadingProgress> {
         @Override
         public final LoadingProgress invoke() {
            return new LoadingProgress(CancellationDescActivity.this);
         }

         LoadingProgressFactory() {
            super(0);
         }
      }
      this.loadingProgress$delegate = LazyKt.lazy(new LoadingProgressFactory());
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_cancellation_desc;
   }

   /**
    * Calls findViewById only on a cache miss. A null result is stored but still reads back as a
    * miss, so an id absent from the layout is searched again on every call.
    */
   @Override
   public View findViewCached(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
      View view;
      if(cachedView == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      } else {
         view = cachedView;
      }

      return view;
   }

   @Override
   public ProgressPresenter createPresenter() {
      return new ProgressPresenter(this, this);
   }

   @Override
   public void setLoading(boolean isLoading) {
      // Shows or hides the shared LoadingProgress through the base class; mask 4 leaves the third
      // optional argument at its default.
      BaseActivity.setLoadingView$default(this, isLoading, this.getLoadingProgress(), null, 4, null);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String title = this.getString(R.string.cancellation_desc);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.cancellation_desc)");
      BaseActivity.initTitleBar$default(this, title, null, 2, null);
      // Runs after super.onCreate, which the listeners depend on because they look up views from
      // the layout given by getLayoutId.
      this.initView();
   }

   public final LoadingProgress getLoadingProgress() {
      Lazy delegate = this.loadingProgress$delegate;
      KProperty property = kProperties[0];
      return (LoadingProgress)delegate.getValue();
   }

   public final void initView() {
      ((CheckBox)this.findViewCached(R.id.mCbCheckItem)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The button's enabled state and colour follow the checkbox from its first change
            // onward: colorMain when checked, color_tab_normal when not. Before any change, the
            // button keeps the state the layout gives it.
            Button cancelButton = (Button)CancellationDescActivity.this.findViewCached(R.id.mBtnCancellation);
            Intrinsics.checkNotNullExpressionValue(cancelButton, "mBtnCancellation");
            cancelButton.setEnabled(isChecked);
            ((Button)CancellationDescActivity.this.findViewCached(R.id.mBtnCancellation)).setBackgroundColor(isChecked?ContextCompat.getColor(CancellationDescActivity.this, R.color.colorMain):ContextCompat.getColor(CancellationDescActivity.this, R.color.color_tab_normal));
         }
      });
      ((Button)this.findViewCached(R.id.mBtnCancellation)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            CheckBox checkBox = (CheckBox)CancellationDescActivity.this.findViewCached(R.id.mCbCheckItem);
            Intrinsics.checkNotNullExpressionValue(checkBox, "mCbCheckItem");
            // The box is checked again at click time because the button is only tied to the box
            // after the first change. An unchecked box shows a short toast instead of submitting.
            if(checkBox.isChecked()) {
               CancellationDescActivity.this.getPresenter().submit();
            } else {
               ToastUtils2.INSTANCE.showShortToast(CancellationDescActivity.this, "请先阅读《账户注销重要提示》");
            }

         }
      });
      ((TextView)this.findViewCached(R.id.mTvPrivacyPolicy)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            CancellationTipsActivity.Companion.start(CancellationDescActivity.this);
         }
      });
   }

   @Override
   public void reload() {
      // Clears sign-in state in this order before showing the success screen: first the user
      // session, then the JPush alias with sequence 0, then the customer-service SDK session.
      UserManager.INSTANCE.logout(this);
      JPushInterface.deleteAlias(this, 0);
      Unicorn.logout();
      CancellationSuccessActivity.Companion.start(this);
   }

   @Override
   public void onBackClick() {
      this.finish();
   }

   // Delegated property metadata for the lazy fields
   static {
      // Builds the one-entry table read by getLoadingProgress; the entry names the lazy property
      // mLoadingProgress.
      KProperty[] properties = new KProperty[1];
      PropertyReference1Impl loadingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CancellationDescActivity.class), "mLoadingProgress", "getMLoadingProgress()Lcn/elveno/app/widget/loading/LoadingProgress;");
      Reflection.property1(loadingProperty);
      properties[0] = loadingProperty;
      kProperties = properties;
   }

   public static final class Companion {
      /**
       * Opens this screen with no extras; activity must be non-null.
       */
      public final void start(Activity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intent intent = new Intent(activity, CancellationDescActivity.class);
         activity.startActivity(intent);
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
