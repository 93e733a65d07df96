/*
 * Shows the driver's bills for a chosen month or week and a chosen kind of entry (all, income or
 * spending), loaded page by page. The list header holds the kind tabs, a month/week toggle and a
 * SwitchTable date picker. Changing the kind or date updates the shared fields dateType, start,
 * end and type, then asks the list to refresh. The list's refresh and load-more callbacks pass
 * those fields to BillPresenter, which answers through setList for a first page and appendList for
 * later pages.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qianxx.view.xrecyclerview.IXRecyclerViewListener;
import com.qianxx.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.wallet.bill.dagger.BillModule;
import com.syrelio.driver.module.main.mine.wallet.bill.dagger.DaggerBillComponent;
import com.syrelio.driver.module.vo.BillVO;
import com.syrelio.driver.widget.SwitchTable;
import com.syrelio.driver.widget.TextViewPlus;

import javax.inject.Inject;

public class BillActivity extends BaseActivity implements BillContract.View, SwitchTable.DateListener {
   private TextViewPlus mTvSwitch;
   private SwitchTable mSwitchTable;
   private TabLayout mTab;
   private BillRecordAdapter mAdapter;

   @BindView(R.id.recycler_view)
   XRecyclerView mXRecyclerView;

   /**
    * dateType values sent to the presenter. type holds the string codes ALL, INCOME and SPENDING,
    * which are sent as the bill kind.
    */
   private final int MONTH = 0;
   private final int WEEK = 1;
   private final String ALL = "0";
   private final String INCOME = "1";
   private final String SPENDING = "2";

   /**
    * The defaults show one month with all entries; start and end are filled in onCreate from the
    * SwitchTable's month.
    */
   private int dateType = MONTH;
   private String start, end, type = ALL;

   @Inject
   BillPresenter mPresenter;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_bill);
      ButterKnife.bind(this);
      DaggerBillComponent.builder()
         .appComponent(Application.getAppComponent())
         .billModule(new BillModule(this))
         .build()
         .inject(this);
      // initView must run first because it looks up mSwitchTable in the header. start and end are
      // set before initListener because initListener triggers the first load, which reads them.
      initView();
      start = mSwitchTable.getMonth();
      end = start;
      initListener();
   }

   private void initView() {
      mAdapter = new BillRecordAdapter(this);
      mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      mXRecyclerView.setAdapter(mAdapter);
      // The header is inflated with the list as parent but not attached, then added as the
      // adapter's header so it scrolls with the bills.
      View headView = LayoutInflater.from(this).inflate(R.layout.bill_header, mXRecyclerView, false);
      mTab = (TabLayout) headView.findViewById(R.id.tab);
      mTvSwitch = (TextViewPlus) headView.findViewById(R.id.tv_switch);
      mSwitchTable = (SwitchTable) headView.findViewById(R.id.switch_table);
      mAdapter.addHeaderView(headView);
      initHead();
   }

   private void initHead() {
      mTvSwitch.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Only flips the mode and the label, and this handler issues no reload itself. The
            // label names the other mode; in week mode it shows switch_month.
            if (dateType == MONTH) {
               dateType = WEEK;
               mTvSwitch.setText(getResources().getString(R.string.switch_month));
               mSwitchTable.switchMode(0);
            } else {
               dateType = MONTH;
               mTvSwitch.setText(getResources().getString(R.string.switch_week));
               mSwitchTable.switchMode(1);
            }
         }
      });

      mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
      mTab.addTab(mTab.newTab().setText(getResources().getString(R.string.all)));
      mTab.addTab(mTab.newTab().setText(getResources().getString(R.string.income)));
      mTab.addTab(mTab.newTab().setText(getResources().getString(R.string.spending)));
      mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         @Override
         public void onTabSelected(TabLayout.Tab tab) {
            // Tab positions follow the order in which the tabs were added above: 0 is all, 1 is
            // income and 2 is spending. Reselecting a tab does nothing.
            switch (tab.getPosition()) {
               case 0:
                  type = ALL;
                  break;
               case 1:
                  type = INCOME;
                  break;
               case 2:
                  type = SPENDING;
                  break;
            }
            // Restarts the list with the newly selected kind.
            mXRecyclerView.onRefresh();
         }

         @Override
         public void onTabUnselected(TabLayout.Tab tab) {
         }

         @Override
         public void onTabReselected(TabLayout.Tab tab) {
         }
      });
      mSwitchTable.setDateListener(this);
   }

   private void initListener() {
      mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
         @Override
         public void onRefresh() {
            mPresenter.refresh(dateType, start, end, type);
         }

         @Override
         public void onLoadMore() {
            mPresenter.loadMore(dateType, start, end, type);
         }
      });
      // Called once the listener is in place, so the first page loads with the initial month and
      // kind.
      mXRecyclerView.onRefresh();
   }

   @Override
   public boolean isActive() {
      return false;
   }

   @Override
   public void onMonth(TextView fee, String month) {
      // A month selection sets both ends of the range to the same month string.
      dateType = MONTH;
      start = month;
      end = start;
      mXRecyclerView.onRefresh();
   }

   @Override
   public void onWeek(TextView fee, String startDay, String endDay) {
      dateType = WEEK;
      start = startDay;
      end = endDay;
      mXRecyclerView.onRefresh();
   }

   @Override
   public void setList(BillVO vo) {
      mXRecyclerView.refreshComplete();
      // An empty or null total shows as 0.0 on the SwitchTable title.
      if (!TextUtils.isEmpty(vo.total)) {
         mSwitchTable.getTitleView().setText(vo.total);
      } else {
         mSwitchTable.getTitleView().setText("0.0");
      }
      // Pages are treated as holding 10 bills. No bills hides the load-more footer, and fewer than
      // 10 (for example 7) marks loading as complete. Exactly 10 leaves load-more available.
      if (vo.bills.size() <= 0) {
         mXRecyclerView.setLoadHide();
      } else if (vo.bills.size() < 10) {
         mXRecyclerView.setLoadComplete(true);
      }
      mAdapter.setAll(vo.bills);
   }

   @Override
   public void appendList(BillVO vo) {
      // On later pages a short page (for example 4 bills) hides the footer as the end of the data,
      // while a full page of 10 keeps loading enabled.
      if (vo.bills.size() < 10) {
         mXRecyclerView.setLoadHide();
      } else {
         mXRecyclerView.setLoadComplete(false);
      }
      mAdapter.addAll(vo.bills);
   }
}
