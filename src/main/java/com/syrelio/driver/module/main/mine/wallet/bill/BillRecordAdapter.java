/*
 * Binds each bill item to a row showing its remark, signed amount and time of day. A date header
 * is shown only on the first item of each day's run of items.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.qianxx.adapter.SuperAdapter;
import com.qianxx.adapter.internal.SuperViewHolder;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.BillItemVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BillRecordAdapter extends SuperAdapter<BillItemVO> {
   /**
    * Formatted strings are cut by position: the first 10 characters are the yyyy-MM-dd day, and
    * the rest is a space followed by HH:mm:ss.
    */
   private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

   public BillRecordAdapter(Context context) {
      super(context, new ArrayList<>(), R.layout.item_bill_record);
   }

   @Override
   public void onBind(SuperViewHolder holder, int viewType, int position, BillItemVO item) {
      RelativeLayout rl = holder.getView(R.id.rl);
      // item.time is read as milliseconds since the epoch and formatted in the device's default
      // time zone.
      String date = sf.format(new Date(item.time));
      holder.setText(R.id.tv_date, date.substring(0, 10));
      // The date header is shown only where the day differs from the previous item
      if (position == 0) {
         rl.setVisibility(View.VISIBLE);
      } else {
         rl.setVisibility(View.GONE);
         // Compares with the previous item in the adapter's list, so items must arrive grouped by
         // day for each day to get a single header.
         String forwardDate = sf.format(new Date(mList.get(position - 1).time));
         if (date.substring(0, 10).equals(forwardDate.substring(0, 10))) {
            rl.setVisibility(View.GONE);
         } else {
            rl.setVisibility(View.VISIBLE);
         }
      }
      holder.setText(R.id.tv_project, item.remark);
      holder.setText(R.id.tv_fee, item.signedMoney);
      holder.setText(R.id.tv_time, date.substring(10));
   }
}
