package com.selviro.zd.server.photo;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.zd.server.R;

import java.util.List;

/**
 * Opens the image picker for one image with the caller's request code, so that a screen with
 * several image slots can tell the results apart in onActivityResult. Used as the add cell of a
 * GridImageAdapter3, or called directly.
 */
public class CommonAddPicListener implements GridImageAdapter3.onAddPicClickListener {

    private Activity activity;
    /**
     * The slot's current selection, kept checked in the picker; may be null.
     */
    private List<LocalMedia> selectList;
    private int requestCode;

    public CommonAddPicListener(Activity activity, List<LocalMedia> selectList, int requestCode) {
        this.activity = activity;
        this.selectList = selectList;
        this.requestCode = requestCode;
    }

    @Override
    public void onAddPicClick() {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .compress(true);
        if (selectList != null) {
            model.selectionMedia(selectList);
        }
        model.forResult(requestCode);
    }
}
