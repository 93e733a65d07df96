package com.syrelio.driver.module.main.mine.message;

import com.syrelio.driver.common.BaseActivity;

/**
 * Screen with no behaviour of its own beyond what BaseActivity supplies.
 */
public class MessageActivity extends BaseActivity {
}
