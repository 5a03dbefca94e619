/*
 * A search bar that inflates its layout, sizes a spacer to the status bar height, and on click
 * records an event and opens the goods search screen with the current default word. setDefaultWord
 * fills both the displayed text and the word the click passes on, so the click always uses the
 * latest value. The constructor casts its context to Activity.
 */
package cn.elveno.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.elveno.app.R;
import cn.elveno.app.ui.activity.SearchGoodsActivity;

import java.util.HashMap;

import unnamed.EventTracker;
import unnamed.ImageSizeUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MapsKt;
import kotlin.Pair;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * @ClassName: SearchView
 * @Description: 搜索视图
 */
public final class SearchView extends ConstraintLayout {

   /**
    * Taken from the constructor's context; the click handler and the hint lookup read it through
    * getMActivity or null checks.
    */
   public Activity mActivity;
   public String defaultWord;
   /**
    * Maps an autoboxed view id to its view; filled lazily by findCachedViewById.
    */
   public HashMap findViewCache;

   /**
    * A stored null is returned as a miss, so ids that were not found are searched again on every
    * call.
    */
   public View findCachedViewById(int viewId) {
      if(this.findViewCache == null) {
         this.findViewCache = new HashMap();
      }

      View view = (View)this.findViewCache.get(Integer.valueOf(viewId));
      if(view == null) {
         view = this.findViewById(viewId);
         this.findViewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   /**
    * Sets a drawable resource as the background of the default-word text.
    */
   public final void setSearchContentBg(int drawable) {
      ((TextView)findCachedViewById(R.id.mTvSearchDefault)).setBackgroundResource(drawable);
   }

   /**
    * 初始化activity
    */
   public final void init(Activity activity) {
      mActivity = activity;
      LayoutInflater.from(getContext()).inflate(R.layout.layout_search_view, this, true);
      ImageSizeUtil imageSizeUtil = ImageSizeUtil.INSTANCE;
      // Giving this spacer the status bar's height keeps the bar's content below the system status
      // bar.
      View mViewStatusBar = (View) findCachedViewById(R.id.mViewStatusBar);
      Intrinsics.checkExpressionValueIsNotNull(mViewStatusBar, "mViewStatusBar");
      Activity currentActivity = this.mActivity;
      if (currentActivity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mActivity");
      }
      imageSizeUtil.setViewHeight(mViewStatusBar, ScreenUtils.INSTANCE.getStatusBarHeight(currentActivity));
      // The listener reads defaultWord when clicked, not when registered, so later setDefaultWord
      // calls take effect without registering it again. is_new is sent as 1 or 0.
      setOnClickListener(view -> {
         EventTracker.INSTANCE.trackEvent(getMActivity(), "click_search", MapsKt.mapOf(new Pair("user_id", UserManager.instance.getUserId()), new Pair("is_new", Integer.valueOf(UserManager.instance.getUserInfo().isNew ? 1 : 0))));
         SearchGoodsActivity.Companion.start(getMActivity(), defaultWord);
      });
   }

   public final void setDefaultWord(String defaultWord) {
      this.defaultWord = defaultWord;
      // A null or empty word shows the hint string, but the field still keeps that null or empty
      // value, and the click handler passes it to the search screen.
      if (defaultWord != null && defaultWord.length() != 0) {
         TextView searchDefault = (TextView)this.findCachedViewById(R.id.mTvSearchDefault);
         Intrinsics.checkExpressionValueIsNotNull(searchDefault, "mTvSearchDefault");
         searchDefault.setText((CharSequence)defaultWord);
      } else {
         TextView searchDefault = (TextView)this.findCachedViewById(R.id.mTvSearchDefault);
         Intrinsics.checkExpressionValueIsNotNull(searchDefault, "mTvSearchDefault");
         Activity activity = this.mActivity;
         if(activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }

         searchDefault.setText((CharSequence)activity.getString(R.string.search_default_hint));
      }

   }

   public final void setSearchBg(int resourceId) {
      ((ConstraintLayout)this.findCachedViewById(R.id.mClRoot)).setBackgroundColor(resourceId);
   }

   public final Activity getMActivity() {
      Activity activity = this.mActivity;
      if (activity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mActivity");
      }
      return activity;
   }

   public final void setMActivity(Activity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "<set-?>");
      this.mActivity = activity;
   }

   /**
    * The two shorter constructors delegate here. A non-Activity context fails the cast before init
    * runs.
    */
   public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.init((Activity)context);
   }

   public SearchView(Context context) {
      this(context, null, 0);
   }

   public SearchView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }
}
