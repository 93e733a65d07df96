/*
 * Wires SettingActivity to its layout. The constructor looks up each required view in source and
 * stores it in the activity's fields. It routes the five row clicks to target.onClick and keeps
 * those rows in private fields. unbind undoes all of this. The constructor must run before any of
 * those fields are read. unbind may run only once: it sets target to null, so a second call throws
 * IllegalStateException.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable rows, kept so unbind can still detach their listeners after
   * the activity's own fields have been nulled.
   */
  private View rlModifyTitleView;

  private View rlVolumeView;

  private View rlUpdateView;

  private View rlAboutView;

  private View rlLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so the
    // layout must contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.rl_modify_title, "field 'rl_modify_title' and method 'onClick'");
    target.rl_modify_title = Utils.castView(view, R.id.rl_modify_title, "field 'rl_modify_title'", RelativeLayout.class);
    rlModifyTitleView = view;
    // DebouncingOnClickListener drops repeat taps until its posted reset has run on the main
    // thread. All rows share one handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_volume, "field 'rl_volume' and method 'onClick'");
    target.rl_volume = Utils.castView(view, R.id.rl_volume, "field 'rl_volume'", RelativeLayout.class);
    rlVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rl_update' and method 'onClick'");
    target.rl_update = Utils.castView(view, R.id.rl_update, "field 'rl_update'", RelativeLayout.class);
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onClick'");
    target.rl_about = Utils.castView(view, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // switch_light gets no listener here, so its changes must be handled by the activity itself.
    target.switch_light = Utils.findRequiredViewAsType(source, R.id.switch_light, "field 'switch_light'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onClick'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDebug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'mTvDebug'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields and the listeners below drops the references between the views and the
    // activity, so neither keeps the other reachable after the screen is gone.
    target.rl_modify_title = null;
    target.rl_volume = null;
    target.rl_update = null;
    target.rl_about = null;
    target.switch_light = null;
    target.rl_logout = null;
    target.mTvDebug = null;

    rlModifyTitleView.setOnClickListener(null);
    rlModifyTitleView = null;
    rlVolumeView.setOnClickListener(null);
    rlVolumeView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;

    this.target = null;
  }
}
