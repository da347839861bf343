package com.selviro.zd.server.photo;

import android.content.Context;

/**
 * Grid of picked images (LocalMedia) of a quote (StartOfferPriceActivity); the screen's add
 * listener opens the picker.
 * Works as GridImageAdapter does.
 */
public class GridImageAdapter5 extends GridImageAdapter {

    public GridImageAdapter5(Context context, onAddPicClickListener onAddPicClickListener) {
        super(context, onAddPicClickListener);
    }
}
