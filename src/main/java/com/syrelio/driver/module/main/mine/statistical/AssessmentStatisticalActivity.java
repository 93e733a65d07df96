/*
 * Screen with no behaviour of its own beyond what BaseActivity supplies.
 */
package com.syrelio.driver.module.main.mine.statistical;

import com.syrelio.driver.common.BaseActivity;

public class AssessmentStatisticalActivity extends BaseActivity {
}
