package com.syrelio.driver.module.main;

import com.syrelio.driver.common.BaseActivity;

public class MainActivity extends BaseActivity {
}
