/*
 * Routes taps on the main screen to other pages by filling a Bundle and passing it, with a target
 * page class, to setIntent. Recommendation entries are dispatched by type. Types 1, 3, 4 and 5
 * open a page straight from the entry's content. Type 2 first queries the product over the network
 * through managerEngine and mHandler. The reply arrives in callBackMessage, which either opens the
 * product detail page or shows the server's message and, for two codes, starts an exit or
 * token-expiry flow.
 */
package com.b2b.zngkdt.mvp.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.push.view.PushWebView;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.activity.biz.MainActivityView;
import com.b2b.zngkdt.mvp.activity.model.queryProductsRecommendJson;
import com.b2b.zngkdt.mvp.brandindex.PurchaseIndexListATY;
import com.b2b.zngkdt.mvp.company.companyContainer;
import com.b2b.zngkdt.mvp.enterprise.EnterPriseInfoATY;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandArray;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendArray;
import com.b2b.zngkdt.mvp.onekeyhelp.OneKeyHelpATY;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productlist.ProductBrandListATY;
import com.b2b.zngkdt.mvp.productlist.ProductDimensionListATY;
import com.b2b.zngkdt.mvp.productlist.ProductListATY;
import com.b2b.zngkdt.mvp.seller.sellerContainer;

import java.io.Serializable;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class MainActivityPresenter extends BasePresenter {
    private MainActivityView mMainActivityView;

    public MainActivityPresenter(AC ac, MainActivityView mMainActivityView) {
        super(ac, false);
        this.mMainActivityView = mMainActivityView;
        // Starts from an empty Intent, unlike the seller presenter, which reuses the activity's
        // own launching intent.
        mIntent = new Intent();
    }

    /**
     * Opens the brand's product list, passing the brand id and its Chinese name as strings.
     */
    public void goProductBrand(queryHotBrandArray mqueryHotBrandArray) {//品牌进来的
        Bundle bundle = new Bundle();
        bundle.putString("brandID", mqueryHotBrandArray.getId());
        bundle.putString("name", mqueryHotBrandArray.getCname());
        setIntent(ProductBrandListATY.class, bundle);
    }

    public void type1(queryRecommendArray mqueryRecommendArray) {//1为网页 content是网页的地址
        LogUtil.log("type1");
        Bundle bundle = new Bundle();
        bundle.putString("url", mqueryRecommendArray.getContent());
        // The recommendation's name is stored under the key isOpen, not under a title key.
        bundle.putString("isOpen", mqueryRecommendArray.getRecommendName());
        setIntent(PushWebView.class, bundle);
    }

    public void type2(queryRecommendArray mqueryRecommendArray) {//2为商品 content是商品编号
        LogUtil.log("type2");
        // The dialog is shown before the request is sent. The result comes back later in
        // callBackMessage under MessageWhat.queryProductsRecommend.
        showDialog("载入中...");
        managerEngine.queryProductsRecommend(mqueryRecommendArray.getContent(), mHandler);
    }

    public void type3(queryRecommendArray mqueryRecommendArray) {//3是商家 content是商家编号

        LogUtil.log("type3");
        Bundle bundle = new Bundle();
        bundle.putString("data", mqueryRecommendArray.getContent());//content是商家编号
        setIntent(sellerContainer.class, bundle);
    }

    public void type4(queryRecommendArray mqueryRecommendArray) {//4是分类 content是商品分类编号
        LogUtil.log("type4");
        Bundle bundle = new Bundle();
        bundle.putString("classID", mqueryRecommendArray.getContent());//content是分类
        bundle.putString("name", mqueryRecommendArray.getRecommendName());
        setIntent(ProductListATY.class, bundle);
    }

    public void type5(queryRecommendArray mqueryRecommendArray) {//5是尺寸
        LogUtil.log("type5");
        Bundle bundle = new Bundle();
        bundle.putString("jsonArrData", mqueryRecommendArray.getContent());
        // Dimension entries also carry the category id from getClassID, because content here goes
        // under jsonArrData instead of classID.
        bundle.putString("classID", mqueryRecommendArray.getClassID());
        bundle.putString("name", mqueryRecommendArray.getRecommendName());
        setIntent(ProductDimensionListATY.class, bundle);
    }

    /**
     * These four methods open fixed pages and pass no extras.
     */
    public void goCompany() {
        setIntent(companyContainer.class, null);
    }

    public void showOneKeyHelp() {//一键帮助
        setIntent(OneKeyHelpATY.class, null);
    }

    public void enterPriseInfo() {
        setIntent(EnterPriseInfoATY.class, null);
    }

    public void goMoreBrand() {
        setIntent(PurchaseIndexListATY.class, null);
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {

            case MessageWhat.queryProductsRecommend:
                // With no reply object there is nothing to read, so it reports 网络异常 and returns
                // without opening anything.
                if (msg.obj == null) {
                    showMessage("网络异常");
                    return;
                }
                queryProductsRecommendJson mqueryProductsRecommend = (queryProductsRecommendJson) msg.obj;
                if (mqueryProductsRecommend.getCode().equals(constact.code.is200)) {//获取数据成功
                    // The || chain short-circuits, so getArray is only called once getData is
                    // known to be non-null. For example, data present but array null stops at the
                    // second test.
                    if (mqueryProductsRecommend.getData() == null || mqueryProductsRecommend.getData().getArray() == null
                            || mqueryProductsRecommend.getData().getArray().isEmpty()) {
                        showMessage("暂无商品");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // A reply without products shows a message; otherwise only the first is forwarded, as
                    // a Serializable under queryGoodsArray.
                    bundle.putSerializable("queryGoodsArray", (Serializable) mqueryProductsRecommend.getData().getArray().get(0));
                    setIntent(ProductDetailATY.class, bundle);
                } else {
                    // Any non-success code first shows the server's message. is20000 then also
                    // raises the exit-and-update prompt, is601 runs the expired-token flow, and
                    // any other code stops at the message.
                    showMessage(mqueryProductsRecommend.getMessage());
                    if (mqueryProductsRecommend.getCode().equals(constact.code.is20000)) {//需要退出程序，你此版本已废弃，请升级程序
                        ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                    } else if (mqueryProductsRecommend.getCode().equals(constact.code.is601)) {//授权过期
                        ExitUtils.tokenHistory(ac);
                    }
                }

                break;
        }
    }
}
