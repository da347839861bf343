/*
 * Connects the views of MineFragment's inflated layout to the fragment's fields and sends their
 * taps to the fragment. The constructor looks up each id under the given root view, casts it to
 * the field's widget type and stores it on the fragment. Eighteen of the views also get a
 * debounced click listener, and all of those listeners call the same onViewClicked(View), so that
 * method must tell the views apart by the view it receives. unbind nulls the fragment's 21 fields,
 * then removes the eighteen listeners through this object's own references, and can succeed only
 * once per binding.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

/**
 * Only a constructor that takes the root view exists, since a fragment, unlike an Activity, has no
 * window decor view to search.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign that the bindings were
   * already cleared.
   */
  private MineFragment target;

  /**
   * Each of these eighteen is the same View object as the matching clickable fragment field. They
   * are kept here because unbind nulls the fragment fields before it removes the listeners.
   */
  private View ivAvatarView;
  private View tvNicknameView;
  private View llStateView;
  private View llHonestView;
  private View llCompanyNameView;
  private View tvPhoneView;
  private View llConnPhoneView;
  private View tvLocateView;
  private View llCompanyLocateView;
  private View tvIntroView;
  private View llCompanyIntroView;
  private View tvBusinessView;
  private View llMainBusinessView;
  private View llWalletView;
  private View llBargainView;
  private View llStoreView;
  private View llServiceView;
  private View llSettingView;

  /**
   * Must run on the main thread after source holds the inflated layout. A missing id or a wrong
   * widget type throws IllegalStateException partway through, and views bound before that point
   * stay assigned with their listeners attached.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null, so every fragment field set here is
    // non-null once the constructor returns. The quoted text only appears in that failure message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView checks the found view against ImageView, so a different widget under iv_avatar
    // fails here rather than at a later use of the field.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener ignores clicks until the main thread resets the library's shared
    // enabled flag after the previous click. A fast double tap therefore calls onViewClicked once,
    // and a tap on one bound view can swallow a near-simultaneous tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not this.target, so it keeps reaching
        // the fragment until unbind removes it from the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_state is bound as a field only: it gets no listener and no private reference, and unbind
    // just nulls its field. tv_honest and tv_name are handled the same way.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'llState' and method 'onViewClicked'");
    target.llState = Utils.castView(view, R.id.ll_state, "field 'llState'", LinearLayout.class);
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHonest = Utils.findRequiredViewAsType(source, R.id.tv_honest, "field 'tvHonest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_honest, "field 'llHonest' and method 'onViewClicked'");
    target.llHonest = Utils.castView(view, R.id.ll_honest, "field 'llHonest'", LinearLayout.class);
    llHonestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_name, "field 'llCompanyName' and method 'onViewClicked'");
    target.llCompanyName = Utils.castView(view, R.id.ll_company_name, "field 'llCompanyName'", LinearLayout.class);
    llCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_phone and ll_conn_phone each get their own listener, so onViewClicked receives either
    // view as p0 and sees two different ids.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_conn_phone, "field 'llConnPhone' and method 'onViewClicked'");
    target.llConnPhone = Utils.castView(view, R.id.ll_conn_phone, "field 'llConnPhone'", LinearLayout.class);
    llConnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_locate, "field 'tvLocate' and method 'onViewClicked'");
    target.tvLocate = Utils.castView(view, R.id.tv_locate, "field 'tvLocate'", TextView.class);
    tvLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_locate, "field 'llCompanyLocate' and method 'onViewClicked'");
    target.llCompanyLocate = Utils.castView(view, R.id.ll_company_locate, "field 'llCompanyLocate'", LinearLayout.class);
    llCompanyLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tvIntro' and method 'onViewClicked'");
    target.tvIntro = Utils.castView(view, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    tvIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_intro, "field 'llCompanyIntro' and method 'onViewClicked'");
    target.llCompanyIntro = Utils.castView(view, R.id.ll_company_intro, "field 'llCompanyIntro'", LinearLayout.class);
    llCompanyIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business, "field 'tvBusiness' and method 'onViewClicked'");
    target.tvBusiness = Utils.castView(view, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    tvBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_business, "field 'llMainBusiness' and method 'onViewClicked'");
    target.llMainBusiness = Utils.castView(view, R.id.ll_main_business, "field 'llMainBusiness'", LinearLayout.class);
    llMainBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bargain, "field 'llBargain' and method 'onViewClicked'");
    target.llBargain = Utils.castView(view, R.id.ll_bargain, "field 'llBargain'", LinearLayout.class);
    llBargainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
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
    MineFragment target = this.target;
    // A repeated call finds target null and throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referencing the fragment and a later call hits the check
    // above.
    this.target = null;

    // After this, fragment code that reads these fields gets null.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvState = null;
    target.llState = null;
    target.tvHonest = null;
    target.llHonest = null;
    target.tvName = null;
    target.llCompanyName = null;
    target.tvPhone = null;
    target.llConnPhone = null;
    target.tvLocate = null;
    target.llCompanyLocate = null;
    target.tvIntro = null;
    target.llCompanyIntro = null;
    target.tvBusiness = null;
    target.llMainBusiness = null;
    target.llWallet = null;
    target.llBargain = null;
    target.llStore = null;
    target.llService = null;
    target.llSetting = null;

    // Removing each listener releases the anonymous class that captured the fragment. The private
    // reference is then dropped, so this object keeps no view either.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
    llHonestView.setOnClickListener(null);
    llHonestView = null;
    llCompanyNameView.setOnClickListener(null);
    llCompanyNameView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    llConnPhoneView.setOnClickListener(null);
    llConnPhoneView = null;
    tvLocateView.setOnClickListener(null);
    tvLocateView = null;
    llCompanyLocateView.setOnClickListener(null);
    llCompanyLocateView = null;
    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
    llCompanyIntroView.setOnClickListener(null);
    llCompanyIntroView = null;
    tvBusinessView.setOnClickListener(null);
    tvBusinessView = null;
    llMainBusinessView.setOnClickListener(null);
    llMainBusinessView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    llBargainView.setOnClickListener(null);
    llBargainView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
  }
}
