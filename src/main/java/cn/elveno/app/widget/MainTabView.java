/*
 * A four-tab bottom bar that swaps fragments inside the container R.id.mFlContainer. A click on a
 * tab row reaches onClick, which calls switchTab; the third and fourth tabs pass a login check
 * first. switchTab hides every fragment the manager holds and resets all four tab styles, then
 * adds or shows the fragment for the chosen position and highlights its tab in one transaction.
 * Fragments are created on first selection and kept in fields, so later selections only show them
 * again. switchTab must be called from outside once before any click, because onClick reuses the
 * FragmentManager that call stores.
 */
package cn.elveno.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.elveno.app.R;
import cn.elveno.app.base.AppApplication;

import java.util.HashMap;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.BrandCateFragment;
import unnamed.CouponListFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.HomeFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MessageEvent;
import unnamed.MineFragment;
import unnamed.ShopCarFragment;
import unnamed.UserManager;

/**
 * @ClassName: MainTabView
 * @Description: 主页底部tab
 */
public final class MainTabView extends LinearLayout implements View.OnClickListener {
   /**
    * Set by init from the constructor's context; used to resolve tab colors, tab titles and the
    * login check.
    */
   public Activity mActivity;
   /**
    * Null until switchTab runs for the first time; every onClick branch that switches tabs reads
    * it and throws a NullPointerException if it is still null.
    */
   public FragmentManager fragmentManager;
   /**
    * Passed to the category fragment when it is created, and pushed to existing fragments by
    * setDefaultWord.
    */
   public String defaultWord;
   /**
    * At most one listener; it receives positions 1 to 4 from the checked branch of each
    * setXTabChecked method.
    */
   public TabSwitchListener tabSwitchListener;

   /**
    * At most one of alternateHomeFragment and homeFragment is kept. Selecting tab 1 builds the
    * variant chosen by getActiveCount and destroys the other.
    */
   public HomeFragment alternateHomeFragment;
   public CouponListFragment homeFragment;
   /**
    * Created on first selection and only shown or hidden after that; this class never removes
    * them.
    */
   public BrandCateFragment categoryFragment;
   public ShopCarFragment shopCartFragment;
   public MineFragment mineFragment;
   /**
    * Maps an autoboxed view id to its view; filled lazily by findCachedViewById.
    */
   public HashMap findViewCache;

   public MainTabView(Context context) {
      this(context, null, 0);
   }

   public MainTabView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * The other two constructors delegate here, so init runs once per instance. The context is cast
    * to Activity, so a non-Activity context fails with ClassCastException.
    */
   public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.init((Activity) context);
   }

   /**
    * Creates the map on first use, then returns a stored view or looks it up with findViewById and
    * stores it. A null lookup is stored as null, and get returns null for it, so that id is
    * searched again on the next call.
    */
   public View findCachedViewById(int viewId) {
      if (this.findViewCache == null) {
         this.findViewCache = new HashMap();
      }

      View view = (View)this.findViewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.findViewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * Inflating attaches the layout's children to this view, so the tab ids exist before
    * findCachedViewById looks them up; all four tab rows send their clicks to onClick.
    */
   public final void init(Activity activity) {
      this.mActivity = activity;
      LayoutInflater.from(this.getContext()).inflate(R.layout.layout_main_tab_view, this, true);
      ((LinearLayout)this.findCachedViewById(R.id.mLlTabOne)).setOnClickListener(this);
      ((LinearLayout)this.findCachedViewById(R.id.mLlTabTwo)).setOnClickListener(this);
      ((LinearLayout)this.findCachedViewById(R.id.mLlTabThree)).setOnClickListener(this);
      ((LinearLayout)this.findCachedViewById(R.id.mLlTabFour)).setOnClickListener(this);
   }

   /**
    * Switch to the specified tab
    */
   public final void switchTab(int position, FragmentManager fragmentManager) {
      Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
      // Kept so that later tab clicks, which have no manager of their own, can switch through the
      // same one.
      this.fragmentManager = fragmentManager;
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      Intrinsics.checkExpressionValueIsNotNull(transaction, "fragmentManager.beginTransaction()");
      // Hides every fragment in the manager, not only these four, and unchecks all tabs. Only the
      // fragment shown below stays visible and highlighted; for example, going from tab 3 to tab 2
      // hides the cart and shows the category.
      hideAllFragments(transaction, fragmentManager);
      //首页的
      if (position == 1) {
         // A value of -1 or 0 selects CouponListFragment; any other value selects HomeFragment.
         // The variant not chosen is removed from the manager in this transaction and its field
         // cleared.
         if (AppApplication.Companion.getActiveCount() == -1 || AppApplication.Companion.getActiveCount() == 0) {
            CouponListFragment currentHome = this.homeFragment;
            if (currentHome == null) {
               this.homeFragment = CouponListFragment.Companion.newInstance();
               transaction.add(R.id.mFlContainer, this.homeFragment);
            } else {
               transaction.show(currentHome);
            }
            BaseFragment alternate = this.alternateHomeFragment;
            if (alternate != null) {
               transaction.remove(alternate);
            }
            this.alternateHomeFragment = null;
         } else {
            HomeFragment currentAlternate = this.alternateHomeFragment;
            if (currentAlternate == null) {
               this.alternateHomeFragment = HomeFragment.Companion.newInstance();
               transaction.add(R.id.mFlContainer, this.alternateHomeFragment);
            } else {
               transaction.show(currentAlternate);
            }
            BaseFragment home = this.homeFragment;
            if (home != null) {
               transaction.remove(home);
            }
            this.homeFragment = null;
         }
         // Besides restyling the tab, this notifies the listener with position 1.
         setOneTabChecked(true);
      } else if (position == 2) {
         BrandCateFragment currentCategory = this.categoryFragment;
         if (currentCategory == null) {
            // Gets the default word current at first creation; later changes arrive through
            // setDefaultWord.
            this.categoryFragment = BrandCateFragment.COMPANION.newInstance(defaultWord);
            transaction.add(R.id.mFlContainer, this.categoryFragment);
         } else {
            transaction.show(currentCategory);
         }
         setTwoTabChecked(true);
      } else if (position == 3) {
         //购物车的
         ShopCarFragment currentShopCart = this.shopCartFragment;
         if (currentShopCart == null) {
            this.shopCartFragment = ShopCarFragment.Companion.newInstance(0);
            transaction.add(R.id.mFlContainer, this.shopCartFragment);
         } else {
            transaction.show(currentShopCart);
         }
         setThreeTabChecked(true);
      } else {
         //我的的
         MineFragment currentMine = this.mineFragment;
         // Reached for any position other than 1, 2 or 3, so values such as 0 or 5 also open the
         // fourth tab.
         if (currentMine == null) {
            this.mineFragment = MineFragment.Companion.newInstance();
            transaction.add(R.id.mFlContainer, this.mineFragment);
         } else {
            transaction.show(currentMine);
         }
         setFourTabChecked(true);
      }
      // Every hide, add, show and remove queued above takes effect together when this transaction
      // commits.
      transaction.commit();
   }

   /**
    * Unchecking calls setXTabChecked(false), which never notifies the listener; only the tab
    * checked afterwards does.
    */
   public final void hideAllFragments(FragmentTransaction transaction, FragmentManager fragmentManager) {
      List<Fragment> fragments = fragmentManager.getFragments();
      Intrinsics.checkExpressionValueIsNotNull(fragments, "fragmentManager.fragments");
      int size = fragments.size();
      for (int index = 0; index < size; index++) {
         transaction.hide(fragments.get(index));
      }

      this.setOneTabChecked(false);
      this.setTwoTabChecked(false);
      this.setThreeTabChecked(false);
      this.setFourTabChecked(false);
   }

   @Override
   public void onClick(View v) {
      // id is null only when v is null. Neither a null view nor an unknown id matches the first
      // three branches, so both fall to the last branch and are treated as the fourth tab.
      Integer id = v != null ? v.getId() : null;
      if (id != null && id == R.id.mLlTabOne) {
         FragmentManager manager = this.fragmentManager;
         if (manager == null) {
            Intrinsics.throwNpe();
         }
         switchTab(1, manager);
      } else if (id != null && id == R.id.mLlTabThree) {
         //判断用户登陆状态
         Activity activity = this.mActivity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }
         // The tab switches only when checkLogin returns false. The MessageEvent carries an action
         // key and the tab's title string.
         if (!UserManager.instance.checkLogin(activity, new MessageEvent("KEY_ACTION_SHOP_CAR_2_LOGIN", activity.getString(R.string.tab_shop_car)))) {
            FragmentManager manager = this.fragmentManager;
            if (manager == null) {
               Intrinsics.throwNpe();
            }
            switchTab(3, manager);
         }
      } else if (id != null && id == R.id.mLlTabTwo) {
         FragmentManager manager = this.fragmentManager;
         if (manager == null) {
            Intrinsics.throwNpe();
         }
         switchTab(2, manager);
      } else {
         //判断用户登陆状态
         Activity activity = this.mActivity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }
         // As with the cart tab, the switch to tab 4 happens only when checkLogin returns false.
         if (!UserManager.instance.checkLogin(activity, new MessageEvent("KEY_ACTION_MINE_2_LOGIN", activity.getString(R.string.tab_mine)))) {
            FragmentManager manager = this.fragmentManager;
            if (manager == null) {
               Intrinsics.throwNpe();
            }
            switchTab(4, manager);
         }
      }
   }

   /**
    * Swaps the icon between its selected and normal images and the label color between colorMain
    * and color_tab_normal. The icon is null-checked, but the label is not.
    */
   private final void setOneTabChecked(boolean checked) {
      if (checked) {
         ImageView icon = (ImageView)this.findCachedViewById(R.id.mIvTabOne);
         if (icon != null) {
            icon.setImageResource(R.mipmap.tab_home_selected);
         }
         TabSwitchListener listener = this.tabSwitchListener;
         if (listener != null) {
            listener.onTabSelected(1);
         }
         TextView label = (TextView)this.findCachedViewById(R.id.mTvTabOne);
         Activity activity = this.mActivity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }
         label.setTextColor(ContextCompat.getColor(activity, R.color.colorMain));
      } else {
         ImageView icon = (ImageView)this.findCachedViewById(R.id.mIvTabOne);
         if (icon != null) {
            icon.setImageResource(R.mipmap.tab_home_normal);
         }
         TextView label = (TextView)this.findCachedViewById(R.id.mTvTabOne);
         Activity activity = this.mActivity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }
         label.setTextColor(ContextCompat.getColor(activity, R.color.color_tab_normal));
      }
   }

   /**
    * Same pattern for the category tab; the checked branch notifies position 2.
    */
   private final void setTwoTabChecked(boolean checked) {
      if (checked) {
         ImageView icon = (ImageView)this.findCachedViewById(R.id.mIvTabTwo);
         if (icon != null) {
            icon.setImageResource(R.mipmap.tab_category_selected);
         }
         TabSwitchListener listener = this.tabSwitchListener;
         if (listener != null) {
            listener.onTabSelected(2);
         }
         TextView label = (TextView)this.findCachedViewById(R.id.mTvTabTwo);
         Activity activity = this.mActivity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }
         label.setTextColor(ContextCompat.getColor(activity, R.color.colorMain));
      } else {
         ImageView icon = (ImageView)this.findCachedViewById(R.id.mIvTabTwo);
         if (icon != null) {
            icon.setImageResource(R.mipmap.tab_category_normal);
         }
         TextView label = (TextView)this.findCachedViewById(R.id.mTvTabTwo);
         Activity activity = this.mActivity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }
         label.setTextColor(ContextCompat.getColor(activity, R.color.color_tab_normal));
      }
   }

   /**
    * Same pattern for the cart tab, notifying position 3. The unchecked branch sets the label
    * before the icon, and the order has no effect.
    */
   private final void setThreeTabChecked(boolean checked) {
      if (checked) {
         ImageView icon = (ImageView)this.findCachedViewById(R.id.mIvTabThree);
         if (icon != null) {
            icon.setImageResource(R.mipmap.tab_cart_selected);
         }
         TabSwitchListener listener = this.tabSwitchListener;
         if (listener != null) {
            listener.onTabSelected(3);
         }
         TextView label = (TextView)this.findCachedViewById(R.id.mTvTabThree);
         Activity activity = this.mActivity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }
         label.setTextColor(ContextCompat.getColor(activity, R.color.colorMain));
      } else {
         TextView label = (TextView)this.findCachedViewById(R.id.mTvTabThree);
         Activity activity = this.mActivity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }
         label.setTextColor(ContextCompat.getColor(activity, R.color.color_tab_normal));
         ImageView icon = (ImageView)this.findCachedViewById(R.id.mIvTabThree);
         if (icon != null) {
            icon.setImageResource(R.mipmap.tab_cart_normal);
         }
      }
   }

   /**
    * Same pattern for the fourth tab, notifying position 4.
    */
   private final void setFourTabChecked(boolean checked) {
      if (checked) {
         ImageView icon = (ImageView)this.findCachedViewById(R.id.mIvTabFour);
         if (icon != null) {
            icon.setImageResource(R.mipmap.tab_mine_selected);
         }
         TabSwitchListener listener = this.tabSwitchListener;
         if (listener != null) {
            listener.onTabSelected(4);
         }
         TextView label = (TextView)this.findCachedViewById(R.id.mTvTabFour);
         Activity activity = this.mActivity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }
         label.setTextColor(ContextCompat.getColor(activity, R.color.colorMain));
      } else {
         TextView label = (TextView)this.findCachedViewById(R.id.mTvTabFour);
         Activity activity = this.mActivity;
         if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }
         label.setTextColor(ContextCompat.getColor(activity, R.color.color_tab_normal));
         ImageView icon = (ImageView)this.findCachedViewById(R.id.mIvTabFour);
         if (icon != null) {
            icon.setImageResource(R.mipmap.tab_mine_normal);
         }
      }
   }

   /**
    * Stores the word so a category fragment created later receives it, and forwards it now to
    * whichever category and home fragments already exist.
    */
   public final void setDefaultWord(String defaultWord) {
      this.defaultWord = defaultWord;
      BrandCateFragment category = this.categoryFragment;
      if (category != null) {
         category.setDefaultWord(defaultWord);
      }
      CouponListFragment home = this.homeFragment;
      if (home != null) {
         home.setSearchWord(defaultWord);
      }
      HomeFragment alternate = this.alternateHomeFragment;
      if (alternate != null) {
         alternate.setSearchWord(defaultWord);
      }
   }

   /**
    * Replaces any earlier listener.
    */
   public final void setOnTabSwitchListener(TabSwitchListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      this.tabSwitchListener = listener;
   }

   /**
    * Throws if mActivity was never set, instead of returning null.
    */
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

   public interface TabSwitchListener {
      void onTabSelected(int position);
   }
}
