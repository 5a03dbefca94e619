/*
 * Shows a list of album folders as a full-width drop-down popup and keeps a title arrow icon in
 * step with it. The constructor picks the up and down arrow drawables, caps the list height and
 * builds the RecyclerView around an AlbumFolderAdapter. Callers then supply the arrow view, a
 * select listener and the folders. Showing swaps in the up arrow and rotates it, and dismissing
 * swaps in the down arrow. markSelectedMedia recomputes each folder's checked count and pushes the
 * folders back into the adapter.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import com.luck.picture.lib.tools.ScreenUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.List;

public class FolderPopupWindow extends PopupWindow {
    public Context context;
    public View contentView;
    public RecyclerView folderList;
    public AlbumFolderAdapter adapter;
    public PictureSelectionConfig config;
    /**
     * Height cap for the folder list, 60% of screen height: for example 1200 px on a 2000 px
     * screen.
     */
    public int maxListHeight;
    /**
     * True while dismiss is running, so a second dismiss call made during it returns at once.
     */
    public boolean dismissing = false;
    public View rootBg;
    /**
     * Copied from config.chooseMode and given to the adapter as its media type on each
     * updateFolders call.
     */
    public int selectedIndex;
    /**
     * Must be set through setArrowView before the popup is shown or dismissed, because dismiss
     * reads it without a null check.
     */
    public ImageView arrowView;
    // Arrow icons for the shown and the dismissed state
    public Drawable upArrow, downArrow;

    public FolderPopupWindow(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
        this.selectedIndex = this.config.chooseMode;
        View view = LayoutInflater.from(context).inflate(R.layout.picture_window_folder, null);
        contentView = view;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        PictureParameterStyle selectMainStyle = config.style;
        // Arrows are chosen in this order. A configured style uses its non-zero resource ids and
        // leaves the other arrow null. Without a style, WeChat style uses fixed icons. Otherwise
        // the non-zero config ids apply, falling back to theme attributes.
        if (selectMainStyle != null) {
            if (selectMainStyle.pictureTitleUpResId != 0) {
                upArrow = ContextCompat.getDrawable(context, selectMainStyle.pictureTitleUpResId);
            }
            if (config.style.pictureTitleDownResId != 0) {
                downArrow = ContextCompat.getDrawable(context, config.style.pictureTitleDownResId);
            }
        } else {
            if (config.isWeChatStyle) {
                upArrow = ContextCompat.getDrawable(context, R.drawable.picture_icon_wechat_up);
                downArrow = ContextCompat.getDrawable(context, R.drawable.picture_icon_wechat_down);
            } else {
                if (config.upResId != 0) {
                    upArrow = ContextCompat.getDrawable(context, config.upResId);
                } else {
                    upArrow = ThemeAttrUtils.getStyleDrawable(context, R.attr.picture_arrow_up_icon);
                }
                if (config.downResId != 0) {
                    downArrow = ContextCompat.getDrawable(context, config.downResId);
                } else {
                    downArrow = ThemeAttrUtils.getStyleDrawable(context, R.attr.picture_arrow_down_icon);
                }
            }
        }

        maxListHeight = (int) (ScreenUtils.getScreenHeight(context) * 0.6);
        initViews();
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        arrowView.setImageDrawable(downArrow);
        ViewAnimations.rotateArrow(arrowView, false);
        dismissing = true;
        // On API 16 and lower the real dismissal is posted to the looper instead of running now,
        // yet the flag is cleared at once in both branches.
        if (Build.VERSION.SDK_INT <= 16) {
            postDismiss();
            dismissing = false;
        } else {
            super.dismiss();
            dismissing = false;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            // On API 24 the popup is placed explicitly at x 0, just below the anchor in window
            // coordinates: an anchor at y 200 with height 56 puts the popup top at 256.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
            } else {
                super.showAsDropDown(anchor);
            }
            dismissing = false;
            arrowView.setImageDrawable(upArrow);
            ViewAnimations.rotateArrow(arrowView, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViews() {
        rootBg = contentView.findViewById(R.id.rootViewBg);
        adapter = new AlbumFolderAdapter(config);
        folderList = contentView.findViewById(R.id.folder_list);
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderList.setAdapter(adapter);
        // Clicks on the outer root and on the background view both close the popup.
        contentView.findViewById(R.id.rootView).setOnClickListener(v -> dismiss());
        rootBg.setOnClickListener(v -> dismiss());
    }

    public void updateFolders(List<LocalMediaFolder> folders) {
        adapter.setMediaType(selectedIndex);
        adapter.setFolders(folders);
        ViewGroup.LayoutParams lp = folderList.getLayoutParams();
        // A null list, or one with up to 8 folders, wraps content; 9 or more cap the list at
        // maxListHeight. The value is written into the list's existing layout params object.
        lp.height = null == folders || folders.size() <= 8
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : maxListHeight;
    }

    public void setArrowView(ImageView v) {
        this.arrowView = v;
    }

    public void setOnFolderSelectListener(AlbumFolderAdapter.OnFolderSelectListener listener) {
        adapter.setOnFolderSelectListener(listener);
    }

    /**
     * Posts super.dismiss to a Handler on the calling thread's looper, so the popup closes after
     * the current message finishes.
     */
    public final void postDismiss() {
        new Handler().post(() -> super.dismiss());
    }

    /**
     * Marks each folder that holds any of the given media.
     */
    public void markSelectedMedia(List<LocalMedia> images) {
        try {
            List<LocalMediaFolder> folders = adapter.getFolders();
            int size = folders.size();
            for (int i = 0; i < size; i++) {
                LocalMediaFolder folder = folders.get(i);
                // The count is reset first, so a folder with no match ends at 0. Any match sets it
                // to 1 rather than adding, so a folder holding two selected items still ends at 1.
                folder.setCheckedNum(0);
                List<LocalMedia> pictures = folder.getData();
                int imageSize = pictures.size();
                int resultSize = images.size();
                for (int j = 0; j < imageSize; j++) {
                    LocalMedia media = pictures.get(j);
                    String path = media.getPath();
                    for (int k = 0; k < resultSize; k++) {
                        LocalMedia image = images.get(k);
                        // Media match by equal path or equal getId(). The break leaves only the
                        // inner loop.
                        if (path.equals(image.getPath()) || media.getId() == image.getId()) {
                            folder.setCheckedNum(1);
                            break;
                        }
                    }
                }
            }
            adapter.setFolders(folders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
