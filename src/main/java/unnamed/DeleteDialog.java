package unnamed;

import android.content.Context;

/**
 * Asks whether to delete.
 */
public class DeleteDialog extends ConfirmDialog2 {
    static final String MESSAGE = "确定要删除吗？";

    /**
     * Screens override either method; onConfirm passes on to onDeleteConfirm.
     */
    public interface OnDeleteConfirmListener extends ConfirmDialog2.OnConfirmListener {
        @Override
        default void onConfirm() {
            onDeleteConfirm();
        }

        default void onDeleteConfirm() {
        }
    }

    public DeleteDialog(Context context) {
        super(context, MESSAGE);
    }

    public void setOnDeleteConfirmListener(OnDeleteConfirmListener listener) {
        setListener(listener);
    }
}
