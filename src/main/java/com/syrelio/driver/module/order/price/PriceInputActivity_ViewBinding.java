/*
 * Connects PriceInputActivity's fields and handlers to the views under a given root view, and
 * detaches them again. The constructor looks up each required view and stores it in the target's
 * field. It wires clicks on the phone, confirm and cash views to target.onClick, and text changes
 * in the price field to target.onText. unbind undoes all of this and may be called only once.
 */
package com.syrelio.driver.module.order.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qianxx.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.widget.ImageViewPlus;

public class PriceInputActivity_ViewBinding<T extends PriceInputActivity> implements Unbinder {
  protected T target;

  /**
   * The views that carry a listener are kept in these fields, so that unbind can remove exactly
   * those listeners.
   */
  private View view2131624337;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131624132TextWatcher;

  private View view2131624132;

  private View view2131624133;

  private View view2131624134;

  @UiThread
  public PriceInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
    // type. A layout lacking any of these ids therefore fails at bind time.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // The phone view is fetched untyped first, so the same reference can be cast into mIvPhone and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageViewPlus.class);
    view2131624337 = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the current
    // one. It then forwards the view so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_price, "field 'mEtPrice' and method 'onText'");
    target.mEtPrice = Utils.castView(view, R.id.et_price, "field 'mEtPrice'", EditText.class);
    view2131624132 = view;
    // Only onTextChanged is forwarded, and only with the new text. The start, before and count
    // arguments are dropped, and the other two callbacks do nothing.
    view2131624132TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onText(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624132TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onClick'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_received_cash, "field 'mTvReceivedCash' and method 'onClick'");
    target.mTvReceivedCash = Utils.castView(view, R.id.tv_received_cash, "field 'mTvReceivedCash'", TextView.class);
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding on to views once it is unbound.
    target.mHeadView = null;
    target.mIvAvatar = null;
    target.mTvInfo = null;
    target.mIvPhone = null;
    target.mEtPrice = null;
    target.mTvCheck = null;
    target.mTvReceivedCash = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the target.
    view2131624337.setOnClickListener(null);
    view2131624337 = null;
    ((TextView) view2131624132).removeTextChangedListener(view2131624132TextWatcher);
    view2131624132TextWatcher = null;
    view2131624132 = null;
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;

    this.target = null;
  }
}
