/*
 * Shows an app-update prompt with a message, a confirm button and a cancel button. The
 * constructors store the message, confirm text, listener and force flag. onCreate reads these when
 * it builds the view, so they must be set before the dialog is first created. Both buttons close
 * the dialog through safeDismiss, and the confirm button calls the listener first. The Activity
 * constructor wires confirm to open the market page for the app's own package.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.elveno.app.R;

public final class UpdateDialog
  extends BaseDialog
{
  public String confirmText;
  public String message;
  public UpdateDialog.ConfirmListener listener;
  /**
   * When true, onCreate makes the dialog non-cancelable and hides the cancel button.
   */
  public boolean force;
  
  public UpdateDialog(Context mContext)
  {
    super(mContext, R.style.DialogTheme);
  }
  
  public UpdateDialog(Context context, String message, String confirmTxt, UpdateDialog.ConfirmListener listener)
  {
    this(context);
    this.message = message;
    confirmText = confirmTxt;
    this.listener = listener;
  }
  
  // Kotlin default-argument constructor: mask bits 2, 4 and 8 select the defaults of message, confirm text and listener
  public UpdateDialog(Context context, String message, String confirmTxt, UpdateDialog.ConfirmListener listener, int mask, DefaultConstructorMarker marker)
  {
    // Each set bit replaces one argument with its default. For example, mask 6 (2 | 4) keeps the
    // given listener but passes a null message and the update_now string as the confirm text.
    this(context,
      (mask & 2) != 0 ? null : message,
      (mask & 4) != 0 ? context.getString(R.string.update_now) : confirmTxt,
      (mask & 8) != 0 ? null : listener);
  }

  public UpdateDialog(final Activity activity, boolean force, String description)
  {
    // The confirm text is fixed to update_now here. force is assigned only after the delegated
    // constructor returns, which is still before onCreate reads it.
    this(activity, description, activity.getString(R.string.update_now), new UpdateDialog.ConfirmListener()
    {
      @Override
      public void onConfirm()
      {
        SystemUtils.INSTANCE.openMarket(activity, activity.getPackageName());
      }
    });
    this.force = force;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_update);
    setCanceledOnTouchOutside(true);
    // Both cancel flags start out true. The force branch below then turns setCancelable off.
    setCancelable(true);
    if (force)
    {
      setCancelable(false);
      findViewById(R.id.mTvCancel).setVisibility(View.GONE);
    }
    Window window = getWindow();
    // When getWindow returns null, the layout changes are skipped and the content is still set up.
    if (window != null)
    {
      // 17 is Gravity.CENTER, and -2 and -1 are WRAP_CONTENT and MATCH_PARENT. The dialog is
      // therefore centered, full width, and as tall as its content.
      window.setGravity(17);
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.height = -2;
      attributes.width = -1;
      window.setAttributes(attributes);
    }
    TextView messageView = (TextView)findViewById(R.id.mTvAppUpdateMsg);
    messageView.setText((CharSequence)message);
    ((TextView)findViewById(R.id.mTvCancel)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        UpdateDialog.this.safeDismiss();
      }
    });
    TextView confirmView = (TextView)findViewById(R.id.mTvConfirm);
    confirmView.setText((CharSequence)confirmText);
    ((TextView)findViewById(R.id.mTvConfirm)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // The listener is read at click time, so a null listener just dismisses the dialog.
        UpdateDialog.ConfirmListener confirmListener = UpdateDialog.getConfirmListener(UpdateDialog.this);
        if (confirmListener != null) {
          confirmListener.onConfirm();
        }
        UpdateDialog.this.safeDismiss();
      }
    });
  }
  
  /**
   * The isShowing check turns a repeated dismiss into a no-op. safeShow below does the same for
   * show.
   */
  public final void safeDismiss()
  {
    if (isShowing()) {
      dismiss();
    }
  }
  
  public final void safeShow()
  {
    if (!isShowing()) {
      show();
    }
  }
  
  /**
   * A static accessor used by the confirm click handler to read the current listener.
   */
  public static final UpdateDialog.ConfirmListener getConfirmListener(UpdateDialog dialog)
  {
    return dialog.listener;
  }
  
  public static abstract interface ConfirmListener
  {
    public abstract void onConfirm();
  }
}
