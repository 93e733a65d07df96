/*
 * Shows the driver's wallet screen. On each resume and on each pull-to-refresh it asks the
 * injected presenter for driver info, and the presenter answers through showDriverInfo, which
 * fills in the balance, fee title and withdrawal button. When start is given a message uuid,
 * onCreate also asks the presenter to update that message, and updateSuccess then posts an event
 * carrying the uuid on the default EventBus. Clicks on the rows and buttons open other screens
 * through Navigate.
 */
package com.syrelio.driver.module.main.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.module.main.mine.wallet.dagger.DaggerMyWalletComponent;
import com.syrelio.driver.module.main.mine.wallet.dagger.MyWalletModule;
import com.syrelio.driver.module.vo.MyWalletVO;
import com.syrelio.driver.util.Navigate;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MyWalletActivity extends BaseActivity implements MyWalletContract.View, SwipeRefreshLayout.OnRefreshListener {
   public static final String MESSAGE_UUID = "MESSAGE_UUID";
   public static final String MESSAGE_STATUS = "MESSAGE_STATUS";
   @BindView(R.id.tv_balance)
   TextView mTvBalance;
   @BindView(R.id.btn_withdrawal)
   Button mBtnWithdrawal;
   @BindView(R.id.rl_bill)
   RelativeLayout mRlBill;
   @BindView(R.id.tv_poundage_title)
   TextView mTvPoundageTitle;
   @BindView(R.id.rl_withdrawal_record)
   RelativeLayout mRlWithdrawalRecord;
   @BindView(R.id.rl_specification)
   RelativeLayout mRlSpecification;
   @BindView(R.id.swipe_refresh_layout)
   SwipeRefreshLayout mSwipeRefreshLayout;

   @Inject
   MyWalletPresenter mPresenter;

   /**
    * Callers pass the uuid and status of the message that led here; a null uuid skips the message
    * update in onCreate.
    */
   public static void start(Context context, String msgUuid, int msgStatus) {
      Intent starter = new Intent(context, MyWalletActivity.class);
      starter.putExtra(MESSAGE_UUID, msgUuid);
      starter.putExtra(MESSAGE_STATUS, msgStatus);
      context.startActivity(starter);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_my_wallet);
      // Binding comes first because mSwipeRefreshLayout and the withdrawal views are used later in
      // this method. Injection must finish before mPresenter is called for the message update.
      ButterKnife.bind(this);
      DaggerMyWalletComponent.builder()
         .appComponent(Application.getAppComponent())
         .myWalletModule(new MyWalletModule(this))
         .build()
         .inject(this);
      mSwipeRefreshLayout.setOnRefreshListener(this);
      String msgUuid = getIntent().getStringExtra(MESSAGE_UUID);
      // A missing status extra reads as 0.
      int msgStatus = getIntent().getIntExtra(MESSAGE_STATUS, 0);
      if (msgUuid != null) {
         mPresenter.updateMsg(msgUuid, msgStatus);
      }
      // Withdrawal is not offered in these app builds
      if ("BrandGDriver".equals("Q201705BrandA")
         || "BrandGDriver".equals("Q201705BrandB")
         || "BrandGDriver".equals("Q201704BrandC")
         || "BrandGDriver".equals("Q201704BrandD")
         || "BrandGDriver".equals("Q201705BrandE")
         || "BrandGDriver".equals("BrandFSpecial")
         || "BrandGDriver".equals("BrandFTaxi")
         || "BrandGDriver".equals("BrandGDriver")
         || "BrandGDriver".equals("BrandGTaxi")) {
         // Every operand is a constant string and one pair is equal, so these three views are
         // hidden and disabled on every start. showDriverInfo later changes only the button's
         // enabled state and background, never its visibility.
         mBtnWithdrawal.setVisibility(View.GONE);
         mBtnWithdrawal.setEnabled(false);
         mTvPoundageTitle.setVisibility(View.GONE);
         mTvPoundageTitle.setEnabled(false);
         mRlWithdrawalRecord.setVisibility(View.GONE);
         mRlWithdrawalRecord.setEnabled(false);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Runs on every resume, including a return from the withdrawal or bill screens, so the
      // balance is reloaded each time.
      mPresenter.reqDriverInfo();
   }

   @OnClick({R.id.btn_withdrawal, R.id.rl_bill, R.id.rl_withdrawal_record, R.id.rl_specification, R.id.img_head_left})
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.img_head_left:
            finish();
            break;
         case R.id.btn_withdrawal:
            Navigate.openWithdrawal(this);
            break;
         case R.id.rl_bill:
            Navigate.openBill(this);
            break;
         case R.id.rl_withdrawal_record:
            Navigate.openWithdrawalRecord(this);
            break;
         case R.id.rl_specification:
            Navigate.openRules(this);
            break;
      }
   }

   @Override
   public int getBarColor() {
      return R.color.theme_color;
   }

   @Override
   public boolean isActive() {
      return false;
   }

   @Override
   public void onRefresh() {
      mPresenter.reqDriverInfo();
   }

   @Override
   public void showDriverInfo(MyWalletVO vo) {
      // Stops the refresh spinner whether the load came from onResume or from a pull.
      mSwipeRefreshLayout.setRefreshing(false);
      // Shows one decimal place in the default locale; for example, a balance of 12.36 shows as
      // 12.4.
      mTvBalance.setText(String.format("%.01f", vo.balance));
      mTvPoundageTitle.setText(vo.poundageTitle);
      // Only a flag of exactly 1 enables withdrawal. Any other value disables the button and sets
      // the unpressable background.
      if (vo.canWishdraw == 1) {
         mBtnWithdrawal.setEnabled(true);
         mBtnWithdrawal.setBackgroundResource(R.drawable.sel_dark_btn);
      } else {
         mBtnWithdrawal.setEnabled(false);
         mBtnWithdrawal.setBackgroundResource(R.drawable.dra_dark_btn_cant_press);
      }
   }

   @Override
   public void updateSuccess(String uuid) {
      EventBus.getDefault().post(new MsgEvent(5000, uuid));
   }
}
