/*
 * Screen with no behaviour of its own beyond what BaseActivity supplies.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import com.syrelio.driver.common.BaseActivity;

public class WithdrawaleRecordActivity extends BaseActivity {
}
