/*
 * Confirm dialog with a message and cancel and confirm buttons, built on BaseDialog with
 * DialogTheme. The constructors store the message, the confirm label and the callback in fields,
 * and onCreate reads them, so they take effect when the dialog is first created. Cancel only
 * dismisses; confirm runs the callback, if there is one, and then dismisses.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.elveno.app.R;

public final class ConfirmDialog extends BaseDialog {
    public ConfirmCallback callback;
    public String confirmText;
    public String messageText;

    public interface ConfirmCallback {
        void onConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            // Gravity.CENTER
            window.setGravity(17);
            WindowManager.LayoutParams lp = window.getAttributes();
            // WRAP_CONTENT height, MATCH_PARENT width
            lp.height = -2;
            lp.width = -1;
            // Changes to lp take effect only once they are written back here.
            window.setAttributes(lp);
        }
        TextView textView = findViewById(R.id.mTvAppUpdateMsg);
        textView.setText(messageText);
        findViewById(R.id.mTvCancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        ConfirmDialog.this.dismissIfShowing();
                    }
                });
        TextView textView2 = findViewById(R.id.mTvConfirm);
        textView2.setText(confirmText);
        findViewById(R.id.mTvConfirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The callback is read at click time, so one assigned after onCreate is
                        // still used; a null callback goes straight to dismiss.
                        ConfirmCallback confirmCallback = getCallback(ConfirmDialog.this);
                        if (confirmCallback != null) {
                            confirmCallback.onConfirm();
                        }
                        ConfirmDialog.this.dismissIfShowing();
                    }
                });
    }

    /**
     * Dismisses only a dialog that is showing; showIfHidden likewise avoids a second show call.
     */
    public final void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public final void showIfHidden() {
        if (!isShowing()) {
            show();
        }
    }

    public ConfirmDialog(Context context, String messageText2, String confirmText2, ConfirmCallback confirmCallback, int flag, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge: bit 2 sets the message to null, bit 4 sets the confirm
        // label to the dialog_confirm_default string, and bit 8 sets the callback to null.
        // Example: flag 6 keeps only the passed callback and uses the default label.
        this(context, (flag & 2) != 0 ? null : messageText2, (flag & 4) != 0 ? context.getString(R.string.dialog_confirm_default) : confirmText2, (flag & 8) != 0 ? null : confirmCallback);
    }

    public ConfirmDialog(Context context, String messageText2, String confirmTxt, ConfirmCallback callback2) {
        this(context);
        this.messageText = messageText2;
        this.confirmText = confirmTxt;
        this.callback = callback2;
    }

    public ConfirmDialog(Context mContext) {
        super(mContext, R.style.DialogTheme);
    }

    public static final ConfirmCallback getCallback(ConfirmDialog $this) {
        return $this.callback;
    }
}
