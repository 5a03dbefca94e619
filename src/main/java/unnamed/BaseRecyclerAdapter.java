package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over one row layout, with an optional header row, footer row and empty row (shown
 * in place of the items while the list is empty). The item listener gets adapter positions, which
 * count the header row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    /**
     * The header row has view type 0, which RecommendAdapter spans across a staggered grid.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_EMPTY = 3;

    private final Context context;
    private final int layoutId;
    private List<T> datas;
    private View headerView;
    private View footerView;
    private View emptyView;
    private ItemEventListener itemEventListener;

    /**
     * The adapter keeps the caller's list, so the caller changes it and then calls a notify method.
     */
    @SuppressWarnings("unchecked")
    public BaseRecyclerAdapter(Context context, int layoutId, List<? extends T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = (List<T>) datas;
    }

    /**
     * Subclasses fill a row by overriding one of convert, bind, bindView or bindItem.
     */
    public void convert(ViewHolder holder, T item) {
        convert((CommonViewHolder) holder, item);
    }

    public void convert(CommonViewHolder holder, T item) {
    }

    public void bind(ViewHolder holder, T item) {
    }

    public void bindView(ViewHolder holder, T item) {
    }

    public void bindItem(ViewHolder holder, T item) {
    }

    @SuppressWarnings("unchecked")
    public void setData(List<? extends T> datas) {
        this.datas = (List<T>) datas;
        notifyDataSetChanged();
    }

    /**
     * Takes an index into the list (an adapter position less the header); null when out of range.
     */
    public T getItem(int index) {
        return index >= 0 && index < datas.size() ? datas.get(index) : null;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    public boolean isFooterPosition(int position) {
        return hasFooter() && position == getItemCount() - 1;
    }

    public boolean isHeader(int position) {
        return isHeaderPosition(position);
    }

    public boolean isFooter(int position) {
        return isFooterPosition(position);
    }

    public void setHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        setHeaderView(view);
    }

    public void setFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        setFooterView(view);
    }

    public void removeFooterView() {
        setFooterView(null);
    }

    public void removeAllFooterView() {
        setFooterView(null);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void removeEmptyView() {
        setEmptyView(null);
    }

    public void clearEmptyView() {
        setEmptyView(null);
    }

    public ItemEventListener getItemEventListener() {
        return itemEventListener;
    }

    public void setItemClickListener(ItemEventListener listener) {
        itemEventListener = listener;
    }

    public void setOnItemClickListener(ItemEventListener listener) {
        itemEventListener = listener;
    }

    private boolean showsEmpty() {
        return emptyView != null && datas.isEmpty();
    }

    @Override
    public int getItemCount() {
        return (hasHeader() ? 1 : 0) + (showsEmpty() ? 1 : datas.size()) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return showsEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new ViewHolder(fullWidth(headerView));
            case TYPE_FOOTER:
                return new ViewHolder(fullWidth(footerView));
            case TYPE_EMPTY:
                return new ViewHolder(fullWidth(emptyView));
            default:
                break;
        }
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Subclasses that set their own listeners on the row in convert replace these.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemEventListener != null) {
                    itemEventListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemEventListener != null && itemEventListener.onItemLongClick(holder.getLayoutPosition());
            }
        });
        return holder;
    }

    /**
     * Views inflated without a parent have no layout params; they get the list's full width.
     */
    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        T item = getItem(position - (hasHeader() ? 1 : 0));
        convert(holder, item);
        bind(holder, item);
        bindView(holder, item);
        bindItem(holder, item);
    }

    public static class ViewHolder extends CommonViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemEventListener {
        void onItemClick(int position);

        /**
         * Returning true consumes the long press.
         */
        default boolean onItemLongClick(int position) {
            return false;
        }
    }
}
