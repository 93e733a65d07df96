package com.syrelio.driver.module.main.mine.evaluation;

import com.syrelio.driver.common.BaseActivity;

/**
 * Screen with no behaviour of its own beyond what BaseActivity supplies.
 */
public class EvaluationActivity extends BaseActivity {
}
