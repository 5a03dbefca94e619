/*
 * A ConfirmDialog2 with a message and confirm label whose listener is typed as ConfirmListener;
 * safeShow just forwards to the inherited showDialog.
 */
package cn.elveno.app.widget.dialog;

import android.content.Context;

import unnamed.ConfirmDialog2;

/**
 * Asks to confirm withdrawing a refund request.
 */
public class UndoConfirmDialog extends ConfirmDialog2 {

    public interface ConfirmListener extends ConfirmDialog2.OnConfirmListener {
    }

    public UndoConfirmDialog(Context context, String message, String confirmText, ConfirmListener listener) {
        super(context, message, confirmText, listener);
    }

    public void safeShow() {
        showDialog();
    }
}
