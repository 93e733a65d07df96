/*
 * Pages through IMAGES in a ViewPager; start, once called, records in SP that the guide was seen
 * and routes to login or main by the saved token.
 */
package com.syrelio.driver.module.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.qianxx.network.RetrofitRequestTool;
import com.qianxx.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;

import javax.inject.Inject;

/**
 * The guide shown on the first launch: one page per image, the last with the start button.
 */
public class GuideActivity extends BaseActivity {
    /**
     * Page order follows this array, and its length sets both the page count and which page is
     * last.
     */
    private static final int[] IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Inject
    SP mSP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Injection fills mSP, which start needs.
        getAppComponent().inject(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // With three images, only position 2 gets the last-page flag.
                return GuideItemFragment.newInstance(IMAGES[position], position == IMAGES.length - 1);
            }

            @Override
            public int getCount() {
                return IMAGES.length;
            }
        });
    }

    /**
     * Marks the guide as seen and opens login, or main with a saved token.
     */
    public void start() {
        mSP.putBoolean("IS_NOT_FIRST", true);
        String token = RetrofitRequestTool.getToken(mSP);
        // An empty or missing token opens login; any other token opens main.
        startActivity(new Intent(this, TextUtils.isEmpty(token) ? LoginActivity.class : MainActivity.class));
        // Finishing drops the guide from the back stack, so back does not return to it.
        finish();
    }
}
