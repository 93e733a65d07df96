/*
 * Screen with no behaviour of its own beyond what BaseActivity supplies.
 */
package com.syrelio.driver.module.order.detail;

import com.syrelio.driver.common.BaseActivity;

public class OrderDetailActivity extends BaseActivity {
}
