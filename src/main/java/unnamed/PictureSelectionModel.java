package unnamed;

import com.luck.picture.lib.engine.ImageEngine;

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
        config = PictureSelectionConfig.getCleanInstance();
        config.chooseMode = type;
    }

    public PictureSelectionModel imageEngine(ImageEngine imageEngine) {
        // imageEngine is static, so the engine applies to every selection config, not only this
        // model's.
        if (PictureSelectionConfig.imageEngine != imageEngine) {
            PictureSelectionConfig.imageEngine = imageEngine;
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
        // camera together with isUseCustomCamera picks the custom camera, and camera alone picks
        // the empty camera screen. Otherwise isWeChatStyle chooses between the WeChat-style and
        // the default selector.
        if (config.camera && config.isUseCustomCamera) {
            result = new Intent(activity, PictureCustomCameraActivity.class);
        } else {
            Class<?> clz;
            if (config.camera) {
                clz = PictureSelectorCameraEmptyActivity.class;
            } else {
                clz = config.isWeChatStyle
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
        // A null style or an activityEnterAnimation of 0 keeps picture_anim_enter.
        PictureWindowAnimationStyle animationStyle = PictureSelectionConfig.windowAnimationStyle;
        int enterAnim = R.anim.picture_anim_enter;
        if (animationStyle != null) {
            if (animationStyle.activityEnterAnimation != 0) {
                enterAnim = animationStyle.activityEnterAnimation;
            }
        }
        activity.overridePendingTransition(enterAnim, R.anim.picture_anim_fade_in);
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.config.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.config.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int spanCount) {
        this.config.imageSpanCount = spanCount;
        return this;
    }

    public PictureSelectionModel setSelectedMedia(List<LocalMedia> selectedMedia) {
        // When selectionMode is 1 and isSingleDirectReturn is set, the given list is dropped and
        // selectionMedias is cleared.
        if (this.config.selectionMode == 1 && this.config.isSingleDirectReturn) {
            this.config.selectionMedias = null;
        } else {
            this.config.selectionMedias = selectedMedia;
        }

        return this;
    }
}
