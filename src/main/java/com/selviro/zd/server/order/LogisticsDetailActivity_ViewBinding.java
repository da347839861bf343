/*
 * Fills the view fields of a LogisticsDetailActivity from its layout and routes clicks on the
 * update-log view to the activity's onViewClicked; unbind reverses both. The one-argument
 * constructor searches under the window's decor view, while the two-argument one accepts any root
 * view. Each required view must exist under that root with the expected type, or the lookup
 * throws. Binding happens once in a constructor, and unbind may then be called at most once,
 * because a second call throws IllegalStateException.
 */
package com.selviro.zd.server.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null means the bindings were already cleared.
   */
  private LogisticsDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view2131297059;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target) {
    // The decor view is used as the root, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDetailActivity_ViewBinding(final LogisticsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
    target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tv_consignee_info, "field 'tvConsigneeInfo'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tvLogNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvLogNum'", TextView.class);
    // Fetched once as a plain View because it serves as both a field and a click source; castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_update_log, "field 'tvUpdateLog' and method 'onViewClicked'");
    target.tvUpdateLog = Utils.castView(view, R.id.tv_update_log, "field 'tvUpdateLog'", TextView.class);
    view2131297059 = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that a repeated call fails at the check above.
    this.target = null;

    target.tvDealNum = null;
    target.tvConsigneeInfo = null;
    target.tvLogCompany = null;
    target.llCompany = null;
    target.tvLogNum = null;
    target.tvUpdateLog = null;
    target.recyclerView = null;

    // Removing the listener breaks the reference from the view back to the activity that the
    // anonymous listener holds.
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
  }
}
