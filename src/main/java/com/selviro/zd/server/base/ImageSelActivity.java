package com.selviro.zd.server.base;

import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.zd.server.R;
import com.selviro.zd.server.utils.ToastTool;

import java.util.List;

/**
 * Base of screens that let the user pick one image (MineInfoActivity's avatar). showSelectImage
 * opens the image picker; the picked file's path comes back through updateImage.
 */
public abstract class ImageSelActivity extends BaseActivity {

    /**
     * Opens the image picker for one image.
     *
     * @param crop whether the picked image is cropped (to a circle, as an avatar)
     */
    protected void showSelectImage(boolean crop) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .enableCrop(crop)
                .circleDimmedLayer(crop)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Receives the local path of the picked image. Subclasses upload or show it.
     */
    protected void updateImage(String filePath) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() == 0) {
            ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
            return;
        }
        updateImage(selectList.get(0).getPath());
    }
}
