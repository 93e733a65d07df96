/*
 * Launches screens: each static method builds an explicit Intent for one activity, attaches any
 * ids it needs as extras and starts it from the given context. None adds FLAG_ACTIVITY_NEW_TASK,
 * so the context is expected to be an Activity. The order detail, price check and ongoing order
 * screens all receive their identifier under the ORDER_UUID key, and only openOrder sets launch
 * flags.
 */
package com.syrelio.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syrelio.driver.module.account.modify.PwdModifyActivity;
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

public class Navigate {

    /**
     * orderUUID and refresh travel as the ORDER_UUID and REFRESH extras, and the detail screen can
     * read them only under these exact keys.
     */
    public static void openOrder(Context context, String orderUUID, boolean refresh) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // With CLEAR_TOP, if an order detail screen is already in the task, the activities above
        // it are finished, so opening it again returns to that place instead of piling another
        // copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ORDER_UUID", orderUUID);
        intent.putExtra("REFRESH", refresh);
        context.startActivity(intent);
    }

    public static void openPriceCheck(Context context, String priceCheckUuid) {
        Intent intent = new Intent(context, PriceCheckActivity.class);
        // The price check id reuses the ORDER_UUID key, so the price check screen must read that
        // key, not one named after price checks.
        intent.putExtra("ORDER_UUID", priceCheckUuid);
        context.startActivity(intent);
    }

    /**
     * Unlike openOrder, no flags are set and no REFRESH extra is sent.
     */
    public static void openOrderOngoing(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderOngoingActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(intent);
    }

    /**
     * The cast means context must be an Activity, or a ClassCastException is thrown after the
     * screen has already been started.
     */
    public static void openOrderSetting(Context context) {
        Intent intent = new Intent(context, OrderSettingActivity.class);
        // overridePendingTransition(0, 0) must come right after startActivity to take effect, so
        // the settings screen opens with no enter or exit animation.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * 打开我的钱包页面
     */
    public static void openMyWallet(Context context) {
        // Here and in the other wallet screens below, the Intent carries no extras.
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开提现页面
     */
    public static void openWithdrawal(Context context) {
        Intent intent=new Intent(context, WithdrawalActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开账单页面
     */
    public static void openBill(Context context) {
        Intent intent=new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开提现查询页面
     */
    public static void openWithdrawalRecord(Context context) {
        Intent intent=new Intent(context, WithdrawaleRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开规则页面
     */
    public static void openRules(Context context) {
        Intent intent=new Intent(context, RulesActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳入我的评价
     */
    public static void openEvaluation(Context context) {
        Intent intent = new Intent(context, EvaluationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳入评价统计
     */
    public static void openAssenssmentStatisitcal(Context context) {
        // Like the evaluation screen above it, the statistics screen is opened without any driver
        // or order id.
        Intent intent = new Intent(context, AssessmentStatisticalActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳入设置
     */
    public static void openSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void openVolume(Context context) {
        Intent intent = new Intent(context, VolumeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳入帮助中心
     */
    public static void openHelpCenter(Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        context.startActivity(intent);
    }

    public static void openMessageCenter(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    public static void openAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static void openPwdModify(Context context) {
        Intent intent = new Intent(context, PwdModifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至意见反馈页面
     * @param context 调用者上下文
     */
    public static void openFeedback(Context context){
        Intent intent =new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至提现详情页面
     */
    public static void openWithdrawaleDetail(Context context,String cashUuid){
        Intent intent=new Intent(context,WithdrawDetailsActivity.class);
        // The record id goes in under the lowercase key cashUuid, not ORDER_UUID, so the details
        // screen must read it by that exact name.
        intent.putExtra("cashUuid",cashUuid);
        context.startActivity(intent);
    }

    /**
     * 跳转到问题详情
     */
    public static void openProblem(Context context, FaqVO faq) {
        Intent intent=new Intent(context,ProblemActivity.class);
        // The whole FaqVO goes in under the key faq. This putExtra call compiles only if FaqVO is
        // Serializable or Parcelable, and the problem screen must read it back with the matching
        // getter.
        intent.putExtra("faq",faq);
        context.startActivity(intent);
    }
}
