/*
 * Screen with no behaviour of its own beyond what BaseActivity supplies.
 */
package com.syrelio.driver.module.order.ongoing;

import com.syrelio.driver.common.BaseActivity;

public class OrderOngoingActivity extends BaseActivity {
}
