/*
 * Binds the views of AuthenticateServerActivity's layout into its fields by id, and sends clicks
 * on the next-step button to the activity's onViewClicked. unbind later clears those fields and
 * detaches the click listener. The one-argument constructor searches the window's decor view, so
 * the activity's content must already be set. The other constructor accepts any root view. Each
 * binding can be unbound once; a second unbind throws.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class AuthenticateServerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private AuthenticateServerActivity target;

  /**
   * Kept so unbind can detach the click listener; no other bound view gets a listener, so only
   * this one needs cleanup.
   */
  private View view2131296326;

  @UiThread
  public AuthenticateServerActivity_ViewBinding(AuthenticateServerActivity target) {
    // Uses the decor view as the search root, so every id below must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticateServerActivity_ViewBinding(final AuthenticateServerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the layout must contain every one of these ids.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.ivAddFront = Utils.findRequiredViewAsType(source, R.id.iv_add_front, "field 'ivAddFront'", ImageView.class);
    target.recyclerFront = Utils.findRequiredViewAsType(source, R.id.recycler_front, "field 'recyclerFront'", RecyclerView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivAddBack = Utils.findRequiredViewAsType(source, R.id.iv_add_back, "field 'ivAddBack'", ImageView.class);
    target.recyclerBack = Utils.findRequiredViewAsType(source, R.id.recycler_back, "field 'recyclerBack'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivAddHandler = Utils.findRequiredViewAsType(source, R.id.iv_add_handler, "field 'ivAddHandler'", ImageView.class);
    target.recyclerHandler = Utils.findRequiredViewAsType(source, R.id.recycler_handler, "field 'recyclerHandler'", RecyclerView.class);
    target.ivHandler = Utils.findRequiredViewAsType(source, R.id.iv_handler, "field 'ivHandler'", ImageView.class);
    target.etBusinessNum = Utils.findRequiredViewAsType(source, R.id.et_business_num, "field 'etBusinessNum'", EditText.class);
    target.etManagerRange = Utils.findRequiredViewAsType(source, R.id.et_manager_range, "field 'etManagerRange'", EditText.class);
    target.ivAddBusiness = Utils.findRequiredViewAsType(source, R.id.iv_add_business, "field 'ivAddBusiness'", ImageView.class);
    target.recyclerBusiness = Utils.findRequiredViewAsType(source, R.id.recycler_business, "field 'recyclerBusiness'", RecyclerView.class);
    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    // Looked up once and then cast, because the same view serves both as the btnNextStep field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view2131296326 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on next step
    // reaches onViewClicked once.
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
    AuthenticateServerActivity target = this.target;
    // Nulling target before clearing the fields makes a second call fail here rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCardNum = null;
    target.ivAddFront = null;
    target.recyclerFront = null;
    target.ivFront = null;
    target.ivAddBack = null;
    target.recyclerBack = null;
    target.ivBack = null;
    target.ivAddHandler = null;
    target.recyclerHandler = null;
    target.ivHandler = null;
    target.etBusinessNum = null;
    target.etManagerRange = null;
    target.ivAddBusiness = null;
    target.recyclerBusiness = null;
    target.ivBusiness = null;
    target.btnNextStep = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // activity.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
  }
}
