/*
 * Hosts OrderPopupFragment in the content view and forwards the ORDER_UUID and ASSIGN extras into
 * its arguments.
 */
package com.syrelio.driver.module.order.popup;

import android.os.Bundle;

import com.syrelio.driver.common.BaseActivity;

/**
 * 新订单弹窗: shows the order of the ORDER_UUID extra, as an assigned one when ASSIGN is set.
 */
public class OrderPopupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and a second add would stack another copy. A missing ASSIGN extra counts as
        // false.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    OrderPopupFragment.newInstance(getIntent().getStringExtra("ORDER_UUID"),
                            getIntent().getBooleanExtra("ASSIGN", false))).commit();
        }
    }
}
