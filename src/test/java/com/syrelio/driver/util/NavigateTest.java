/*
 * Checks every Navigate launcher from a LoginActivity that serves only as the host. Each call is
 * followed by opened(), which takes the next recorded intent, checks its target class and that the
 * manifest resolves it, and returns it. The returned intent lets extras and flags be checked for
 * launchers that take arguments; the rest are checked only for target and registration.
 */
package com.syrelio.driver.util;

import android.app.Activity;
import android.content.Intent;

import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.module.account.modify.PwdModifyActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationActivity;
import com.syrelio.driver.module.main.mine.help.HelpCenterActivity;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackActivity;
import com.syrelio.driver.module.main.mine.help.problem.ProblemActivity;
import com.syrelio.driver.module.main.mine.message.MessageActivity;
import com.syrelio.driver.module.main.mine.setting.SettingActivity;
import com.syrelio.driver.module.main.mine.setting.about.AboutActivity;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeActivity;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.main.mine.wallet.bill.BillActivity;
import com.syrelio.driver.module.main.mine.wallet.rules.RulesActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.module.order.price.PriceCheckActivity;
import com.syrelio.driver.module.order.setting.OrderSettingActivity;
import com.syrelio.driver.module.vo.FaqVO;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NavigateTest extends AppTestBase {
    /**
     * The host activity, whose shadow records every intent it starts; it must be set before
     * opened() is called.
     */
    private Activity mActivity;

    /** Asserts that the activity is registered and was started, and gives its intent. */
    private Intent opened(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each launcher must be checked
        // before the next one is called. A launcher that started nothing would give null here and
        // fail on getComponent.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // resolveActivity gives null for an activity missing from the manifest. This catches a
        // screen that can be launched in code but is not declared.
        assertTrue(mActivity.getPackageManager().resolveActivity(intent, 0) != null);
        return intent;
    }

    @Test
    public void eachLauncherOpensItsScreenWithItsExtras() {
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Navigate.openOrder(mActivity, "order-1", true);
        Intent order = opened(OrderDetailActivity.class);
        assertEquals("order-1", order.getStringExtra("ORDER_UUID"));
        assertTrue(order.getBooleanExtra("REFRESH", false));
        // The flags must equal CLEAR_TOP exactly, so adding any other flag to the order intent
        // fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, order.getFlags());
        Navigate.openPriceCheck(mActivity, "check-1");
        assertEquals("check-1", opened(PriceCheckActivity.class).getStringExtra("ORDER_UUID"));
        Navigate.openOrderOngoing(mActivity, "order-2");
        assertEquals("order-2", opened(OrderOngoingActivity.class).getStringExtra("ORDER_UUID"));
        Navigate.openWithdrawaleDetail(mActivity, "cash-1");
        // Withdrawal details take the uuid under cashUuid, not ORDER_UUID.
        assertEquals("cash-1", opened(WithdrawDetailsActivity.class).getStringExtra("cashUuid"));
        FaqVO faq = new FaqVO();
        Navigate.openProblem(mActivity, faq);
        // assertSame requires the very FaqVO instance passed in, not merely an equal one.
        assertSame(faq, opened(ProblemActivity.class).getSerializableExtra("faq"));

        Navigate.openOrderSetting(mActivity);
        opened(OrderSettingActivity.class);
        Navigate.openMyWallet(mActivity);
        opened(MyWalletActivity.class);
        Navigate.openWithdrawal(mActivity);
        opened(WithdrawalActivity.class);
        Navigate.openBill(mActivity);
        opened(BillActivity.class);
        Navigate.openWithdrawalRecord(mActivity);
        opened(WithdrawaleRecordActivity.class);
        Navigate.openRules(mActivity);
        opened(RulesActivity.class);
        Navigate.openEvaluation(mActivity);
        opened(EvaluationActivity.class);
        Navigate.openAssenssmentStatisitcal(mActivity);
        opened(AssessmentStatisticalActivity.class);
        Navigate.openSetting(mActivity);
        opened(SettingActivity.class);
        Navigate.openVolume(mActivity);
        opened(VolumeActivity.class);
        Navigate.openHelpCenter(mActivity);
        opened(HelpCenterActivity.class);
        Navigate.openMessageCenter(mActivity);
        opened(MessageActivity.class);
        Navigate.openAbout(mActivity);
        opened(AboutActivity.class);
        Navigate.openPwdModify(mActivity);
        opened(PwdModifyActivity.class);
        Navigate.openFeedback(mActivity);
        opened(FeedbackActivity.class);
    }
}
