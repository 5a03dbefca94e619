package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * <pre>
 *     desc   : 扫描包任务 Task
 * </pre>
 */
public class PackageScanTask implements Runnable {
  public final PackageChecker owner;
  public final String[] packageNames;
  public final Context context;

  public PackageScanTask(final PackageChecker owner, final String[] packageNames, final Context context) {
    this.owner = owner;
    this.packageNames = packageNames;
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      // The whole loop shares one try, so an interrupted sleep ends the scan; a package that is
      // not installed is skipped.
      for (int i = 0; i < packageNames.length; i++) {
        String packageName = packageNames[i];
        // Empty names are skipped without a wait.
        if (!TextUtils.isEmpty(packageName)) {
          // 每个包之间等待 1~2 秒
          if (i > 0) {
            // Math.random() * 2 + 1 lies in [1, 3), and the cast to long gives 1 or 2, so the wait
            // is 1000 or 2000 ms. The sleep makes this unfit for the main thread.
            Thread.sleep(1000 * (long) (Math.random() * 2 + 1));
          }
          PackageInfo packageInfo;
          try {
            packageInfo = this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES);
          } catch (PackageManager.NameNotFoundException e) {
            // Not installed: move on to the next package.
            continue;
          }
          if (packageInfo != null) {
            PackageChecker.handlePackage(this.owner, this.context, packageInfo);
          }
        }
      }
    } catch (Throwable e) {
      EventLogger.log(e);
    }
  }
}
