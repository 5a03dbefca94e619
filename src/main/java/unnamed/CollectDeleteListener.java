/*
 * Click listener for a collected item's cancel button that posts a delete event on MessageBus.
 */
package unnamed;

import android.view.View;

import unnamed.BaseRecyclerAdapter.ViewHolder;

/**
 * <pre>
 *   desc   : 收藏删除监听
 * </pre>
 */

public final class CollectDeleteListener implements View.OnClickListener {
  public final ViewHolder holder;

  public CollectDeleteListener(final ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(final View v) {
    // The position is read when the click happens, not when the listener is built.
    final Object data = holder.getPosition();
    MessageBus.instance.post(new MessageEvent("KEY_ACTION_DELETE_MY_COLLECT", data));
  }
}
