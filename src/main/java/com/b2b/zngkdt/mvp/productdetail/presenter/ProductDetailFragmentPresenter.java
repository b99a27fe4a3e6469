/*
 * Drives the two WebViews on the product detail page that switch between introduction and
 * specification HTML. The constructor keeps the view and the activity's launch intent. initWebView
 * applies the same settings to both WebViews. registerBroadCase listens on the local broadcast bus
 * for the detail data, which arrives as a Serializable extra. Each broadcast stores that object
 * and calls loadFragment(1). loadFragment fills both WebViews, shows the one picked by the index
 * and recolours the two tab labels. onDestroy removes the receiver, so registration and onDestroy
 * must be paired on the same context.
 */
package com.b2b.zngkdt.mvp.productdetail.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebSettings;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.productdetail.biz.ProductDetailFragmentView;
import com.b2b.zngkdt.mvp.productdetail.model.queryAppPictureDetailJson;

import java.util.ArrayList;

public class ProductDetailFragmentPresenter extends BasePresenter {

    private ProductDetailFragmentView mProductDetailFragmentView;
    /**
     * Null until the first broadcast arrives, so loadFragment shows the error toast if it is
     * called before that.
     */
    private queryAppPictureDetailJson mqueryAppPictureDetailJson;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public ProductDetailFragmentPresenter(AC ac, ProductDetailFragmentView mProductDetailFragmentView) {
        super(ac);
        this.mProductDetailFragmentView = mProductDetailFragmentView;
        mIntent = ac.getActivity().getIntent();
    }

    /**
     * Both WebViews get identical settings, so either one can render wide HTML fitted to the
     * screen with zoom and JavaScript.
     */
    public void initWebView() {
            WebSettings webSettings1 = mProductDetailFragmentView.getproduct_detail_product_detail_layout_bottom_web1().getSettings();
            webSettings1.setBuiltInZoomControls(true);
            webSettings1.setSupportZoom(true); //设置是否支持变焦
            webSettings1.setUseWideViewPort(true);
            webSettings1.setDomStorageEnabled(true);
            webSettings1.setJavaScriptEnabled(true); // 启用JS脚本
            webSettings1.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings1.setDefaultTextEncodingName("UTF-8");

            WebSettings webSettings2 = mProductDetailFragmentView.getproduct_detail_product_detail_layout_bottom_web2().getSettings();
            webSettings2.setBuiltInZoomControls(true);
            webSettings2.setSupportZoom(true); //设置是否支持变焦
            webSettings2.setUseWideViewPort(true);
            webSettings2.setDomStorageEnabled(true);
            webSettings2.setJavaScriptEnabled(true); // 启用JS脚本
            webSettings2.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings2.setDefaultTextEncodingName("UTF-8");
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app through the same manager
     * reach the receiver.
     */
    public void registerBroadCase() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.date.oncallback");
        LocalBroadcastManager.getInstance(ac.getContext()).registerReceiver(broadcastReceiver, filter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares against the literal action name, so senders must use exactly the string
            // registered in registerBroadCase.
            if (intent.getAction().equals("com.date.oncallback")) {
                mqueryAppPictureDetailJson = (queryAppPictureDetailJson) intent.getSerializableExtra("data");
                // Each delivery replaces the stored data and resets the display to the
                // introduction view.
                loadFragment(1);
            }
        }
    };

    /**
     * Redraws both WebViews on every call, then picks the visible one by index. Only 1 shows web1
     * (date2 introduction) and colours the introduce label custem_red. Any other value shows web2
     * (date1 specs) and colours the spec label instead, so loadFragment(2) shows specs, and so
     * does loadFragment(0).
     */
    public void loadFragment(int index){
        LogUtil.log(""+index);
        // Needs both stored data and a code equal to constact.code.is200. A missing object or any
        // other code falls through to the load-error toast and leaves the WebViews unchanged.
        if(mqueryAppPictureDetailJson!=null&&mqueryAppPictureDetailJson.getCode().equals(constact.code.is200)){
            // loadData carries the charset inside the MIME type, and the encoding argument is left
            // null.
            mProductDetailFragmentView.getproduct_detail_product_detail_layout_bottom_web1().loadData(mqueryAppPictureDetailJson.getData().getDate2().getAppPictureDetail(), "text/html;charset=UTF-8", null);
            mProductDetailFragmentView.getproduct_detail_product_detail_layout_bottom_web2().loadData(mqueryAppPictureDetailJson.getData().getDate1().getArray(), "text/html;charset=UTF-8", null);
            if(index==1){
                mProductDetailFragmentView.getproduct_detail_product_detail_layout_bottom_web1().setVisibility(View.VISIBLE);
                mProductDetailFragmentView.getproduct_detail_product_detail_layout_bottom_web2().setVisibility(View.GONE);
                mProductDetailFragmentView.getproduct_detail_product_layout_bottom_introduce_text().setTextColor(ac.getContext().getResources().getColor(R.color.custem_red));
                mProductDetailFragmentView.getproduct_detail_product_layout_bottom_speci_text().setTextColor(ac.getContext().getResources().getColor(R.color.edittext_left));
            } else{
                mProductDetailFragmentView.getproduct_detail_product_detail_layout_bottom_web2().setVisibility(View.VISIBLE);
                mProductDetailFragmentView.getproduct_detail_product_detail_layout_bottom_web1().setVisibility(View.GONE);
                mProductDetailFragmentView.getproduct_detail_product_layout_bottom_introduce_text().setTextColor(ac.getContext().getResources().getColor(R.color.edittext_left));
                mProductDetailFragmentView.getproduct_detail_product_layout_bottom_speci_text().setTextColor(ac.getContext().getResources().getColor(R.color.custem_red));
            }
        }else{
            showMessage("商品信息加载异常");
        }
    }

    @Override
    public void callBackMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        // Undoes registerBroadCase. Without it the manager would keep a reference to this
        // presenter and its views after the screen is gone.
        LocalBroadcastManager.getInstance(ac.getContext()).unregisterReceiver(broadcastReceiver);
    }
}
