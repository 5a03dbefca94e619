package unnamed;

/**
 * Empty implementation of {@link BaseRecyclerAdapter.ItemEventListener}
 */
public class EmptyCallback implements BaseRecyclerAdapter.ItemEventListener {

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Returns false so the long press is not reported as consumed.
     */
    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
