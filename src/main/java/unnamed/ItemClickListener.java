package unnamed;

/**
 * Item click listener the order detail screen hands to its pay-type list.
 */
public interface ItemClickListener extends BaseRecyclerAdapter.ItemEventListener {
}
