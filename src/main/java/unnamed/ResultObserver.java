/*
 * Base callback for API requests that return an ActionResult. onResult sorts each response by its
 * code string: success codes pass the data to onSuccess, and every failure ends in showToast,
 * either with a fixed resource string or through showResultMessage. Subclasses override onSuccess
 * to use the data and can override showToast to react to any failure.
 */
package unnamed;

import android.content.Context;

import cn.elveno.app.base.AppApplication;
import cn.elveno.app.config.ActionResult;
import cn.elveno.app.R;

/**
 * 通用返回值处理
 *
 */
public class ResultObserver<T extends java.lang.Object> extends ApiCallback<ActionResult<T>> {
    @org.jetbrains.annotations.NotNull()
    public Context context = AppApplication.Companion.getInstance();
    
    public final void showResultMessage(@org.jetbrains.annotations.Nullable()
    ActionResult<T> result) {
        String msg = result != null ? result.getMsg() : null;
        // Picks msg first, then message, and falls back to the request_failed string only when
        // both are null or empty.
        if (msg == null || msg.length() == 0) {
            String message = result != null ? result.getMessage() : null;
            if (message == null || message.length() == 0) {
                showToast(context.getString(R.string.request_failed));
                return;
            }
        }
        if (result != null) {
            String resultMsg = result.getMsg();
            if (resultMsg != null && resultMsg.length() > 0) {
                showToast(result.getMsg());
                return;
            }
        }
        showToast(result != null ? result.getMessage() : null);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Context getContext() {
        return context;
    }
    
    @java.lang.Override()
    public void onError(@org.jetbrains.annotations.Nullable()
    Throwable t) {
        // The base showToast ignores null, so a network error shows nothing unless a subclass
        // overrides showToast.
        showToast(null);
        Logger2.INSTANCE.debug("jdoe", "t=" + t);
    }
    
    @java.lang.Override()
    public void onResult(@org.jetbrains.annotations.Nullable()
    ActionResult<T> response) {
        String code = response != null ? response.getCode() : null;
        // A switch on a null String throws NullPointerException, so a null code goes straight to
        // showResultMessage.
        if (code != null) {
            switch (code) {
                // Codes "0" and "1001" both count as success.
                case "0":
                case "1001":
                    onSuccess(response.getData());
                    return;
                case "500":
                    showToast(context.getString(R.string.server_error));
                    return;
                case "-202":
                    // The token is no longer valid
                    EventDispatcher.INSTANCE.post(new ActionEvent("KEY_ACTION_TOKEN_ERROR", null));
                    showResultMessage(response);
                    return;
                default:
                    break;
            }
        }
        showResultMessage(response);
    }
    
    public void showToast(@org.jetbrains.annotations.Nullable()
    String msg) {
        if (msg != null && msg.length() != 0) {
            ToastUtils.showToast(context, msg);
        }
    }
    
    @java.lang.Override()
    public void onComplete() {
    }
    
    public void onSuccess(@org.jetbrains.annotations.Nullable()
    T response) {
    }
}
