/*
 * Shows the about page in a WebView. The page URL is built from AppConfig.HOST, the path returned
 * by the presenter and the installed version name. JavaScript is enabled, and ReWebViewClient
 * shows the loading view while a page loads. Links starting with "tel:" are handed to another app
 * through an ACTION_VIEW intent and never loaded in the WebView.
 */
package com.syrelio.driver.module.main.mine.setting.about;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.setting.about.dagger.AboutModule;
import com.syrelio.driver.module.main.mine.setting.about.dagger.DaggerAboutComponent;

import javax.inject.Inject;

/**
 * @forIntroduce：关于界面
 */
public class AboutActivity extends BaseActivity implements AboutContract.View {

    @BindView(R.id.web_view)
    WebView web_view;

    @Inject
    AboutPresenter mPresenter;
    /**
     * The full page URL, set once in onCreate before loadUrl.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        DaggerAboutComponent.builder().appComponent(Application.getAppComponent()).
                aboutModule(new AboutModule(this)).build().inject(this);
        if ("SampleDriver".contains("PartnerCo")) {
            url = AppConfig.HOST + mPresenter.getAbout() + "&version=" + getVerName() + "&apptype=1";
        } else if ("SampleDriver".contains("PartnerCoSpecial")) {
            url = AppConfig.HOST + mPresenter.getAbout() + "&version=" + getVerName() + "&apptype=3";
        } else {
            // With version 2.1.0 the URL becomes HOST + about path + "&version=2.1.0". The path
            // must therefore already hold a query, because the version is appended with "&" rather
            // than "?".
            url = AppConfig.HOST + mPresenter.getAbout() + "&version=" + getVerName();
        }
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        web_view.setWebViewClient(new ReWebViewClient());
        web_view.loadUrl(url);
    }

    private String getVerName() {
        // Returns the bare versionName, falling back to "1.0" if the package lookup fails.
        String verName = "1.0";
        try {
            String packName = this.getPackageName();
            verName = this.getPackageManager().getPackageInfo(packName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public class ReWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Loading is shown at each page start and hidden at each finish, so redirects toggle
            // it once per page.
            showLoadingView(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoadingView();
            super.onPageFinished(view, url);
        }

        @Override //拦截电话请求
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean rs;
            // Returning true tells the WebView this URL was handled, so the dialer intent runs and
            // the page stays where it is.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                rs = true;
            } else {
                // Every other URL falls through to the default WebViewClient decision.
                rs = super.shouldOverrideUrlLoading(view, url);
            }
            return rs;
        }

    }

}
