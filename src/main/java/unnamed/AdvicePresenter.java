/*
 * Drives the feedback screen by loading feedback types, uploading chosen images and submitting a
 * feedback form through the shared repository, then passing each outcome to the view. Each request
 * turns the view's loading state on before it starts, and turns it off again in both the onSuccess
 * and showToast overrides. Each observer or subscription is passed to addDisposable. Permission
 * handling is chained: the camera is requested first, and the two storage permissions are
 * requested together only after the camera is granted.
 */
package unnamed;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;


import android.Manifest;
import android.app.Activity;

import cn.elveno.app.R;
import cn.elveno.app.bean.AdviceParamBean;
import cn.elveno.app.bean.AdviceTypeBean;
import cn.elveno.app.bean.UploadResultBean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见页数据处理
 */
public final class AdvicePresenter extends BasePresenter<AdviceUploadView> {
    public AdvicePresenter(Activity activity, AdviceUploadView view) {
        super(activity, view);
    }

    /**
     * 获取意见的类型
     */
    public final void loadAdviceTypes() {
        // Loading is switched on before the request. Both callbacks below switch it off, so any
        // further outcome path added to this observer would need the same call to clear the
        // indicator.
        getView().setLoading(true);
        ResultObserver<List<AdviceTypeBean>> observer = new ResultObserver<List<AdviceTypeBean>>() {
            @Override
            public void onSuccess(List<AdviceTypeBean> result) {
                // A null result is swapped for an empty list so the view always receives a list; a
                // null response ends up as showAdviceTypes with zero entries.
                if (result == null) result = new ArrayList<>();
                getView().showAdviceTypes(result);
                getView().setLoading(false);
            }

            @Override
            public void showToast(String msg) {
                // The parent's toast handling runs first, then the loading state is cleared so the
                // screen is not left waiting.
                super.showToast(msg);
                getView().setLoading(false);
            }
        };
        MallRepository.Companion.getRepository().loadAdviceTypes(observer);
        // Registering the observer keeps it with the presenter's other subscriptions, so the base
        // presenter can dispose of them together.
        addDisposable(observer);
    }

    /**
     * 请求相机和读写权限
     */
    public final void requestCameraPermission() {
        // All three permissions must already be held to skip the request flow. If any one is
        // missing, the flow starts again from the camera request, even when storage is already
        // granted.
        if (PermissionUtil.INSTANCE.hasPermission(getActivity(), Manifest.permission.CAMERA) &&
                PermissionUtil.INSTANCE.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PermissionUtil.INSTANCE.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)){
            //获取到了相机和读取SD卡的权限
            getView().requestCameraPermissionSuccess();
        } else {
            // requestEach emits one Permission per requested name, so with only CAMERA requested
            // the consumer runs once for each call.
            Disposable disposable = new RxPermissions(getActivity()).requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                // Storage is requested only after the camera is granted, so on
                                // this path requestCameraPermissionSuccess is reached only when
                                // both steps succeed.
                                requestStoragePermissions();
                            } else {
                                // With shouldShowRequestPermissionRationale false after a refusal,
                                // only app settings are offered. With it true, the refusal passes
                                // silently and the user can trigger the request again.
                                if (!permission.shouldShowRequestPermissionRationale) {
                                    new ConfirmDialog2(getActivity(), getActivity().getString(R.string.request_permission_camera),
                                            getActivity().getString(R.string.go_sys_setting),
                                            new ConfirmDialog2.OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    SystemUtils.INSTANCE.openAppSettings(getActivity());
                                                }
                                            });
                                }
                            }
                        }
                    });
            addDisposable(disposable);
        }
    }

    /**
     * 请求读写SD卡的权限
     */
    public final void requestStoragePermissions() {
        // requestEachCombined merges both storage permissions into one Permission. Its granted
        // flag is true only if both are granted, and its rationale flag is true if either one can
        // still show a rationale.
        Disposable disposable = new RxPermissions(getActivity()).requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if(permission.granted){
                            //获取到了相机和读取SD卡的权限
                            getView().requestCameraPermissionSuccess();
                        } else {
                            // This follows the camera branch's rule: the settings prompt, here
                            // with the storage message, appears only when no rationale can be
                            // shown.
                            if (!permission.shouldShowRequestPermissionRationale){
                                new ConfirmDialog2(getActivity(), getActivity().getString(R.string.request_permission_storage_upload),
                                        getActivity().getString(R.string.go_sys_setting),
                                        new ConfirmDialog2.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                SystemUtils.INSTANCE.openAppSettings(getActivity());
                                            }
                                        });
                            }
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * 上传图片
     */
    public final void uploadImages(List<? extends LocalMedia> imgPathList){
        getView().setLoading(true);
        ResultObserver<List<UploadResultBean>> observer = new ResultObserver<List<UploadResultBean>>() {
            @Override
            public void onSuccess(List<UploadResultBean> result) {
                // A null upload result becomes an empty list, so showUploadResults is always given
                // a list.
                if (result == null) result = new ArrayList<>();
                getView().showUploadResults(result);
                getView().setLoading(false);
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().setLoading(false);
            }
        };
        MallRepository.Companion.getRepository().uploadImages(imgPathList, observer);
        addDisposable(observer);
    }

    /**
     * 提交意见
     */
    public final void submitAdvice(AdviceParamBean param){
        getView().setLoading(true);
        ResultObserver<List<Object>> observer = new ResultObserver<List<Object>>() {
            @Override
            public void onSuccess(List<Object> result) {
                // The returned list is ignored; any successful response counts as a submitted
                // feedback form.
                getView().onSubmitSuccess();
                getView().setLoading(false);
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().setLoading(false);
            }
        };
        MallRepository.Companion.getRepository().submitAdvice(param, observer);
        addDisposable(observer);
    }
}
