/*
 * Passes every call straight to UserRepository without checking or converting values, so any range
 * on the sizes is decided there. The presenter keeps no state of its own and never touches a view.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

/**
 * Keeps the volume choice of the announcements through UserRepository.
 */
public class VolumePresenter extends BasePresenter implements VolumeContract.Presenter {
    private final UserRepository mUserRepository;

    @Inject
    public VolumePresenter(UserRepository userRepository) {
        mUserRepository = userRepository;
    }

    @Override
    public boolean isImmobilizationVolum() {
        return mUserRepository.isImmobilizationVolum();
    }

    @Override
    public int getImmobilizationVolumeSize() {
        return mUserRepository.getImmobilizationVolumeSize();
    }

    @Override
    public void setVolumeType(boolean isImmobilization) {
        mUserRepository.setVolumeType(isImmobilization);
    }

    @Override
    public void setSystemVolumeSize(int size) {
        mUserRepository.setSystemVolumeSize(size);
    }

    @Override
    public void setImmobilizationVolumeSize(int size) {
        mUserRepository.setImmobilizationVolumeSize(size);
    }
}
