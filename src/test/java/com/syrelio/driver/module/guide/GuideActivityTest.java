/*
 * Checks the guide's last page. Its start button is hidden on the first page and appears once the
 * pager reaches index 2. A tap on it stores IS_NOT_FIRST and starts LoginActivity.
 */
package com.syrelio.driver.module.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends AppTestBase {

    @Test
    public void lastPageStartButtonMarksTheGuideSeenAndOpensLogin() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // findViewById on the pager returns the first page's tv_start, which must be hidden there.
        assertEquals(View.GONE, pager.findViewById(R.id.tv_start).getVisibility());
        pager.setCurrentItem(2, false);
        idle();
        // After idling, the pager's last child is taken to hold the page just shown, and tv_start
        // is read from it.
        View start = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.tv_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(Application.getAppComponent().sp().getBoolean("IS_NOT_FIRST"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
