/*
 * Shows each string of a list as a rounded image in its row, using the URL-less image call for
 * entries StringUtils treats as empty.
 */
package com.selviro.zd.server.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.zd.server.R;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.List;

class ReturnImgsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  public ReturnImgsAdapter(@Nullable List<String> data) {
    super(R.layout.item_return_imgs, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, String item) {
    // An empty entry still gets an image call, so a recycled row does not keep the previous row's
    // picture.
    if (StringUtils.isEmpty(item)) {
      ImageLoadUtils.displayRound(helper.getView(R.id.iv_img));
    } else {
      ImageLoadUtils.displayRound(helper.getView(R.id.iv_img), item);
    }
  }
}
