/*
 * An empty screen class; it inherits everything from BaseActivity and adds nothing.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.common.BaseActivity;

public class PriceCheckActivity extends BaseActivity {
}
