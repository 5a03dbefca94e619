/*
 * Runs the start-up requests for the home screen and routes their results to HomeView3. Each
 * request gets a ResultObserver passed to ApiRequestManager and then to addDisposable; the
 * observers here override showToast either to drop the message or to fall back. Device
 * registration is the chained path: checkPhonePermission calls registerDevice if READ_PHONE_STATE
 * is held or granted, registerDevice starts tracking and, at most once a day, sends the device ids
 * and OAID through OaidHelper and DeviceIdsCallback, and DeviceRegisterCallback records the time
 * of success.
 */
package unnamed;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;


import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;

import cn.elveno.app.base.AppApplication;
import cn.elveno.app.bean.AppUpdateBean;
import cn.elveno.app.bean.HomeStateBean;
import cn.elveno.app.config.ActionResult;

import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;
import cn.elveno.app.R;

import java.util.List;

public final class StartupPresenter extends BasePresenter<HomeView3> {

    public StartupPresenter(Activity activity, HomeView3 view) {
        super(activity, view);
    }

    public final void fetchToken() {
        TokenCallback cb = new TokenCallback();
        ApiRequestManager.Companion.getInstance().getToken(cb);
        addDisposable(cb);

    }

    // 获取权限
    public final void checkPhonePermission() {
        Activity activity = getActivity();
        // A missing activity throws NullPointerException instead of skipping the check.
        if (activity == null) {
            throw new NullPointerException();
        }
        if (PermissionUtil.INSTANCE.hasPermission(activity, "android.permission.READ_PHONE_STATE")) {
            registerDevice();
        } else {
            // requestEach emits one Permission per requested name, so accept runs once for
            // READ_PHONE_STATE.
            final RxPermissions rxPermission = new RxPermissions(getActivity());
            Disposable disposable = rxPermission
                    .requestEach("android.permission.READ_PHONE_STATE")
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public final void accept(Permission permission) {
                            if (permission.granted) {
                                // 用户已经同意该权限
                                registerDevice();
                            } else {
                                // 权限被拒绝
                                initTracking();
                            }
                        }
                    });
            addDisposable(disposable);
        }
    }

    public final void fetchStringConfig() {
        ResultObserver<String> cb = new ResultObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The fetched string is shown through the view's showToast.
                getView().showToast(data);
            }

            @Override
            public void showToast(String message) {
            }
        };
        ApiRequestManager.Companion.getInstance().getRemoteString(cb);
        addDisposable(cb);
    }

    public final void fetchHomeState() {

        ResultObserver<HomeStateBean> cb = new ResultObserver<HomeStateBean>() {

            @Override
            public void onSuccess(HomeStateBean data) {
                // A null result, and any message given to showToast below, both show
                // HomeStateBean(-1), so the view still receives a state.
                StartupPresenter.this.getView().showHomeState(data != null ? data : new HomeStateBean(-1));
            }

            @Override
            public void showToast(String message) {
                StartupPresenter.this.getView().showHomeState((HomeStateBean) (new HomeStateBean(-1)));
            }
        };

        ApiRequestManager.Companion.getInstance().getHomeState(cb);
        addDisposable(cb);
    }

    public final void checkAppUpdate() {
        ResultObserver<AppUpdateBean> cb = new ResultObserver<AppUpdateBean>() {

            @Override
            public void onSuccess(AppUpdateBean data) {
                // A null update result is ignored; messages are dropped by the empty showToast.
                if (data != null) {
                    StartupPresenter.this.getView().showAppUpdate(data);
                }

            }

            @Override
            public void showToast(String message) {
            }
        };

        ApiRequestManager api = ApiRequestManager.Companion.getInstance();
        Activity act = StartupPresenter.this.getActivity();
        String appName;
        // Falls back to a fixed app name when there is no activity.
        if (act == null || (appName = act.getString(R.string.app_name)) == null) {
            appName = "示例应用";
        }

        api.getAppUpdate(appName, cb);
        addDisposable(cb);
    }

    public final void registerDevice() {
        // Tracking is initialised on every call, before the once-a-day check.
        initTracking();

        long deviceTime = PreferenceHelper.INSTANCE.getLong2("GLOBAL_FLAG_FILE_NAME", "FLAG_DEVICE");
        // Registers when no time is stored (0) or at least one day has passed by
        // TimeUtils.daysSince; DeviceRegisterCallback stores the time only on success, so a failed
        // attempt is retried on the next call.
        if (0 == deviceTime || TimeUtils.instance.daysSince(deviceTime) >= 1) {
            final DeviceRegisterCallback deviceRegisterCallback = new DeviceRegisterCallback();
            Activity activity = getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            // The fingerprint is split on commas: "111,222,333" gives firstId "111" and secondId
            // "222", "111" leaves secondId empty, and anything after the second item is ignored.
            CharSequence fingerprint = DeviceInfo2.INSTANCE.getImeis(activity);
            // The ids sit in ObjectRef holders so DeviceIdsCallback can read them when the OAID
            // arrives.
            ObjectRef<String> firstId = new ObjectRef<>();
            firstId.element = "";
            ObjectRef<String> secondId = new ObjectRef<>();
            secondId.element = "";
            if (fingerprint != null && fingerprint.length() > 0) {
                List<String> ids = StringsKt.split(fingerprint, new String[]{","}, false, 0);
                if (!ids.isEmpty()) {
                    firstId.element = ids.get(0);
                }
                if (ids.size() > 1) {
                    secondId.element = ids.get(1);
                }
            }
            try {
                OaidHelper helper = new OaidHelper(new DeviceIdsCallback(firstId,secondId,deviceRegisterCallback));
                helper.requestOaid(getActivity());
            } catch (Exception e) {
                ApiRequestManager.Companion.getInstance().getListByImei(firstId.element, secondId.element, "",
                        (ApiCallback<ActionResult<List<Object>>>) (ApiCallback) deviceRegisterCallback);
            }
            addDisposable(deviceRegisterCallback);
        }
    }

    public final void initTracking() {
        String processName = DisplayUtil.ImageSizeUtil.getProcessName(android.os.Process.myPid());
        // Tracking starts only in the process whose name equals the package name, so other app
        // processes skip it.
        if (!Intrinsics.areEqual(processName, AppInfo.Companion.getPackageName())){
            return;
        }

        try {
            // Exceptions from the tracking SDK are printed and caught, so start-up continues.
            Tracking.initWithKeyAndChannelId(AppApplication.Companion.getInstance(), AppInfo.Companion.getMetaString("REYUN_APPKEY"), UMConfigure.sChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void loadAppUpdate() {
        checkAppUpdate();
    }

    public final void loadHomeState() {
        fetchHomeState();
    }

    // MainActivity's two remaining start calls: one refreshes a signed-in user's token and registers
    // the device, the other fetches the default search word.
    public final void loadNewOrdersGift() {
        // The token refresh needs a signed-in user; the permission check and device registration
        // run either way.
        if (UserManager.INSTANCE.isLogin()) {
            fetchToken();
        }
        checkPhonePermission();
    }

    public final void loadCoupons() {
        fetchStringConfig();
    }

    /**
     * The backend refused the token (-202): the user is signed out and the screens are told.
     */
    public final void handleTokenError() {
        UserManager.INSTANCE.logout(getActivity());
        EventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_LOGIN_OUT_SUCCESS", null));
    }

}
