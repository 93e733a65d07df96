/*
 * Finds the required XRecyclerView under R.id.recycler_view and stores it in
 * BillActivity.mXRecyclerView. unbind nulls it and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qianxx.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;

public class BillActivity_ViewBinding<T extends BillActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BillActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field name mXRecyclerView differs from the id recycler_view; the lookup goes by the id.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;

    this.target = null;
  }
}
