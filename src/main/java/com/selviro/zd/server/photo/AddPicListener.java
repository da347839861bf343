package com.selviro.zd.server.photo;

import android.app.Activity;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The add cell of a GridImageAdapter: opens the image picker for one image, with the current
 * selection checked. The result comes to the activity's onActivityResult with request code 188
 * (PictureConfig.CHOOSE_REQUEST).
 */
public class AddPicListener extends CommonAddPicListener {

    public AddPicListener(Activity activity, List<LocalMedia> selectList) {
        super(activity, selectList, PictureConfig.CHOOSE_REQUEST);
    }
}
