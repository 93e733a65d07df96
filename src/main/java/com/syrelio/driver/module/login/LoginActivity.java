/*
 * Login screen; start opens it from any given context, with no extras or flags.
 */
package com.syrelio.driver.module.login;

import android.content.Context;
import android.content.Intent;

import com.syrelio.driver.common.BaseActivity;

public class LoginActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
