/*
 * Binds VolumeActivity's views and click handlers for ButterKnife. The constructor looks up each
 * view in the source view, assigns it to the activity's field, and routes clicks on both rows to
 * VolumeActivity.onClick. unbind reverses this by clearing fields and listeners. It may be called
 * only once per binding.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class VolumeActivity_ViewBinding<T extends VolumeActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  protected T target;

  /**
   * The clickable rows are kept here, separately from the target, so unbind can still remove their
   * listeners after the target fields are cleared.
   */
  private View rlSystemVolumeView;
  private View rlImmobilizationVolumeView;

  @UiThread
  public VolumeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that names the field and method when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_system_volume, "field 'rl_system_volume' and method 'onClick'");
    target.rl_system_volume = Utils.castView(view, R.id.rl_system_volume, "field 'rl_system_volume'", RelativeLayout.class);
    rlSystemVolumeView = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_system_volume = Utils.findRequiredViewAsType(source, R.id.tv_system_volume, "field 'tv_system_volume'", TextView.class);
    target.iv_hook1 = Utils.findRequiredViewAsType(source, R.id.iv_hook1, "field 'iv_hook1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_immobilization_volume, "field 'rl_immobilization_volume' and method 'onClick'");
    target.rl_immobilization_volume = Utils.castView(view, R.id.rl_immobilization_volume, "field 'rl_immobilization_volume'", RelativeLayout.class);
    rlImmobilizationVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_immobilization_volume = Utils.findRequiredViewAsType(source, R.id.tv_immobilization_volume, "field 'tv_immobilization_volume'", TextView.class);
    target.iv_hook2 = Utils.findRequiredViewAsType(source, R.id.iv_hook2, "field 'iv_hook2'", ImageView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_system_volume = null;
    target.tv_system_volume = null;
    target.iv_hook1 = null;
    target.rl_immobilization_volume = null;
    target.tv_immobilization_volume = null;
    target.iv_hook2 = null;
    target.seek_bar = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it after unbinding.
    rlSystemVolumeView.setOnClickListener(null);
    rlSystemVolumeView = null;
    rlImmobilizationVolumeView.setOnClickListener(null);
    rlImmobilizationVolumeView = null;

    this.target = null;
  }
}
