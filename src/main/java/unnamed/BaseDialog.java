package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs; each subclass builds its own content in onCreate.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
