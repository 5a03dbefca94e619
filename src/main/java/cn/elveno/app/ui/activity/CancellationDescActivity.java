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
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.d31;
import unnamed.d41;
import unnamed.f31;
import unnamed.g31;
import unnamed.k31;
import unnamed.l11;
import unnamed.m11;
import unnamed.n31;
import unnamed.pa;
import unnamed.u21;

/**
 * Screen listing the account-cancellation terms. The cancel button enables and submits only while
 * the agreement checkbox is ticked. reload() then signs the user out everywhere and opens the
 * success screen.
 */
public final class CancellationDescActivity extends BaseActivity<ProgressPresenter> implements LoadableView {

   public static final d41[] kProperties;
   public static final Companion Companion = new Companion(null);
   public final l11 loadingProgress$delegate;
   public HashMap viewCache;

   public CancellationDescActivity() {
      // Lazily creates the loading dialog bound to this activity
      final class LoadingProgressFactory extends g31<LoadingProgress> implements u21<LoadingProgress> {
         @Override
         public final LoadingProgress b() {
            return new LoadingProgress(CancellationDescActivity.this);
         }

         LoadingProgressFactory() {
            super(0);
         }
      }
      this.loadingProgress$delegate = m11.a(new LoadingProgressFactory());
   }

   @Override
   public int getLayoutId() {
      return 2131492897;
   }

   /**
    * The map is created on first use. A null from findViewById is stored too, but get() returns
    * null for it, so a missing id is looked up again on every call.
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
      // Mask 4 leaves the third argument at its default, so the null passed there is ignored.
      BaseActivity.setLoadingView$default(this, isLoading, this.getLoadingProgress(), null, 4, null);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String title = this.getString(2131820630);
      f31.a(title, "getString(R.string.cancellation_desc)");
      BaseActivity.initTitleBar$default(this, title, null, 2, null);
      this.initView();
   }

   public final LoadingProgress getLoadingProgress() {
      l11 delegate = this.loadingProgress$delegate;
      d41 property = kProperties[0];
      return (LoadingProgress)delegate.getValue();
   }

   public final void initView() {
      ((CheckBox)this.findViewCached(R.id.mCbCheckItem)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Button cancelButton = (Button)CancellationDescActivity.this.findViewCached(R.id.mBtnCancellation);
            f31.a(cancelButton, "mBtnCancellation");
            cancelButton.setEnabled(isChecked);
            ((Button)CancellationDescActivity.this.findViewCached(R.id.mBtnCancellation)).setBackgroundColor(isChecked?pa.a(CancellationDescActivity.this, 2131099704):pa.a(CancellationDescActivity.this, 2131099721));
         }
      });
      ((Button)this.findViewCached(R.id.mBtnCancellation)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            CheckBox checkBox = (CheckBox)CancellationDescActivity.this.findViewCached(R.id.mCbCheckItem);
            f31.a(checkBox, "mCbCheckItem");
            // Checked again here because the listener above only fires on a change. Before the
            // first toggle the button state comes from the layout.
            if(checkBox.isChecked()) {
               CancellationDescActivity.this.getPresenter().submit();
            } else {
               ToastUtils.INSTANCE.showShortToast(CancellationDescActivity.this, "请先阅读《账户注销重要提示》");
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

   /**
    * Runs in this order: local logout, push alias removal with sequence 0, customer-service
    * logout, then the success screen. This activity does not finish itself.
    */
   @Override
   public void reload() {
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
      d41[] properties = new d41[1];
      k31 loadingProperty = new k31(n31.a(CancellationDescActivity.class), "mLoadingProgress", "getMLoadingProgress()Lcn/elveno/app/widget/loading/LoadingProgress;");
      n31.a(loadingProperty);
      properties[0] = loadingProperty;
      kProperties = properties;
   }

   public static final class Companion {
      public final void start(Activity activity) {
         f31.b(activity, "activity");
         Intent intent = new Intent(activity, CancellationDescActivity.class);
         activity.startActivity(intent);
      }

      public Companion() {
      }

      /**
       * Only delegates. It lets the static Companion field be built with a null marker.
       */
      public Companion(d31 marker) {
         this();
      }
   }
}
