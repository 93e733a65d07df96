/*
 * Hosts OrderSettingFragment as the whole content of the screen.
 */
package com.syrelio.driver.module.order.setting;

import android.os.Bundle;

import com.syrelio.driver.common.BaseActivity;

/**
 * 接单设置页面
 */
public class OrderSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, OrderSettingFragment.newInstance()).commit();
        }
    }
}
