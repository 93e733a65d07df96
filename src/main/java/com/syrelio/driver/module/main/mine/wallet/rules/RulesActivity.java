/*
 * Screen with no behaviour of its own beyond what BaseActivity supplies.
 */
package com.syrelio.driver.module.main.mine.wallet.rules;

import com.syrelio.driver.common.BaseActivity;

public class RulesActivity extends BaseActivity {
}
