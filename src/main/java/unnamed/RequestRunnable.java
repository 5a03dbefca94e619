/*
 * Runnable that stores a goods id, user id, content and callback, and when run passes them to
 * LaunchHelper.launch on the shared helper, with null as the fourth argument.
 */
package unnamed;

public final class RequestRunnable implements Runnable {

  public final String goodsId;
  public final String userId;
  public final LaunchHelper.Callback callback;
  public final String content;

  public RequestRunnable(final String goodsId, final String userId, final String content, final LaunchHelper.Callback callback) {
    this.goodsId = goodsId;
    this.userId = userId;
    this.content = content;
    this.callback = callback;
  }

  @Override
  public final void run() {
    LaunchHelper.launch(LaunchHelper.getHelper(), goodsId, userId, null, content, callback);
  }
}
