/*
 * Binds the views of HomeFragment by id and releases them again. The constructor looks up each
 * annotated view in the inflated layout and writes it into the matching field of the fragment.
 * unbind then clears those fields so that the fragment stops holding the view tree. Each binding
 * instance can be unbound only once.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.youth.banner.Banner;
import com.selviro.zd.server.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at once, with the
    // quoted field name in the message, instead of leaving a null field.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.tvTodayPay = Utils.findRequiredViewAsType(source, R.id.tv_today_pay, "field 'tvTodayPay'", TextView.class);
    target.tvYesterdayPay = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_pay, "field 'tvYesterdayPay'", TextView.class);
    target.tvWeekPay = Utils.findRequiredViewAsType(source, R.id.tv_week_pay, "field 'tvWeekPay'", TextView.class);
    target.tvMonthPay = Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvMonthPay'", TextView.class);
    target.tvTodayScan = Utils.findRequiredViewAsType(source, R.id.tv_today_scan, "field 'tvTodayScan'", TextView.class);
    target.tvYesterdayScan = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_scan, "field 'tvYesterdayScan'", TextView.class);
    target.tvWeekScan = Utils.findRequiredViewAsType(source, R.id.tv_week_scan, "field 'tvWeekScan'", TextView.class);
    target.tvMonthScan = Utils.findRequiredViewAsType(source, R.id.tv_month_scan, "field 'tvMonthScan'", TextView.class);
    target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'tvTodayOrder'", TextView.class);
    target.tvYesterdayOrder = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_order, "field 'tvYesterdayOrder'", TextView.class);
    target.tvWeekOrder = Utils.findRequiredViewAsType(source, R.id.tv_week_order, "field 'tvWeekOrder'", TextView.class);
    target.tvMonthOrder = Utils.findRequiredViewAsType(source, R.id.tv_month_order, "field 'tvMonthOrder'", TextView.class);
    target.tvTodayBuyer = Utils.findRequiredViewAsType(source, R.id.tv_today_buyer, "field 'tvTodayBuyer'", TextView.class);
    target.tvYesterdayBuyer = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_buyer, "field 'tvYesterdayBuyer'", TextView.class);
    target.tvTodayPrice = Utils.findRequiredViewAsType(source, R.id.tv_today_price, "field 'tvTodayPrice'", TextView.class);
    target.tvYesterdayPrice = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_price, "field 'tvYesterdayPrice'", TextView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails loudly instead of silently clearing fields that a newer binding may have
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the views, so the fragment must not touch them after this
    // point; the delayed refresh callback in HomeFragment checks xRefreshView for null for this
    // reason.
    target.homeBanner = null;
    target.tvTodayPay = null;
    target.tvYesterdayPay = null;
    target.tvWeekPay = null;
    target.tvMonthPay = null;
    target.tvTodayScan = null;
    target.tvYesterdayScan = null;
    target.tvWeekScan = null;
    target.tvMonthScan = null;
    target.tvTodayOrder = null;
    target.tvYesterdayOrder = null;
    target.tvWeekOrder = null;
    target.tvMonthOrder = null;
    target.tvTodayBuyer = null;
    target.tvYesterdayBuyer = null;
    target.tvTodayPrice = null;
    target.tvYesterdayPrice = null;
    target.xRefreshView = null;
  }
}
