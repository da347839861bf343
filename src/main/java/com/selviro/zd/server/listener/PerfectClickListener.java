/*
 * Subclasses put their click handling in onNoDoubleClick. onClick forwards a click right away when
 * it comes from a view other than the last one clicked. For a repeat on the same view, it forwards
 * only after more than a second has passed.
 */
package com.selviro.zd.server.listener;

import android.view.View;

import java.util.Calendar;

/** Swallows repeated clicks on the same view that come within MIN_CLICK_DELAY_TIME. */
public abstract class PerfectClickListener implements View.OnClickListener {
  private static final long MIN_CLICK_DELAY_TIME = 1000;
  private int id = -1;
  private long lastClickTime = 0;

  protected abstract void onNoDoubleClick(View v);

  @Override
  public void onClick(View v) {
    long currentTime = Calendar.getInstance().getTimeInMillis();
    int viewId = v.getId();
    if (id != viewId) {
      id = viewId;
      lastClickTime = currentTime;
      onNoDoubleClick(v);
      return;
    }
    // A dropped click leaves lastClickTime unchanged, so clicks at 0, 800 and 1500 ms on one view
    // fire at 0 and 1500 ms (1500 - 0 > 1000).
    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
      lastClickTime = currentTime;
      onNoDoubleClick(v);
    }

  }
}
