/*
 * Dialog using the picture alert theme: the constructor sets the theme, lets the back key cancel
 * it but not a touch outside, and applies the window animation style; onCreate then sets
 * picture_alert_dialog as its content.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.luck.picture.lib.R;

/**
 * Public alert dialog
 */
public class PictureAlertDialog extends Dialog {

    public PictureAlertDialog(Context context) {
        super(context, R.style.Picture_Theme_AlertDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_alert_dialog);
    }

}
