package unnamed;

import android.content.Context;

/**
 * Asks whether to delete one entry (an order, a cart line).
 */
public class SingleDeleteDialog extends ConfirmDialog2 {

    public interface OnConfirmListener extends ConfirmDialog2.OnConfirmListener {
    }

    public interface OnDeleteConfirmListener extends ConfirmDialog2.OnConfirmListener {
    }

    public SingleDeleteDialog(Context context) {
        super(context, DeleteDialog.MESSAGE);
    }

    public void setOnDeleteConfirmListener(OnDeleteConfirmListener listener) {
        setListener(listener);
    }
}
