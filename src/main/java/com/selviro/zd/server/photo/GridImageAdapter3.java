package com.selviro.zd.server.photo;

import android.content.Context;

/**
 * Grid of picked images (LocalMedia) for one image slot of a form (shop, identity and company
 * photos, colour image); its add cell is usually a CommonAddPicListener with the slot's request code.
 * Works as GridImageAdapter does.
 */
public class GridImageAdapter3 extends GridImageAdapter {

    public GridImageAdapter3(Context context, onAddPicClickListener onAddPicClickListener) {
        super(context, onAddPicClickListener);
    }
}
