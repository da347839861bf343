/*
 * Binds ClientDetailInfoActivity's views and routes clicks on the order row and the send button to
 * its onViewClicked. The clickable views are also kept in this object's own fields so that unbind
 * can remove their listeners after the activity's fields are nulled. Clicks go through
 * DebouncingOnClickListener, which drops a second click that arrives before the first has been
 * handled.
 */
package com.selviro.zd.server.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class ClientDetailInfoActivity_ViewBinding implements Unbinder {
  private ClientDetailInfoActivity target;

  private View llOrderView;
  private View btnSendView;

  @UiThread
  public ClientDetailInfoActivity_ViewBinding(ClientDetailInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientDetailInfoActivity_ViewBinding(final ClientDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    // findRequiredView followed by castView is used instead of a single call because the raw View
    // is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    // target is final so the anonymous listener can call it; the listener keeps a reference to the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientDetailInfoActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvRate = null;
    target.llOrder = null;
    target.btnSend = null;

    // Listeners are removed so the views no longer reach the activity through them.
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
