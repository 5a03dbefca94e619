/*
 * Forwards each item delivered to the push library's uploader callback straight to
 * PushHelper.handleMessage, together with its context.
 */
package unnamed;

import android.content.Context;

public final class MiPushUploader
  implements com.xiaomi.push.fa.a
{
  @Override
  public void uploader(Context context, com.xiaomi.push.hq item) {
    PushHelper.handleMessage(context, item);
  }
}
