/*
 * Shows selected media as a grid of thumbnails followed by one add tile, which disappears once the
 * list holds maxCount items. The adapter stores the caller's list without copying, and delete taps
 * remove entries from that list in place before notifying the RecyclerView. Clicks on a tile go to
 * the OnItemClickListener with the position it was bound at. Every row uses the same layout; the
 * view type only decides whether the tile shows the add icon or a loaded image.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elveno.app.R;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.PictureViewHolder> {

    public Context context;
    public OnItemClickListener listener;
    public int maxCount;
    public LayoutInflater inflater;
    public List<LocalMedia> mediaList = new ArrayList<>();

    public ImageGridAdapter(Context context, List<LocalMedia> selectedMedia, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
        this.mediaList = selectedMedia;
    }


    @Override
    public int getItemCount() {
        // Example: maxCount 9 with 3 items gives 4 tiles, three images plus add; with 9 items it
        // gives 9 and the add tile is gone.
        if (mediaList.size() < this.maxCount) {
            return this.mediaList.size() + 1;
        } else {
            return this.mediaList.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (isAddButton(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = this.inflater.inflate(R.layout.item_submit_interface, parent, false);
        return new PictureViewHolder(view);
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    private final static int TYPE_ADD = 1;
    private final static int TYPE_NORMAL = 2;

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    public final boolean isAddButton(int position) {
        // The add tile sits right after the last media item, so a position equal to the list size
        // marks it.
        return position == mediaList.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class PictureViewHolder extends RecyclerView.ViewHolder {
        public View maskView;
        public ImageView imageView;
        public ImageView deleteButton;


        public PictureViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.item_iv_image);
            deleteButton = (ImageView) view.findViewById(R.id.item_iv_delete);
            maskView = (View) view.findViewById(R.id.item_view_mask);

            //设置item的尺寸
            DisplayUtil displayUtil = DisplayUtil.INSTANCE;
            displayUtil.setViewSize(maskView, displayUtil.getScreenWidth() / 4 - 80, 0);

        }


        public int position;

        public void bindPosition(int p) {
            position = p;
            bindData(p);
        }

        public final void bindData(final int position) {
            // Taps on the add tile are forwarded too, with position equal to the media count, so
            // the listener can tell them apart through isAddButton.
            imageView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(v, position);
            });

            deleteButton.setOnClickListener(v -> {
                // The position is read at click time instead of using the bound one, so the right
                // entry is removed even after earlier deletions shifted items.
                final int removeIndex = getAdapterPosition();
                if (removeIndex != RecyclerView.NO_POSITION) {
                    mediaList.remove(removeIndex);
                    notifyItemRemoved(removeIndex);
                    // A full grid had no add tile; it comes back as the last item.
                    if (mediaList.size() == maxCount - 1) notifyItemInserted(mediaList.size());
                    // Rebinds tiles from the removed index onward so each captures its new
                    // position; e.g. removing index 1 of 4 leaves 3 and refreshes from index 1
                    // with a count of 3.
                    notifyItemRangeChanged(removeIndex, mediaList.size());
                    MessageBus.INSTANCE.post(new MessageEvent("KEY_ACTIONDELETE_CHOOSE_IMG", null));
                }
            });

            // This is the type the holder was created for, which RecyclerView records even though
            // one layout serves both types.
            if (getItemViewType() == TYPE_ADD) {
                imageView.setImageResource(R.drawable.jiahao);
                deleteButton.setVisibility(View.GONE);
            } else if (getItemViewType() == TYPE_NORMAL) {
                deleteButton.setVisibility(View.VISIBLE);
                ImageLoader.Companion.loadUri(context, Uri.fromFile(FileResolver.INSTANCE.getFile(mediaList.get(position))), imageView, true);
            }
        }
    }

    public static Context getContext(ImageGridAdapter adapter) {
        return adapter.context;
    }

    public static List getMediaList(ImageGridAdapter adapter) {
        return adapter.mediaList;
    }

    public static OnItemClickListener getListener(ImageGridAdapter adapter) {
        return adapter.listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
