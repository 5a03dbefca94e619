/*
 * Drives the order-comment screen for an OrderCommentView: it gates the image picker behind camera
 * and storage permissions, loads the goods to comment on, uploads chosen images and submits the
 * comment. Picking runs checkCameraPermission, then checkStoragePermission, then the view's
 * openImagePicker, and each step starts from the previous step's granted callback. Each network
 * call sets the view loading first. Its callback clears loading either in onSuccess, after the
 * result is handed over, or in showToast, after the base toast. Every permission subscription and
 * network callback is passed to addDisposable.
 */
package unnamed;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;


import kotlin.jvm.internal.Intrinsics;

import android.Manifest;
import android.app.Activity;

import cn.elveno.app.R;
import cn.elveno.app.bean.CommentGoodsBean;
import cn.elveno.app.bean.UploadCommentParamBean;
import cn.elveno.app.bean.UploadResultBean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class CommentPresenter extends BasePresenter<OrderCommentView> {

    public CommentPresenter(Activity activity, OrderCommentView view) {
        super(activity, view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Entry point for picking images: it either opens the picker at once or starts the request
     * chain. A null activity throws a NullPointerException before anything else.
     */
    public final void checkCameraPermission() {
        PermissionUtil permissionUtil = PermissionUtil.INSTANCE;
        Activity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // If any of camera, write storage or read storage is missing, the request chain starts
        // with the camera. Only when all three are held does openImagePicker run directly.
        if (!permissionUtil.hasPermission(activity, Manifest.permission.CAMERA)
                || !permissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !permissionUtil.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {


            // Only the camera is requested here, so a missing storage permission alone still
            // passes through this request before checkStoragePermission runs.
            Disposable disposable = new RxPermissions(getActivity())
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public final void accept(Permission permission) {
                            if (permission.granted) {
                                CommentPresenter.this.checkStoragePermission();
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                // Reached on a denial where no rationale should be shown, the
                                // usual state after the user asked not to be prompted again; the
                                // dialog's confirm action opens the app's system settings. A
                                // denial where a rationale is due does nothing, so the picker
                                // stays closed until the user tries again.
                                new ConfirmDialog2(CommentPresenter.this.getActivity(), 
                                        CommentPresenter.this.getActivity().getString(R.string.permission_camera_denied),
                                        CommentPresenter.this.getActivity().getString(R.string.go_sys_setting),
                                        new ConfirmDialog2.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                SystemUtils.INSTANCE.openAppSettings(CommentPresenter.this.getActivity());
                                            }
                                        });
                            }

                        }
                    });
            Intrinsics.checkNotNullExpressionValue(disposable, "subscribe");
            addDisposable(disposable);
            // Returning here skips the direct openImagePicker call, which then comes only from
            // the permission callbacks.
            return;
        }
        getView().openImagePicker();
    }

    /**
     * Second step of the chain, called from the camera grant. Both storage permissions are asked
     * for as one combined request, whose single result is granted only when both are, and that
     * grant opens the picker.
     */
    public final void checkStoragePermission() {
        Activity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Disposable disposable = new RxPermissions(activity)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public final void accept(Permission permission) {
                        if (permission.granted) {
                            CommentPresenter.this.getView().openImagePicker();
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            // Same denial handling as the camera step, with the storage message.
                            new ConfirmDialog2(CommentPresenter.this
                                    .getActivity(), 
                                    CommentPresenter.this.getActivity().getString(R.string.permission_storage_denied),
                                    CommentPresenter.this.getActivity().getString(R.string.go_sys_setting),
                                    new ConfirmDialog2.OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            SystemUtils.INSTANCE.openAppSettings(CommentPresenter.this.getActivity());
                                        }
                                    });
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe");
        addDisposable(disposable);
    }

    public final void loadCommentGoods(String orderSn) {
        Intrinsics.checkNotNullParameter(orderSn, "orderSn");

        this.getView().setLoading(true);
        ApiCallback callback;
        callback = new ResultObserver<CommentGoodsBean>() {
            @Override
            public void onSuccess(CommentGoodsBean data) {
                // A null body becomes an empty CommentGoodsBean, so showCommentGoods never
                // receives null; the goods are shown before loading is cleared.
                CommentPresenter.this.getView().showCommentGoods(data != null ? data : new CommentGoodsBean());
                CommentPresenter.this.getView().setLoading(false);
            }

            @Override
            public void showToast(String msg) {
                // Keeps the base toast and also clears loading, so a call that ends here does not
                // leave the view loading.
                super.showToast(msg);
                CommentPresenter.this.getView().setLoading(false);
            }
        };
        // The callback is handed to the repository first and then registered, the same order in
        // all three network calls.
        MallRepository.Companion.getInstance().loadCommentGoods(orderSn, callback);
        addDisposable(callback);
    }

    public final void uploadImages(List<? extends LocalMedia> imgPathList) {
        Intrinsics.checkNotNullParameter(imgPathList, "imgPathList");

        this.getView().setLoading(true);
        ApiCallback callback;
        callback = new ResultObserver<List<? extends UploadResultBean>>() {
            @Override
            public void onSuccess(List<? extends UploadResultBean> data) {
                // Null becomes an empty list, so showUploadedFiles always gets a list.
                CommentPresenter.this.getView().showUploadedFiles(data != null ? data : new ArrayList());
                CommentPresenter.this.getView().setLoading(false);
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                CommentPresenter.this.getView().setLoading(false);
            }
        };
        // The LocalMedia list goes to the repository unchanged; the view later receives upload
        // results rather than the local media.
        MallRepository.Companion.getInstance().uploadImages(imgPathList, callback);
        addDisposable(callback);
    }

    public final void submitComment(UploadCommentParamBean data) {
        Intrinsics.checkNotNullParameter(data, "data");

        this.getView().setLoading(true);
        ApiCallback callback;
        callback = new ResultObserver<Object>() {
            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                CommentPresenter.this.getView().setLoading(false);
            }

            @Override
            public void onSuccess(Object data) {
                // Success ignores the response body and reports the comment as submitted.
                CommentPresenter.this.getView().onCommentSubmitted();
                CommentPresenter.this.getView().setLoading(false);
            }
        };
        MallRepository.Companion.getInstance().submitComment(data, callback);
        addDisposable(callback);
    }
}
