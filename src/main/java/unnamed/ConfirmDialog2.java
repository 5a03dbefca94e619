/*
 * A centered, full-width dialog built from its layout in onCreate, which runs when the dialog is
 * first shown. The message and confirm text are fixed at construction. The listener can be
 * replaced at any time before the click, because the confirm handler reads the field only when
 * clicked.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.elveno.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Message with cancel and confirm. Confirm calls the listener set last, then closes; cancel only
 * closes.
 */
public class ConfirmDialog2 extends BaseDialog {
    private final String message;
    private final String confirmText;
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog2(Context context, String message) {
        // The short form shows the default confirm text and has no listener until one is set.
        this(context, message, null, null);
    }

    /**
     * A null confirmText shows the default confirm text.
     */
    public ConfirmDialog2(Context context, String message, String confirmText, OnConfirmListener listener) {
        super(context, R.style.DialogTheme);
        this.message = message;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    /**
     * Mask bit 4 leaves confirmText to its default and bit 8 leaves out the listener.
     */
    public ConfirmDialog2(Context context, String message, String confirmText, OnConfirmListener listener, int mask, DefaultConstructorMarker marker) {
        // Example: mask 12 sets both bits, giving the default text and no listener whatever values
        // were passed.
        this(context, message, (mask & 4) != 0 ? null : confirmText, (mask & 8) != 0 ? null : listener);
    }

    /**
     * setListener and setOnConfirmListener do the same thing: both replace the single listener.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        // Avoids showing the dialog a second time when it is already up.
        if (!isShowing()) {
            show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // Touching outside closes the dialog just as cancel does, without calling the listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window spans the full screen width while its height follows the layout.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        ((TextView) findViewById(R.id.mTvAppUpdateMsg)).setText(message);
        TextView confirm = findViewById(R.id.mTvConfirm);
        confirm.setText(confirmText != null ? confirmText : getContext().getString(R.string.dialog_confirm_default));
        findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }
}
