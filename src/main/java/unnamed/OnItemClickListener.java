package unnamed;

/**
 * Item click listener the screens hand to their list adapters.
 */
public interface OnItemClickListener extends BaseRecyclerAdapter.ItemEventListener {
}
