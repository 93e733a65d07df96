/*
 * Connects OrderSettingFragment's eight view fields to a given root view and wires the complete
 * button to its no-argument onClick; unbind clears both. Every field lookup is required, so a
 * missing or wrongly typed view throws during construction.
 */
package com.syrelio.driver.module.order.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.select.SelectView;
import com.syrelio.driver.widget.slide.SlideSwitch;

public class OrderSettingFragment_ViewBinding<T extends OrderSettingFragment> implements Unbinder {
  protected T target;

  /**
   * Only the complete button gets a listener, so it is the one view kept for unbind to detach.
   */
  private View view2131624285;

  @UiThread
  public OrderSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSsType = Utils.findRequiredViewAsType(source, R.id.ss_type, "field 'mSsType'", SlideSwitch.class);
    target.mSsConfig = Utils.findRequiredViewAsType(source, R.id.ss_config, "field 'mSsConfig'", SlideSwitch.class);
    target.mSsConfig2 = Utils.findRequiredViewAsType(source, R.id.ss_config2, "field 'mSsConfig2'", SlideSwitch.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mLayoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mLayoutTag'", LinearLayout.class);
    target.mSvAddress = Utils.findRequiredViewAsType(source, R.id.sv_address, "field 'mSvAddress'", SelectView.class);
    target.mSvStart = Utils.findRequiredViewAsType(source, R.id.sv_start, "field 'mSvStart'", SelectView.class);
    target.mSvEnd = Utils.findRequiredViewAsType(source, R.id.sv_end, "field 'mSvEnd'", SelectView.class);
    // The complete button has no field in the fragment. It is looked up only to attach the
    // debounced click that calls target.onClick().
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    view2131624285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSsType = null;
    target.mSsConfig = null;
    target.mSsConfig2 = null;
    target.mTvTag = null;
    target.mLayoutTag = null;
    target.mSvAddress = null;
    target.mSvStart = null;
    target.mSvEnd = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the fragment.
    view2131624285.setOnClickListener(null);
    view2131624285 = null;

    this.target = null;
  }
}
