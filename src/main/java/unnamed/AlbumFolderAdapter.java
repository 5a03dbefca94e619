/*
 * Shows media folders as RecyclerView rows, each with a cover, a "name (count)" label and a mark
 * that appears when the folder holds checked items. setFolders replaces the list and redraws every
 * row. Tapping a row makes it the only checked folder and reports it to folderSelectListener.
 * mediaType decides whether the cover is the audio placeholder or an image loaded through
 * PictureSelectionConfig.imageEngine. Holders read config.style when created, so config is set in
 * the constructor before any holder exists.
 */
package unnamed;

import com.luck.picture.lib.config.PictureMimeType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public class AlbumFolderAdapter extends RecyclerView.Adapter<AlbumFolderAdapter.FolderViewHolder> {
    public PictureSelectionConfig config;
    public int mediaType;
    public List<LocalMediaFolder> folders = new ArrayList<>();
    public OnFolderSelectListener folderSelectListener;

    public AlbumFolderAdapter(PictureSelectionConfig config) {
        this.config = config;
        // Starts from config.chooseMode; setMediaType can replace it, and binding compares it with
        // PictureMimeType.ofAudio() to choose the audio placeholder.
        this.mediaType = config.chooseMode;
    }

    public List<LocalMediaFolder> getFolders() {
        // Returns the live list, not a copy. When folders is null, as after setFolders(null), a
        // new empty list comes back instead.
        return null == folders ? new ArrayList<>() : folders;
    }

    @Override
    public int getItemCount() {
        // Reads folders directly, so setFolders must not be given null or this call throws.
        return folders.size();
    }

    public void setFolders(List<LocalMediaFolder> folders) {
        // Keeps the caller's list by reference; notifyDataSetChanged rebinds every visible row
        // against it.
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_album_folder_item, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        LocalMediaFolder folder = folders.get(position);
        String folderName = folder.getName();
        int imageNum = folder.getImageNum();
        String firstImagePath = folder.getFirstImagePath();
        boolean isChecked = folder.isChecked();
        int checkedNum = folder.getCheckedNum();
        // INVISIBLE, not GONE, keeps the mark's space in the layout whether or not the folder has
        // checked items.
        holder.signView.setVisibility(checkedNum > 0 ? View.VISIBLE : View.INVISIBLE);
        // The selected state mirrors isChecked, so only the folder last clicked shows as selected
        // after the rebind.
        holder.itemView.setSelected(isChecked);
        boolean isAudio = mediaType == PictureMimeType.ofAudio();
        if (isAudio) {
            holder.firstImage.setImageResource(R.drawable.picture_audio_placeholder);
        } else {
            // With no static imageEngine set, no cover is loaded for non-audio folders.
            if (PictureSelectionConfig.imageEngine != null) {
                PictureSelectionConfig.imageEngine.loadFolderImage(holder.itemView.getContext(), firstImagePath, holder.firstImage);
            }
        }
        Context context = holder.itemView.getContext();
        // -1 keeps the folder's own name; any other value swaps in a localized label, the audio
        // one only when it equals PictureMimeType.ofAudio().
        if (folder.getOfAllType() != -1) {
            if (folder.getOfAllType() == PictureMimeType.ofAudio()) {
                folderName = context.getString(R.string.picture_all_audio);
            } else {
                folderName = context.getString(R.string.picture_camera_roll);
            }
        }
        // Fills the format resource with the label chosen above and imageNum, for example the
        // camera-roll label and 12.
        holder.folderName.setText(context.getString(R.string.picture_camera_roll_num, folderName, imageNum));
        // With no listener set, a click changes nothing. Otherwise every folder gets
        // setChecked(false) before this one gets setChecked(true), and all rows rebind so their
        // selected state follows.
        holder.itemView.setOnClickListener(v -> {
            if (folderSelectListener != null) {
                int size = folders.size();
                for (int i = 0; i < size; i++) {
                    LocalMediaFolder mediaFolder = folders.get(i);
                    mediaFolder.setChecked(false);
                }
                folder.setChecked(true);
                notifyDataSetChanged();
                // Passes folder.getName(), the stored name, not the localized label shown in the
                // row.
                folderSelectListener.onFolderSelected(folder.isCameraFolder(), folder.getName(), folder.getData());
            }
        });
    }

    public void setOnFolderSelectListener(OnFolderSelectListener folderSelectListener) {
        this.folderSelectListener = folderSelectListener;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView firstImage;
        public TextView folderName;
        public TextView signView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            firstImage = (ImageView) itemView.findViewById(R.id.first_image);
            folderName = (TextView) itemView.findViewById(R.id.tv_folder_name);
            signView = (TextView) itemView.findViewById(R.id.tv_sign);
            // The checked mark's background is replaced only when a style exists and
            // pictureFolderCheckedDotStyle is non-zero; 0 keeps the layout's own background.
            // Reading the outer config is why this holder is an inner class.
            if (null != config.style) {
                if (0 != config.style.pictureFolderCheckedDotStyle) {
                    signView.setBackgroundResource(config.style.pictureFolderCheckedDotStyle);
                }
            }
        }
    }

    public interface OnFolderSelectListener {
        /**
         * parentFolder carries isCameraFolder(), and folderData carries the folder's LocalMedia
         * list.
         */
        void onFolderSelected(boolean parentFolder, String folderName, List<LocalMedia> folderData);

    }
}
