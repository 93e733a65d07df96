/*
 * A screen that adds nothing to BaseActivity's shared behavior.
 */
package com.syrelio.driver.module.account.modify;

import com.syrelio.driver.common.BaseActivity;

public class PwdModifyActivity extends BaseActivity {
}
