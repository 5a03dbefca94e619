/*
 * Bottom dialog fragment offering photo, video or cancel. onCreateView inflates the layout into a
 * title-less, transparent window, and onViewCreated sets this fragment as the click listener of
 * all three text views. onStart then stretches the window to the screen width at the bottom with
 * the library's animation. A click reports 0 for photo or 1 for video to the listener, and every
 * click, cancel included, dismisses the dialog.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.luck.picture.lib.tools.ScreenUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.luck.picture.lib.R;

public class PictureTypeDialog extends DialogFragment implements View.OnClickListener {
    public TextView photoView, videoView, cancelView;
    public OnTypeSelectedListener listener;

    public static PictureTypeDialog newInstance() {
        return new PictureTypeDialog();
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public final void applyWindowLayout() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Width is the full screen width; -2 is WRAP_CONTENT height.
            window.setLayout(ScreenUtils.getScreenWidth(this.getContext()), -2);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (listener != null) {
            if (id == R.id.picture_tv_photo) {
                listener.onTypeSelected(0);

            }
            if (id == R.id.picture_tv_video) {
                listener.onTypeSelected(1);
            }
        }
        // Dismisses even when no listener is set, and allows state loss so a click after the state
        // is saved does not throw.
        this.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE; the transparent background lets the layout draw
        // its own shape.
        this.getDialog().requestWindowFeature(1);
        this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.picture_dialog_camera_selected, container);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied here because the dialog window exists by onStart; applyWindowLayout does nothing
        // while getDialog is null.
        this.applyWindowLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoView = ((TextView) view.findViewById(R.id.picture_tv_photo));
        videoView = ((TextView) view.findViewById(R.id.picture_tv_video));
        cancelView = ((TextView) view.findViewById(R.id.picture_tv_cancel));


        videoView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through its own transaction instead of super.show; commit is not run
        // immediately.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }
}
