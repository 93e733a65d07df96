/*
 * Shows one page of the guide: a full-size background image loaded with Glide and, on pages that
 * ask for it, a start button that hands control back to the hosting GuideActivity. Pages are built
 * through newInstance, so the image resource and the button flag travel in the arguments bundle
 * and are read back when the view is created.
 */
package com.syrelio.driver.module.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;

public class GuideItemFragment extends BaseFragment {
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    public static GuideItemFragment newInstance(int imageRes, boolean showSkip) {
        GuideItemFragment itemFragment = new GuideItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("imageRes", imageRes);
        bundle.putBoolean("showSkip", showSkip);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.fragment_guide_item, container, false);
        ButterKnife.bind(this, this.mView);
        Bundle arguments = this.getArguments();
        // Missing keys fall back to 0 for the image and false for the button, so a page built
        // without these arguments shows no start button.
        int imageRes = arguments.getInt("imageRes", 0);
        Glide.with(this.getContext()).load(imageRes).into(this.mIvBg);
        boolean showSkip = arguments.getBoolean("showSkip", false);
        this.mTvStart.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        return this.mView;
    }

    @OnClick(R.id.tv_start)
    public void onClick() {
        // When the fragment is hosted by anything other than a GuideActivity, the click does
        // nothing.
        if (this.getContext() instanceof GuideActivity) {
            ((GuideActivity) this.getContext()).start();
        }
    }
}
