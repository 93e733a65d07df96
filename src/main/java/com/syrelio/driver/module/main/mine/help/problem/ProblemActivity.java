package com.syrelio.driver.module.main.mine.help.problem;

import com.syrelio.driver.common.BaseActivity;

/**
 * Screen with no behaviour of its own beyond what BaseActivity supplies.
 */
public class ProblemActivity extends BaseActivity {
}
