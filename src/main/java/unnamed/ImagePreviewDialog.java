/*
 * Builds a ViewPager at creation over a copy of the given picture paths, starts it at the given
 * index and makes it the whole content. Each picture's click listener dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the given pictures, opened at one of them; a tap on a picture closes it.
 */
public final class ImagePreviewDialog extends BaseDialog {
    private final List<String> images;
    private final int position;

    public ImagePreviewDialog(Context context, List<String> images, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.images = images;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(getContext());
        // The pager works on its own copy, so later changes to the caller's list do not reach it.
        // images must be non-null for this copy to be made.
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getContext(), new ArrayList<>(images));
        adapter.setOnPhotoClickListener(new PhotoPagerAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick() {
                dismiss();
            }
        });
        pager.setAdapter(adapter);
        // The current item is set after the adapter, because a pager without an adapter has no
        // pages to move to. ViewPager clamps an out-of-range position into the page range.
        pager.setCurrentItem(position);
        setContentView(pager);
    }

    /**
     * The isShowing check keeps a second call from calling show again while the dialog is already
     * open.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
