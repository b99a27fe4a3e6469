/*
 * Activity that shows the page from the "url" extra in a progress web view, with title text from
 * the optional "isOpen" extra. setContentLayout must run before dealLogicBeforeInitView, since it
 * fills Url and isOpen and injects webview. The second hook then sets up the title bar and web
 * settings and loads the page. Links stay inside the view, and back walks the web history before
 * closing.
 */
package com.b2b.zngkdt.framework.tools.push.view;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.webview.ProgressWebView;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * @category Webview显示
 **/
public class PushWebView extends BaseActivity {

    private String Url;

    /**
     * Used as the title text; when it is null or empty, the title bar's Lin view is hidden.
     */
    private String isOpen;

    @ViewInject(R.id.push_web_view_layout_webview)
    private ProgressWebView webview;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.push_web_view_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        // Added to the shared Autil.allActivity list; both close paths below go through
        // Autil.finishPager.
        Autil.allActivity.add(this);
        mIntent = getIntent();
        // A start intent with no extras makes this throw, so callers must always put at least
        // "url".
        Url = mIntent.getExtras().getString("url");
        isOpen = mIntent.getExtras().getString("isOpen");
        // This must follow setContentView, because xUtils finds the annotated webview in the
        // inflated layout.
        ViewUtils.inject(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle02(isOpen, Color.BLACK).setTitle04(R.drawable.back);
        if (StringUtil.isNullOrEmpty(isOpen)) TitleManager.getLin().setVisibility(View.GONE);
        TitleManager.getLeft_Image().setOnClickListener(this);
        WebSettings webSettings = webview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);  //设置web页面宽度自适应手机屏幕
        webSettings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are enabled so that script-driven pages can run and keep
        // local storage.
        webSettings.setJavaScriptEnabled(true);
        webview.requestFocusFromTouch();
        webview.requestFocus();
        webview.loadUrl(Url);
        webview.setWebViewClient(new mHelloWebViewClient());
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
        }
    }

    private class mHelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean exicute = false;
        switch (keyCode) {
            // At the first page, where there is no history, back closes the activity instead. Only
            // the back key returns true; other keys return false without calling super.
            case KeyEvent.KEYCODE_BACK:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    Autil.finishPager(this);
                }
                exicute = true;
                break;
        }
        return exicute;
    }
}
