package com.selviro.zd.server.photo;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.zd.server.R;

import java.util.List;

/**
 * The add cell of a GridImageAdapter: opens the image picker for one image, with the current
 * selection checked. The result comes to the activity's onActivityResult with request code 188
 * (PictureConfig.CHOOSE_REQUEST).
 */
public class AddPicListener implements GridImageAdapter.onAddPicClickListener {

    private Activity activity;
    private List<LocalMedia> selectList;

    public AddPicListener(Activity activity, List<LocalMedia> selectList) {
        this.activity = activity;
        this.selectList = selectList;
    }

    @Override
    public void onAddPicClick() {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .compress(true)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
