/*
 * Builds the account page: avatar, name, order-status badges and a lottery entry, plus entry
 * points to orders, settings, collections, coupons, feedback and customer service. refreshUserInfo
 * fills the header from UserManager and asks the MinePresenter to load lottery and order-status
 * data. The MineView callbacks showLottery and showOrderStatus render that data. Refresh runs in
 * initView, whenever the fragment is shown again after being hidden, and on the logout event.
 * Views are looked up through findCachedView, whose cache is emptied in onDestroyView.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.elveno.app.R;
import cn.elveno.app.bean.LotteryStateBean;
import cn.elveno.app.bean.MineOrderStatusBean;
import cn.elveno.app.config.ConfigServer;
import cn.elveno.app.ui.activity.AdviceFeedbackActivity;
import cn.elveno.app.ui.activity.CustomActivity;
import cn.elveno.app.ui.activity.MyCollectListActivity;
import cn.elveno.app.ui.activity.MyCouponListActivity;
import cn.elveno.app.ui.activity.MyOrderCenterActivity;
import cn.elveno.app.ui.activity.SettingActivity;
import cn.elveno.app.ui.activity.WebWithTitleActivity;
import cn.elveno.app.widget.loading.LoadingProgress;

import java.util.HashMap;

/**
 * 我的页面
 */
public final class MineFragment extends BaseFragment<MinePresenter> implements MineView {

    /**
     * Shared factory object whose newInstance returns a fresh fragment on each call.
     */
    public static final Companion Companion = new Companion();

    public MineFragment() {
        // The factory reads getHostActivity only when invoke runs, not while the fragment is being
        // constructed.
        LazyKt.lazy(new Function0<LoadingProgress>() {
            @Override
            public final LoadingProgress invoke() {
                return new LoadingProgress(getHostActivity());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // User info is filled before the listeners are attached, and both go through
        // findCachedView, so the fragment's view must already exist here.
        refreshUserInfo();
        initClickListeners();
    }

    /**
     * 初始化点击事件
     */
    public final void initClickListeners() {
        ((TextView) findCachedView(R.id.mTvAllOrder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Order entries map to start indexes: mTvAllOrder passes 0, mClWaitPay 1,
                // mClWaitSendGoods 2, mClWaitGetGoods 3, mClWaitComment 4 and mClRefund 5.
                MyOrderCenterActivity.Companion companion = MyOrderCenterActivity.Companion;
                FragmentActivity hostActivity = getHostActivity();
                // A detached fragment has no host activity, so the click throws
                // NullPointerException instead of starting anything.
                if (hostActivity != null) {
                    companion.start(hostActivity, 0);
                } else
                    throw new NullPointerException();
            }
        });
        ((ConstraintLayout) findCachedView(R.id.mClWaitPay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MyOrderCenterActivity.Companion companion = MyOrderCenterActivity.Companion;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    companion.start(hostActivity, 1);
                } else
                    throw new NullPointerException();
            }
        });
        ((ConstraintLayout) findCachedView(R.id.mClWaitSendGoods)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MyOrderCenterActivity.Companion companion = MyOrderCenterActivity.Companion;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    companion.start(hostActivity, 2);
                } else
                    throw new NullPointerException();
            }
        });
        ((ConstraintLayout) findCachedView(R.id.mClWaitGetGoods)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MyOrderCenterActivity.Companion companion = MyOrderCenterActivity.Companion;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    companion.start(hostActivity, 3);
                } else
                    throw new NullPointerException();
            }
        });
        ((ConstraintLayout) findCachedView(R.id.mClWaitComment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MyOrderCenterActivity.Companion companion = MyOrderCenterActivity.Companion;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    companion.start(hostActivity, 4);
                } else
                    throw new NullPointerException();
            }
        });
        ((ConstraintLayout) findCachedView(R.id.mClRefund)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MyOrderCenterActivity.Companion companion = MyOrderCenterActivity.Companion;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    companion.start(hostActivity, 5);
                } else
                    throw new NullPointerException();
            }
        });
        ((LinearLayout) findCachedView(R.id.mLlSetting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SettingActivity.Companion companion = SettingActivity.Companion;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    companion.start(hostActivity);
                    // Navigation starts first; then the host is read again and click_set is logged
                    // with the current user id as user_id.
                    FragmentActivity trackActivity = getHostActivity();
                    if (trackActivity == null) {
                        throw new NullPointerException();
                    }
                    EventTracker.instance.trackEvent(trackActivity, "click_set", MapsKt.mapOf(new Pair<>("user_id", UserManager.instance.getUserId())));
                } else
                    throw new NullPointerException();
            }
        });
        ((LinearLayout) findCachedView(R.id.mLlMyCollect)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // No tracking event is sent for the collection list, unlike settings, coupons and
                // feedback.
                MyCollectListActivity.launcher launcher = MyCollectListActivity.launcher;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    launcher.start(hostActivity);
                } else
                    throw new NullPointerException();
            }
        });
        ((LinearLayout) findCachedView(R.id.mLlMyCoupon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MyCouponListActivity.launcher launcher = MyCouponListActivity.launcher;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    launcher.start(hostActivity);
                    // As with settings, the screen is launched first and then click_my_coupon is
                    // logged with the user id.
                    FragmentActivity trackActivity = getHostActivity();
                    if (trackActivity == null) {
                        throw new NullPointerException();
                    }
                    EventTracker.instance.trackEvent(trackActivity, "click_my_coupon", MapsKt.mapOf(new Pair<>("user_id", UserManager.instance.getUserId())));
                } else
                    throw new NullPointerException();
            }
        });
        ((LinearLayout) findCachedView(R.id.mLlMyAdviceFeed)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AdviceFeedbackActivity.Companion companion = AdviceFeedbackActivity.Companion;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    companion.start(hostActivity);
                    // After the feedback screen starts, click_feedback is logged with the user id.
                    FragmentActivity trackActivity = getHostActivity();
                    if (trackActivity == null) {
                        throw new NullPointerException();
                    }
                    EventTracker.instance.trackEvent(trackActivity, "click_feedback", MapsKt.mapOf(new Pair<>("user_id", UserManager.instance.getUserId())));
                } else
                    throw new NullPointerException();
            }
        });
        ((LinearLayout) findCachedView(R.id.mLlCustomService)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CustomActivity.Companion companion = CustomActivity.Companion;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    // Calls start$default with fixed arguments and several nulls; only a missing
                    // host activity stops it, with a NullPointerException.
                    CustomActivity.Companion.start$default(companion, hostActivity, 398080758L, 2888740L, "339", null, false, null, null, 208, null);
                } else
                    throw new NullPointerException();
            }
        });
    }

    /**
     * Needs an attached host activity, and throws NullPointerException before touching any view
     * without one.
     */
    public final void refreshUserInfo() {
        ImageLoader.Companion companion = ImageLoader.Companion;
        FragmentActivity hostActivity = getHostActivity();
        if (hostActivity != null) {
            String headUrl = UserManager.instance.getUserInfo().headUrl;
            // A missing head URL becomes an empty string, so the loader receives a string, not
            // null.
            if (headUrl == null) {
                headUrl = "";
            }
            ImageView mIvUserHead = (ImageView) findCachedView(R.id.mIvUserHead);
            companion.loadCircle(hostActivity, headUrl, mIvUserHead);
            FragmentActivity hostActivity2 = getHostActivity();
            if (hostActivity2 == null) {
                throw new NullPointerException();
            }
            // The same head URL is read again and loaded rounded into the header background, with
            // 70 as the rounding argument.
            String headUrl2 = UserManager.instance.getUserInfo().headUrl;
            if (headUrl2 == null) {
                headUrl2 = "";
            }
            ImageView mIvHeaderBg = (ImageView) findCachedView(R.id.mIvHeaderBg);
            companion.loadRounded(hostActivity2, headUrl2, 70, mIvHeaderBg);
            TextView mTvUserName = (TextView) findCachedView(R.id.mTvUserName);
            // The nickname is set as read, with no null fallback like the one the URLs get.
            mTvUserName.setText(UserManager.instance.getUserInfo().nickName);
            // After the header is set from local user data, the presenter is asked for lottery
            // data and then for order-status data.
            this.getPresenter().loadLottery();
            this.getPresenter().loadOrderStatus();
        } else
            throw new NullPointerException();
    }

    /**
     * 处理事件，退出登录时刷新用户信息
     *
     * @param model the model
     */
    @Override
    public void onEventMainThread(final MessageEvent model) {
        // Dispatches on the action's hash, then confirms with equals. Only the logout action
        // refreshes the page; other actions, including a different string with the same hash, fall
        // through to default and do nothing.
        String action = model.getAction();
        switch (action.hashCode()) {
            case 539186287:
                if (action.equals("KEY_ACTION_LOGIN_OUT")) {
                    refreshUserInfo();
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after being hidden, user info and presenter data
        // are reloaded.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    /**
     * 显示获取抽奖抽中情况
     */
    @Override
    public void showLottery(final LotteryStateBean lottery) {
        // A null lottery hides the gift entry. Otherwise the entry is shown with the lottery name,
        // and its click listener is replaced so it acts on this lottery.
        if (lottery != null) {
            LinearLayout mLlGift = (LinearLayout) findCachedView(R.id.mLlGift);
            mLlGift.setVisibility(View.VISIBLE);
            TextView mTvLottryName = (TextView) findCachedView(R.id.mTvLottryName);
            mTvLottryName.setText(lottery.name);
            ((LinearLayout) findCachedView(R.id.mLlGift)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    UrlRouter urlRouter = UrlRouter.INSTANCE;
                    FragmentActivity hostActivity$iv = getHostActivity();
                    if (hostActivity$iv != null) {
                        // The web page opens only when dispatchUrl returns true. Its address is
                        // the app base URL for API_INDEX followed directly by lottery.link, with
                        // no separator added between them.
                        if (urlRouter.dispatchUrl(hostActivity$iv, lottery.link)) {
                            WebWithTitleActivity.Companion companion = WebWithTitleActivity.Companion;
                            FragmentActivity hostActivity = getHostActivity();
                            if (hostActivity != null) {
                                ConfigServer.Companion companion2 = ConfigServer.Companion;
                                companion.start(hostActivity, companion2.getAppBaseUrl(companion2.getAPI_INDEX()) + lottery.link);
                            } else
                                throw new NullPointerException();
                        }
                    } else
                        throw new NullPointerException();
                    // Runs after the dispatch branch whether or not the web page opened, reporting
                    // this lottery's id as viewed.
                    getPresenter().markLotteryViewed(lottery.id);
                }
            });
            // mViewPoint is visible only while isViewed is false.
            if (lottery.isViewed) {
                View mViewPoint = findCachedView(R.id.mViewPoint);
                mViewPoint.setVisibility(View.GONE);
            } else {
                View mViewPoint = findCachedView(R.id.mViewPoint);
                mViewPoint.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout mLlGift = (LinearLayout) findCachedView(R.id.mLlGift);
            mLlGift.setVisibility(View.GONE);
        }
    }

    /**
     * 创建presenter对象
     */
    @Override
    public MinePresenter createPresenter() {
        // The host activity is passed as read, with no null check, unlike the click handlers.
        return new MinePresenter(getHostActivity(), this);
    }

    /**
     * 创建每笔订单状态的角标
     */
    @Override
    public void showOrderStatus(final MineOrderStatusBean data) {
        // Each count goes to its own badge: waitPay to the pay badge, waitSend to send goods,
        // waitReceive to get goods, waitComment to wait comment and change to refund.
        int waitPay = data.waitPay;
        TextView mTvPayMsgCount = (TextView) findCachedView(R.id.mTvPayMsgCount);
        showBadgeCount(waitPay, mTvPayMsgCount);
        int waitSend = data.waitSend;
        TextView mTvSendGoodsMsgCount = (TextView) findCachedView(R.id.mTvSendGoodsMsgCount);
        showBadgeCount(waitSend, mTvSendGoodsMsgCount);
        int waitReceive = data.waitReceive;
        TextView mTvGetGoodsMsgCount = (TextView) findCachedView(R.id.mTvGetGoodsMsgCount);
        showBadgeCount(waitReceive, mTvGetGoodsMsgCount);
        int waitComment = data.waitComment;
        TextView mTvWaitCommentMsgCount = (TextView) findCachedView(R.id.mTvWaitCommentMsgCount);
        showBadgeCount(waitComment, mTvWaitCommentMsgCount);
        int change = data.change;
        TextView mTvRefundMsgCount = (TextView) findCachedView(R.id.mTvRefundMsgCount);
        showBadgeCount(change, mTvRefundMsgCount);
    }

    /**
     * 改变角标，数量为0时隐藏
     */
    public final void showBadgeCount(int count, TextView msg) {
        // Only exactly 0 hides the badge; any other value shows as text, so 3 shows as "3" and a
        // negative count is shown too.
        if (count == 0) {
            msg.setVisibility(View.GONE);
        } else {
            msg.setVisibility(View.VISIBLE);
            msg.setText(String.valueOf(count));
        }
    }

    /**
     * View cache keyed by layout id, created on the first lookup and emptied by clearCachedViews.
     */
    public HashMap _$_findViewCache;

    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        // When the root view is missing, null is returned and nothing is cached. Otherwise the
        // findViewById result is stored; a stored null reads back as null, so that id is looked up
        // again next time.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void clearCachedViews() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops findCachedView from returning views of the
        // old hierarchy once the layout is recreated.
        clearCachedViews();
    }

    /**
     * Creates new instances of this fragment.
     */
    public static final class Companion {

        /**
         * Each call builds a new fragment with no arguments.
         */
        public final MineFragment newInstance() {
            return new MineFragment();
        }

        public Companion() {
        }

    }
}
