package com.syrelio.driver.module.order.setting;

import com.syrelio.driver.common.BaseActivity;

public class OrderSettingActivity extends BaseActivity {
}
