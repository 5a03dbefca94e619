package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * First-order red packet dialog; the order detail screen only creates it.
 */
public class FirstRedPackDialog extends Dialog {

    public FirstRedPackDialog(Context context) {
        super(context);
    }
}
