/*
 * refresh and loadMore take the same filter: a date type, start and end strings and a type string.
 * The view replaces its list with setList and extends it with appendList.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.BillVO;

public interface BillContract {
    interface View extends IBaseView<Presenter> {

        void setList(BillVO vo);

        void appendList(BillVO vo);
    }

    interface Presenter extends IBasePresenter {

        void refresh(int dateType, String start, String end, String type);

        void loadMore(int dateType, String start, String end, String type);
    }
}
