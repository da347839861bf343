package com.selviro.zd.server.photo;

import android.content.Context;

/**
 * Grid of one of a goods' image sets (urls) in the goods editor: a GridPicAdapter without delete
 * marks. While fewer than the set maximum are shown, an add cell follows them and calls the
 * listener with this grid's type (1 main images, 2 try-on images, 3 description images), which
 * opens the photo editor for that set. A tap on an image shows the set full screen.
 */
public class GridImageAdapter2 extends GridPicAdapter {

    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick(int type);
    }

    public GridImageAdapter2(Context context, final onAddPicClickListener onAddPicClickListener, final int type) {
        super(context, new GridPicAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                onAddPicClickListener.onAddPicClick(type);
            }
        });
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    protected boolean showAdd() {
        return size() < selectMax;
    }
}
