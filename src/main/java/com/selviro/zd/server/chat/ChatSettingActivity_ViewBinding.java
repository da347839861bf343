/*
 * Wires the layout views of ChatSettingActivity into its @BindView fields and clears them again on
 * unbind. The one-argument constructor binds against the window's decor view, so the content
 * layout must already be set; findRequiredViewAsType throws if an id is missing or the view has
 * the wrong type.
 */
package com.selviro.zd.server.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  private ChatSettingActivity target;

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when a lookup fails.
    target.tvMsgSetting = Utils.findRequiredViewAsType(source, R.id.tv_msg_setting, "field 'tvMsgSetting'", TextView.class);
    target.rlMsgSetting = Utils.findRequiredViewAsType(source, R.id.rl_msg_setting, "field 'rlMsgSetting'", RelativeLayout.class);
    target.rlClearMsg = Utils.findRequiredViewAsType(source, R.id.rl_clear_msg, "field 'rlClearMsg'", RelativeLayout.class);
    target.cbMessage = Utils.findRequiredViewAsType(source, R.id.cb_message, "field 'cbMessage'", ImageView.class);
    target.rlBlacklist = Utils.findRequiredViewAsType(source, R.id.rl_blacklist, "field 'rlBlacklist'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSettingActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgSetting = null;
    target.rlMsgSetting = null;
    target.rlClearMsg = null;
    target.cbMessage = null;
    target.rlBlacklist = null;
  }
}
