/*
 * Declares the volume screen's presenter calls: an immobilization-volume flag chosen through
 * setVolumeType, a getter for its size, and setters for both sizes. The view declares no
 * callbacks.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface VolumeContract {
    interface View extends IBaseView<Presenter> {
    }

    interface Presenter extends IBasePresenter {

        boolean isImmobilizationVolum();

        int getImmobilizationVolumeSize();

        void setVolumeType(boolean isImmobilization);

        void setSystemVolumeSize(int size);

        void setImmobilizationVolumeSize(int size);
    }
}
