/*
 * Shows the update prompt from dialog_update: a non-empty description replaces the layout's
 * message, Update calls SystemUtils.openMarket with the app's package name, and Cancel closes the
 * dialog. When force is true, Back, outside taps and Cancel are all unavailable and Update leaves
 * the dialog open.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elveno.app.R;

/**
 * The update prompt MainActivity shows when the backend offers a newer version. Update opens the
 * app market; a forced update can't be cancelled.
 */
public final class AppUpdateDialog extends BaseDialog {
    public final Activity activity;
    public final boolean force;
    public final String description;

    public AppUpdateDialog(Activity activity, boolean force, String description) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        this.force = force;
        this.description = description;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
        // Null or empty keeps the layout's default text.
        if (description != null && description.length() > 0) {
            ((TextView) findViewById(R.id.mTvAppUpdateMsg)).setText(description);
        }
        View cancel = findViewById(R.id.mTvCancel);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.mTvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.INSTANCE.openMarket(activity, AppInfo.Companion.getPackageName());
                // A forced prompt stays up after the market opens, so returning to the app without
                // updating meets it again.
                if (!force) {
                    dismiss();
                }
            }
        });
    }
}
