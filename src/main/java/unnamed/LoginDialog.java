/*
 * Shows a centered login prompt with the current user's round avatar, a greeting with their
 * nickname, and button and gift text parsed from HTML. Tapping login first tells the optional
 * listener and then closes the dialog; the close icon only closes it. Tapping outside the dialog
 * or pressing back also cancels it. The listener is a public field that must be set before the tap
 * for it to be called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.R;

public final class LoginDialog extends BaseDialog {
    public final Context context;
    public LoginDialog.LoginListener listener;

    public LoginDialog(Context mContext) {
        super(mContext, R.style.DialogTheme);
        this.context = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_login);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        Window window = this.getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER; height -2 is WRAP_CONTENT and width -1 is MATCH_PARENT, so the
            // dialog spans the screen width and fits its content height.
            window.setGravity(17);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = -2;
            params.width = -1;
            window.setAttributes(params);
        }

        ImageLoader.Companion imageLoader = ImageLoader.Companion;
        Context dialogContext = this.context;
        String headUrl = UserManager.INSTANCE.getUserInfo().headUrl;
        // A null avatar URL becomes an empty string, so this call never passes the image loader a
        // null.
        if (headUrl == null) {
            headUrl = "";
        }

        ImageView userHead = (ImageView)this.findViewById(R.id.mIvUserHead);
        Intrinsics.checkNotNullExpressionValue(userHead, "mIvUserHead");
        imageLoader.loadCircle(dialogContext, headUrl, userHead);
        TextView helloText = (TextView)this.findViewById(R.id.mTvHello);
        Intrinsics.checkNotNullExpressionValue(helloText, "mTvHello");
        // The nickname is the format argument for the greeting string resource.
        helloText.setText((CharSequence)this.context.getString(R.string.login_dialog_hello, new Object[]{UserManager.INSTANCE.getUserInfo().nickName}));
        Button loginButton = (Button)this.findViewById(R.id.mBtnLogin);
        Intrinsics.checkNotNullExpressionValue(loginButton, "mBtnLogin");
        // The button and gift texts come from string resources parsed as HTML, so markup in those
        // resources styles the labels.
        loginButton.setText(Html.fromHtml(this.context.getString(R.string.login_dialog_button)));
        TextView packContent = (TextView)this.findViewById(R.id.mTvPackContent1);
        Intrinsics.checkNotNullExpressionValue(packContent, "mTvPackContent1");
        packContent.setText(Html.fromHtml(this.context.getString(R.string.login_dialog_gift)));
        ((Button)this.findViewById(R.id.mBtnLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener is read at tap time, so one assigned after the dialog is created
                // still takes effect; with none set, the tap only closes the dialog.
                LoginDialog.LoginListener loginListener = LoginDialog.this.listener;
                if (loginListener != null) {
                    loginListener.onLogin();
                }

                LoginDialog.this.dismissIfShowing();
            }
        });
        ((ImageView)this.findViewById(R.id.mIvClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LoginDialog.this.dismissIfShowing();
            }
        });
    }

    /**
     * Checks before dismissing, so both click handlers can call this without tracking whether the
     * dialog is showing.
     */
    public final void dismissIfShowing() {
        if (this.isShowing()) {
            this.dismiss();
        }

    }

    public interface LoginListener {
        void onLogin();
    }
}
