/*
 * Fetches bill pages from UserRepository, turns each BillEntity into a BillVO, and hands the
 * result to the view on the schedulers set by RxUtil. The page field is shared by both calls.
 * refresh always asks for page 1 and then sets the next page to 2, while loadMore asks for the
 * stored page and moves it on for each page that arrives. Failures from either call go to the base
 * class's showNetworkError with the network_error message.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import com.qianxx.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.entity.BillEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.BillVO;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class BillPresenter extends BasePresenter implements BillContract.Presenter {
   private BillContract.View mView;
   private UserRepository mUserRepository;
   /**
    * Number of the next page that loadMore will request; it starts at 1.
    */
   private int page = 1;

   @Inject
   public BillPresenter(UserRepository repository, BillContract.View view) {
      mUserRepository = repository;
      mView = view;
   }

   @Override
   public void refresh(int dateType, String start, String end, String type) {
      page = 1;
      mUserRepository.reqBills(page, dateType, start, end, type)
         .map(BillVO::createFrom)
         .compose(RxUtil.<BillVO>applySchedulers())
         .doAfterTerminate(new Action0() {
            @Override
            public void call() {
               // Runs after success and after error alike, so even after a failed refresh the next
               // loadMore asks for page 2. For example, refresh loads page 1, then loadMore asks
               // for page 2, and when that page arrives page becomes 3.
               page = 2;
            }
         })
         .subscribe(
            new Action1<BillVO>() {
               @Override
               public void call(BillVO billRecordVO) {
                  mView.setList(billRecordVO);
               }
            },
            new Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
                  showNetworkError(throwable, R.string.network_error, mView, mUserRepository);
               }
            }
         );
   }

   @Override
   public void loadMore(int dateType, String start, String end, String type) {
      // The filters are passed on unchanged. After a filter change, the caller must go through
      // refresh to restart at page 1.
      mUserRepository.reqBills(page, dateType, start, end, type)
         .map(new Func1<BillEntity, BillVO>() {
            @Override
            public BillVO call(BillEntity billEntity) {
               return BillVO.createFrom(billEntity);
            }
         })
         .compose(RxUtil.applySchedulers())
         .doOnNext(new Action1<BillVO>() {
            @Override
            public void call(BillVO vo) {
               // The page number advances only when its page arrives, so a failed page is asked
               // for again.
               page++;
            }
         })
         .subscribe(
            new Action1<BillVO>() {
               @Override
               public void call(BillVO vo) {
                  mView.appendList(vo);
               }
            },
            new Action1<Throwable>() {
               @Override
               public void call(Throwable throwable) {
                  showNetworkError(throwable, R.string.network_error, mView, mUserRepository);
               }
            }
         );
   }
}
