/*
 * Small helpers that show toasts from any context, plus one that shows a centred custom layout
 * with an icon and text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elveno.app.R;

public final class ToastUtils2 {

    /**
     * The methods are static; INSTANCE only lets callers write
     * ToastUtils2.INSTANCE.showShortToast, as AppUpdatePresenter does.
     */
    public static final ToastUtils2 INSTANCE = new ToastUtils2();

    public static void showShortToast(Context context, String msg) {
        // The toast is created with empty text and then filled through setText, so the text shown
        // is msg.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        toast.setText(msg);
        toast.show();
    }

    public static void showIconToast(Context context, String msg, int iconRes) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // context must be an Activity, or the cast throws ClassCastException. The custom view
        // replaces the standard toast layout, with msg in toast_msg and iconRes in iv_icon.
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.toast_has_icon, null);
        TextView toastMsg = view.findViewById(R.id.toast_msg);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        toastMsg.setText(msg);
        ivIcon.setImageResource(iconRes);
        toast.setView(view);
        toast.show();
    }

}
