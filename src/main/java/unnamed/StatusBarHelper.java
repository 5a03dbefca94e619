/*
 * Makes an activity's status bar transparent, with light-status-bar icons and the content laid out
 * beneath it. setTransparentStatusBar runs four steps on the activity's window in a fixed order:
 * clear a window flag, set system UI visibility, let the window draw bar backgrounds, then set the
 * bar color to transparent.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * <pre>
 *     desc   : 状态栏
 * </pre>
 */

public final class StatusBarHelper {

  public static final StatusBarHelper INSTANCE;

  static {
    INSTANCE = new StatusBarHelper();
  }

  /**
   * instance refers to the same object as INSTANCE.
   */
  public static final StatusBarHelper instance = INSTANCE;

  public final void setTransparentStatusBar(Activity activity) {
    Window window = this.clearDecorFlags(activity);
    this.updateSystemUi(window);
    this.drawSystemBarBackgrounds(window);
    this.setStatusBarColorInternal(window);
  }

  private final Window clearDecorFlags(Activity activity) {
    Window window = activity.getWindow();
    window.clearFlags(67108864);
    return window;
  }


  // 更新SystemUI
  private final void updateSystemUi(Window window) {
    View decorView = window.getDecorView();
    // LAYOUT_FULLSCREEN lets content draw under the status bar, LAYOUT_STABLE keeps the layout
    // insets steady, and LIGHT_STATUS_BAR asks for dark icons.
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  }

  // 由窗口绘制系统栏背景
  private final void drawSystemBarBackgrounds(Window window) {
    // setStatusBarColor only takes effect while the window draws system bar backgrounds, so this
    // flag must be added before the color is set.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
  }

  // 状态栏颜色
  private final void setStatusBarColorInternal(Window window) {
    window.setStatusBarColor(Color.TRANSPARENT);
  }
}
