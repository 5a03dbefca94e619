/*
 * Supplies banner pages from a list of image sources: each page is a full-size, centre-cropped
 * ImageView filled by ImageLoader, and a tap reports that page's position to the optional
 * listener. setData swaps the list and redraws every page.
 */
package cn.elveno.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.OnItemClickListener;

/**
 * Pages of the goods-detail banner, one picture each; a tap reports the page position.
 */
public class DetailBannerAdapter extends RecyclerView.Adapter<DetailBannerAdapter.Holder> {
    private final Context context;
    /**
     * Kept as given, not copied; getItemCount and onBindViewHolder read it directly, so it must
     * not be null.
     */
    private List<String> datas;
    /**
     * May stay null, in which case taps do nothing.
     */
    private OnItemClickListener listener;

    public DetailBannerAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setData(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // ViewPager2 pages must fill the pager.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Holder holder = new Holder(imageView);
        // The listener is read at tap time, so one set after the page was created still works;
        // getAdapterPosition gives the current position, which can be NO_POSITION (-1) while the
        // list is changing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageLoader.loadImage(context, datas.get(position), (ImageView) holder.itemView, false);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
