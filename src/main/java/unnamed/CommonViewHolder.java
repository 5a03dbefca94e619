/*
 * Row holder that caches child views by id in a SparseArray, so an id that exists is looked up
 * with findViewById only once per holder. The setters cast the cached view to TextView or
 * Checkable, and throw ClassCastException if it is neither.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds its child views once by id and keeps them.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so a wrong V fails only where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public <V extends View> V retrieveView(int id) {
        return getView(id);
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * Both position getters return the layout position, which can differ from the adapter position
     * while changes are pending.
     */
    public int getHolderPosition() {
        return getLayoutPosition();
    }

    public int getItemPosition() {
        return getLayoutPosition();
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * false hides the view with GONE.
     */
    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setChecked(int id, boolean checked) {
        ((Checkable) getView(id)).setChecked(checked);
    }
}
