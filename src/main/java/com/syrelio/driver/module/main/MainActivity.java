/*
 * Hosts HomeFragment and ties the socket client's start and stop to this activity's life.
 */
package com.syrelio.driver.module.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.qianxx.network.RetrofitRequestTool;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.home.HomeFragment;

/**
 * Shows the home; with a saved token it keeps the push connection while it lives.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so adding it only on first
        // creation avoids two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
        if (!TextUtils.isEmpty(RetrofitRequestTool.getToken(getAppComponent().sp()))) {
            getAppComponent().socketClient().start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the client even when no token started it.
        getAppComponent().socketClient().stop();
        super.onDestroy();
    }
}
