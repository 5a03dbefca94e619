/*
 * Pages through a list of LocalMedia in a ViewPager. instantiateItem inflates and binds a page the
 * first time a position is shown, caches it in views and reuses it later; destroyItem detaches the
 * page and drops it from the cache only when more than 20 are held. Images go through
 * PictureSelectionConfig.imageEngine, and long non-GIF images go through a
 * SubsamplingScaleImageView via loadImage. Taps reach the OnPreviewClickListener, and the play
 * icon opens the video. clearViews sets views to null, which instantiateItem and destroyItem use
 * unchecked, so it belongs after the pager is done with the adapter.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback;
import com.luck.picture.lib.tools.JumpUtils;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

public class PicturePreviewAdapter extends PagerAdapter {

    public List<LocalMedia> pictures;
    public OnPreviewClickListener listener;
    public SparseArray<View> views;
    public PictureSelectionConfig config;

    public PicturePreviewAdapter(PictureSelectionConfig config, List<LocalMedia> pictures, OnPreviewClickListener listener) {
        this.config = config;
        this.pictures = pictures;
        this.listener = listener;
        views = new SparseArray<>();
    }

    public void clearViews() {
        if (views != null) {
            views.clear();
            views = null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Only the destroyed position is evicted, and only past 20 entries: with 21 cached,
        // destroying position 3 drops it; with 20, the page stays cached for reuse.
        if (views.size() > 20) {// keep the view cache small
            views.remove(position);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pictures != null ? pictures.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView = views.get(position);
        if (contentView == null) {
            contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.picture_image_preview, container, false);
            final PhotoView imageView = contentView.findViewById(R.id.preview_image);
            final SubsamplingScaleImageView longImageView = contentView.findViewById(R.id.longImg);
            final ImageView ivPlay = contentView.findViewById(R.id.iv_play);

            LocalMedia media = pictures.get(position);
            if (media != null) {
                final String pictureType = media.getMimeType();
                boolean isVideo = PictureMimeType.isHasVideo(pictureType);
                ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                String path;
                // Cut but not compressed uses the cut path, any compressed media uses the compress
                // path, and everything else uses the original path; e.g. a cut and compressed
                // image shows its compressed file.
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else {
                    path = (media.isCompressed() || media.isCut() && media.isCompressed()) ? media.getCompressPath() : media.getPath();
                }
                boolean isGif = PictureMimeType.isGif(pictureType);
                final boolean isLongImg = MediaUtils.isLongImg(media);
                // Long non-GIF images show in the subsampling view and hide the PhotoView; all
                // others, GIFs included, use the PhotoView.
                imageView.setVisibility(isLongImg && !isGif ? View.GONE : View.VISIBLE);
                longImageView.setVisibility(isLongImg && !isGif ? View.VISIBLE : View.GONE);
                // An uncompressed GIF is always loaded by path into the PhotoView, whether or not
                // it is long.
                if (isGif && !media.isCompressed()) {
                    if (config != null) {
                        // Nothing is loaded when config or PictureSelectionConfig.imageEngine is
                        // null, which leaves the page blank.
                        ImageEngine engine = PictureSelectionConfig.imageEngine;
                        if (engine != null) {
                            engine.loadImage(contentView.getContext(), path, imageView);
                        }
                    }
                } else {
                    if (config != null) {
                        ImageEngine engine = PictureSelectionConfig.imageEngine;
                        if (engine != null) {
                            if (isLongImg) {
                                // From Android Q a path with a scheme is parsed as a URI. Otherwise
                                // it is treated as a file path.
                                if (SdkVersionUtils.isQ() && Uri.parse(path).getScheme() != null) {
                                    loadImage(Uri.parse(path), longImageView);
                                } else {
                                    loadImage(Uri.fromFile(new File(path)), longImageView);
                                }
                            } else {
                                engine.loadImage(contentView.getContext(), path, imageView);
                            }
                        }
                    }
                }
                // Both views forward taps to the listener, so either kind of page reports taps the
                // same way; with a null listener, taps do nothing.
                imageView.setOnViewTapListener((view, x, y) -> {
                    if (listener != null) {
                        listener.onTap();
                    }
                });
                longImageView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onTap();
                    }
                });
                // Copy of the resolved path captured by the play-button lambda.
                final String finalPath = path;
                // When PictureSelectionConfig.customVideoPlayCallback is set, it gets the media.
                // Otherwise JumpUtils.startPictureVideoPlayActivity gets a bundle with the resolved
                // path and isExternalPreviewVideo set.
                ivPlay.setOnClickListener(v -> {
                    OnVideoSelectedPlayCallback<LocalMedia> player = PictureSelectionConfig.customVideoPlayCallback;
                    if (player != null) {
                        player.startPlayVideo(media);
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isExternalPreviewVideo", true);
                        bundle.putString("videoPath", finalPath);
                        intent.putExtras(bundle);
                        JumpUtils.startPictureVideoPlayActivity(container.getContext(), bundle, 166);
                    }
                });
            }
            // A page is cached even when its media entry is null, so that position keeps showing
            // the same empty inflated layout.
            views.put(position, contentView);
        }
        // New and cached views are both added at index 0; a cached view comes back here after
        // destroyItem removed it from the container.
        container.addView(contentView, 0);
        return contentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity with the view returned from instantiateItem.
        return view == object;
    }

    /**
     * Enables quick scale, zoom and pan with a 100 ms double-tap zoom, then sets the image with a
     * start state of scale 0, center (0, 0) and orientation 0.
     */
    public final void loadImage(Uri uri, SubsamplingScaleImageView longImageView) {
        longImageView.setQuickScaleEnabled(true);
        longImageView.setZoomEnabled(true);
        longImageView.setPanEnabled(true);
        longImageView.setDoubleTapZoomDuration(100);
        longImageView.setMinimumScaleType(2);
        longImageView.setDoubleTapZoomDpi(2);
        longImageView.setImage(ImageSource.uri(uri), new ImageViewState(0.0F, new PointF(0.0F, 0.0F), 0));
    }

    /**
     * Single callback for a tap on either image view of a page.
     */
    public interface OnPreviewClickListener {
        void onTap();
    }
}
