package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.List;

/**
 * Builder over a PictureSelectionConfig. Setters write into the config and return this so calls
 * can be chained, and launch opens the picker.
 */
public class PictureSelectionModel {
    public PictureSelectionConfig config;
    public PictureSelectorHelper selector;

    public PictureSelectionModel(PictureSelectorHelper selector, int type) {
        this.selector = selector;
        config = PictureSelectionConfig.b();
        config.a = type;
    }

    public PictureSelectionModel setImageEngine(ImageEngine imageEngine) {
        // O0 is static, so the engine applies to every selection config, not only this model's.
        if (PictureSelectionConfig.O0 != imageEngine) {
            PictureSelectionConfig.O0 = imageEngine;
        }
        return this;
    }

    public void launch(int requestCode) {
        // Taps that come too quickly are ignored so the picker does not open twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        if (config == null) {
            return;
        }
        Intent result;
        // b_3 together with P picks the custom camera, and b_3 alone picks the empty camera
        // screen. Otherwise O chooses between the WeChat-style and the default selector.
        if (config.b_3 && config.P) {
            result = new Intent(activity, PictureCustomCameraActivity.class);
        } else {
            Class<?> clz;
            if (config.b_3) {
                clz = PictureSelectorCameraEmptyActivity.class;
            } else {
                clz = config.O
                        ? PictureSelectorWeChatStyleActivity.class
                        : PictureSelectorActivity.class;
            }
            result = new Intent(activity, clz);
        }
        Fragment fragment = selector.getFragment();
        // Starting from the fragment sends the result to the fragment. Without one, the activity
        // receives it.
        if (fragment != null) {
            fragment.startActivityForResult(result, requestCode);
        } else {
            activity.startActivityForResult(result, requestCode);
        }
        // The transition is always overridden on the activity, even when the fragment started it.
        // A null style or an a of 0 keeps picture_anim_enter.
        PictureWindowAnimationStyle animationStyle = config.f;
        int enterAnim = R.anim.picture_anim_enter;
        if (animationStyle != null) {
            if (animationStyle.a != 0) {
                enterAnim = animationStyle.a;
            }
        }
        activity.overridePendingTransition(enterAnim, R.anim.picture_anim_fade_in);
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.config.s = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMinSelectNum(int minSelectNum) {
        this.config.C = minSelectNum;
        return this;
    }

    public PictureSelectionModel setCameraEnabled(boolean isCamera) {
        this.config.R_2 = isCamera;
        return this;
    }

    public PictureSelectionModel setImageSpanCount(int spanCount) {
        this.config.J = spanCount;
        return this;
    }

    public PictureSelectionModel setSelectedMedia(List<LocalMedia> selectedMedia) {
        // When r is 1 and c is set, the given list is dropped and s0 is cleared.
        if (this.config.r == 1 && this.config.c) {
            this.config.s0 = null;
        } else {
            this.config.s0 = selectedMedia;
        }

        return this;
    }
}
