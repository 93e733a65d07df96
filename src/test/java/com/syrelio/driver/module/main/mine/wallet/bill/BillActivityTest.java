/*
 * Tests BillActivity's month and week pages against the data file's bills. openBills logs in and
 * opens the screen before each test, previous steps back one period per tap, rows binds every
 * adapter row after position 0, and total reads the fee shown in switch_table. The month test
 * walks back to the bills' month and checks date headers, signed fees and a second page. The week
 * test switches to weeks, walks back to the bills' week and then filters to the second tab.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qianxx.view.xrecyclerview.LinearLoading;
import com.syrelio.driver.AppTestBase;
import com.syrelio.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The data file's bills lie in November 2026; the bills open on the current month.
 */
public class BillActivityTest extends AppTestBase {
    private BillActivity mActivity;
    private RecyclerView mList;

    @Before
    public void openBills() {
        login();
        mActivity = Robolectric.buildActivity(BillActivity.class).setup().get();
        // Lets the first page's response reach the list before the tests read it.
        idle();
        mList = (RecyclerView) mActivity.findViewById(R.id.recycler_view);
    }

    private void previous(long times) {
        for (int i = 0; i < times; i++) {
            // Each tap loads the previous period, and the idle applies its response before the
            // next tap.
            mActivity.findViewById(R.id.tv_previous).performClick();
            idle();
        }
    }

    /** The bill rows as the adapter binds them, with the load-more row last. */
    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = mList.getAdapter();
        // Position 0 is skipped, so on an empty page the only row left is the load-more row.
        for (int position = 1; position < adapter.getItemCount(); position++) {
            // Binding holders directly reads every row, not just the ones laid out.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(mList, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String total() {
        return text(mActivity.findViewById(R.id.switch_table), R.id.tv_fee);
    }

    @Test
    public void monthPagesShowDateHeadersAndSignedAmountsAndLoadMore() {
        // The current month has no bills, so the total is 0.0 and the load-more row is hidden.
        assertEquals("0.0", total());
        assertEquals(View.GONE, rows().get(0).getVisibility());

        // Steps back by the whole months between the bills' month and now, so the test holds
        // whichever month it runs in.
        previous(ChronoUnit.MONTHS.between(YearMonth.of(2026, 11), YearMonth.now()));
        assertEquals("364.8", total());
        List<View> rows = rows();
        // Ten bill rows plus the load-more row. rl is shown on the second row and hidden on the
        // third, which shows only its time, with a leading space.
        assertEquals(11, rows.size());
        assertEquals("2026-11-28", text(rows.get(0), R.id.tv_date));
        // Income carries a plus sign and expenses a minus sign, and whole amounts show without
        // decimals.
        assertEquals("+40", text(rows.get(0), R.id.tv_fee));
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.rl).getVisibility());
        assertEquals("-5", text(rows.get(2), R.id.tv_fee));
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.rl).getVisibility());
        assertEquals(" 12:00:00", text(rows.get(2), R.id.tv_time));

        // Reaching the last position and reporting an idle scroll loads the next page. It adds two
        // bills, so 11 + 2 = 13 rows, with the load-more row still last and now hidden.
        mList.scrollToPosition(mList.getAdapter().getItemCount() - 1);
        idleFor(100);
        mList.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        rows = rows();
        assertEquals(13, rows.size());
        assertEquals("2026-11-03", text(rows.get(11), R.id.tv_date));
        assertTrue(rows.get(12) instanceof LinearLoading);
        assertEquals(View.GONE, rows.get(12).getVisibility());
    }

    @Test
    public void theWeekSwitchAsksForAWeekAndTheIncomeTabKeepsIncome() {
        // tv_switch changes the period to weeks, and previous then steps back one week per tap.
        mActivity.findViewById(R.id.tv_switch).performClick();
        idle();
        // Both dates are Mondays, so the count is a whole number of weeks between the bills' week
        // and the current one.
        previous(ChronoUnit.WEEKS.between(LocalDate.of(2026, 11, 16), LocalDate.now().with(DayOfWeek.MONDAY)));
        assertEquals("11.16-11.22", text(mActivity.findViewById(R.id.switch_table), R.id.tv_period));
        // Four bills plus the load-more row, netting 139.8.
        assertEquals(5, rows().size());
        assertEquals("139.8", total());

        ((TabLayout) mActivity.findViewById(R.id.tab)).getTabAt(1).select();
        idle();
        List<View> rows = rows();
        assertEquals(4, rows.size());
        for (View row : rows.subList(0, 3)) {
            assertTrue(text(row, R.id.tv_fee).startsWith("+"));
        }
        assertEquals("149.8", total());
    }
}
