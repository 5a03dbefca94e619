/*
 * Shows LocalMedia thumbnails in a RecyclerView, each with a border visible while the item is
 * checked, and reports taps to an optional OnItemClickListener. The list is replaced through
 * setData, shrunk through remove and reset to one item through setSingleData, each followed by a
 * full notifyDataSetChanged; images are drawn by the static PictureSelectionConfig.imageEngine.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.ViewHolder> {

    public List<LocalMedia> data;
    public PictureSelectionConfig config;

    public void setData(List<LocalMedia> data) {
        // Null becomes a new empty list, so later remove and setSingleData calls act on a real
        // list.
        this.data = data == null ? new ArrayList<LocalMedia>() : data;
        PreviewAdapter.this.notifyDataSetChanged();
    }

    public void remove(LocalMedia localMedia) {
        // Before setData, or on an empty list, nothing is removed or refreshed.
        if (data != null && data.size() > 0) {
            data.remove(localMedia);
            notifyDataSetChanged();
        }
    }


    public PreviewAdapter(PictureSelectionConfig config) {
        this.config=config;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }

    @Override
    public PreviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_wechat_preview_gallery, parent, false);
        return new PreviewAdapter.ViewHolder(itemView);
    }

    public void setSingleData(LocalMedia localMedia) {
        // Does nothing until setData has run; afterwards it clears the list in place, which also
        // empties the list the caller passed to setData.
        if (data != null) {
            data.clear();
            data.add(localMedia);
            PreviewAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final PreviewAdapter.ViewHolder holder, final int position) {
        final LocalMedia item = getItem(position);
        if (item != null) {
            holder.border.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
            // The image is loaded only when a config is set and PictureSelectionConfig.imageEngine
            // is non-null. Otherwise a recycled holder keeps showing its previous image.
            if (config!=null&&PictureSelectionConfig.imageEngine!=null){
                PictureSelectionConfig.imageEngine.loadImage(holder.itemView.getContext(),item.getPath(),holder.thumbnail);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder no longer bound to the adapter reports position -1, so such taps
                    // are dropped.
                    if (itemClickListener != null && holder.getAdapterPosition() >= 0) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), getItem(position), v);
                    }
                }
            });
        }
    }

    public LocalMedia getItem(int position) {
        // Returns null for a null or empty list; a position past the end of a non-empty list
        // throws IndexOutOfBoundsException.
        return data != null && data.size() > 0 ? data.get(position) : null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public View border;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivImage);
            border = itemView.findViewById(R.id.viewBorder);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, LocalMedia media, View v);
    }
}
