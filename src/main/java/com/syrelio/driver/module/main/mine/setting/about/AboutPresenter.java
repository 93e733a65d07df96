/*
 * Supplies a constant relative path: nothing is fetched and no state is read, so every call
 * returns the same string.
 */
package com.syrelio.driver.module.main.mine.setting.about;

import com.syrelio.driver.common.BasePresenter;

import javax.inject.Inject;

public class AboutPresenter extends BasePresenter implements AboutContract.Presenter {

    @Inject
    public AboutPresenter() {
    }

    @Override
    public String getAbout() {
        return "page/about?platform=android";
    }
}
