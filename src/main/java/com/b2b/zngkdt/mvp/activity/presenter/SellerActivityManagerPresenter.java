/*
 * Looks up a single product by number and opens its detail page. loadData shows a loading dialog
 * and sends the query through managerEngine with mHandler. The reply reaches callBackMessage,
 * which forwards the first returned product or shows the server's message. Unlike the main
 * presenter, an outdated-version code is handled here with its own one-button dialog that ends the
 * process.
 */
package com.b2b.zngkdt.mvp.activity.presenter;

import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.activity.biz.SellerActivityManagerView;
import com.b2b.zngkdt.mvp.activity.model.queryProductsRecommendJson;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class SellerActivityManagerPresenter extends BasePresenter {
    private SellerActivityManagerView mSellerActivityManagerView;

    public SellerActivityManagerPresenter(AC ac, SellerActivityManagerView mSellerActivityManagerView) {
        super(ac, false);
        this.mSellerActivityManagerView = mSellerActivityManagerView;
        // Reuses the activity's launching Intent instead of creating a new one.
        mIntent = ac.getActivity().getIntent();

    }

    public void loadData(String productNo) {
        showDialog("载入中...");
        managerEngine.queryProductsRecommend(productNo,mHandler);
    }


    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.queryProductsRecommend:
                if (msg.obj == null) {
                    showMessage("网络异常");
                    return;
                }
                queryProductsRecommendJson mqueryProductsRecommend = (queryProductsRecommendJson) msg.obj;
                if (mqueryProductsRecommend.getCode().equals(constact.code.is200)) {//获取数据成功
                    // Only emptiness is tested here, unlike the main presenter's null chain. So a
                    // 200 reply must carry both data and array to reach this point.
                    if (mqueryProductsRecommend.getData().getArray().isEmpty()) {
                        showMessage("暂无该商品");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("queryGoodsArray", (Serializable) mqueryProductsRecommend.getData().getArray().get(0));
                    setIntent(ProductDetailATY.class, bundle);
                } else {
                    showMessage(mqueryProductsRecommend.getMessage());
                    if (mqueryProductsRecommend.getCode().equals(constact.code.is20000)) {//需要退出程序，你此版本已废弃，请升级程序
                        // The confirm button ends the app. Cancel has an empty body, leaving the
                        // user on the current page.
                        DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
                            @Override
                            public void onClickSure() {
                                //友盟专用
								MobclickAgent.onKillProcess(ac.getContext());
								// The analytics agent is told first so it can save its data. Then
								// the process kills itself by its own pid.
								int pid = android.os.Process.myPid();
								android.os.Process.killProcess(pid);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }, "请退出更新应用", null, "警告");
                    } else if (mqueryProductsRecommend.getCode().equals(constact.code.is601)) {//授权过期
                        ExitUtils.tokenHistory(ac);
                    }
                }

                break;
        }
    }
}
