/*
 * Implementers override only the item callbacks they need; a long click otherwise returns false.
 */
package unnamed;

/**
 * Empty implementation of {@link BaseRecyclerAdapter.ItemEventListener}
 */
public interface EmptyCallback extends BaseRecyclerAdapter.ItemEventListener {

    @Override
    default void onItemClick(int position) {
    }

    @Override
    default boolean onItemLongClick(int position) {
        return false;
    }
}
