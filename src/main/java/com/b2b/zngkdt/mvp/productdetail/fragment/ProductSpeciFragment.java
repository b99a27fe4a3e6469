/*
 * Shows a product's specification HTML in a WebView and mirrors the introduction fragment step for
 * step. The argument constructor puts the response object into the arguments under "data".
 * onCreateView inflates and binds the WebView, and dealLogicBeforeInitView sets up zoom, viewport,
 * DOM storage and JavaScript. initView reads the object back and renders the value of getArray()
 * from its date1 part, which must be a String because it is passed straight to
 * loadDataWithBaseURL.
 */
package com.b2b.zngkdt.mvp.productdetail.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.webview.mWebView;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.productdetail.model.queryAppPictureDetailJson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

@SuppressLint("ValidFragment")
public class ProductSpeciFragment extends BaseFragment {
    @ViewInject(R.id.product_detail_product_speci_layout_webview)
    private mWebView product_detail_product_speci_layout_webview;

    /**
     * Reassigned from the arguments in initView, so the constructor's assignment only matters
     * until then.
     */
    private queryAppPictureDetailJson mqueryAppPictureDetailJson;

    /**
     * Leaves the arguments unset, so a "data" entry has to be supplied before initView, which
     * dereferences it directly.
     */
    public ProductSpeciFragment() {
    }

    @SuppressLint("ValidFragment")
    public ProductSpeciFragment(queryAppPictureDetailJson mqueryAppPictureDetailJson){
        this.mqueryAppPictureDetailJson = mqueryAppPictureDetailJson;
        Bundle bundle = new Bundle();
        // Stored as a Serializable so the framework can restore it into a fragment recreated
        // through the empty constructor.
        bundle.putSerializable("data", mqueryAppPictureDetailJson);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.product_detail_product_speci_layout, container, false);
        // Binds the @ViewInject field from the inflated view, so the WebView is null until this
        // line has run.
        ViewUtils.inject(this, view);
        context = getActivity();
        activity = getActivity();
        ac = new AC(context, activity, view);
        TAG = getClass().getSimpleName();
        return view;
    }

    @Override
    public void dealLogicBeforeInitView() {
            // Fits wide spec tables to the screen through wide viewport and overview mode, with
            // zoom for reading small text.
            WebSettings webSettings = product_detail_product_speci_layout_webview.getSettings();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true); //设置是否支持变焦
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true); // 启用JS脚本
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings.setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void initView() {
        mqueryAppPictureDetailJson = (queryAppPictureDetailJson) getArguments().getSerializable("data");
        // Reads date1 rather than date2: the spec markup lives there, while the introduction
        // fragment shows date2.
        product_detail_product_speci_layout_webview.loadDataWithBaseURL(null, mqueryAppPictureDetailJson.getData().getDate1().getArray(), "text/html", "UTF-8", null);
    }

    @Override
    public void onClickEvent(View v) {

    }

}
