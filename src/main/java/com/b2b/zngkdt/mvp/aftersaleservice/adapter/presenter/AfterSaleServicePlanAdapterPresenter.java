/*
 * Carries out the actions on one after-sale case in a list: opening its progress page, shipping
 * goods back, confirming receipt and cancelling. Each network action first shows a DialogUtil
 * dialog. On confirm it shows a progress dialog and calls managerEngine with the logged-in user's
 * ID and header from constact.mloginJson, using mHandler as the reply target. callBackMessage then
 * picks the reply by msg.what and handles all three the same way. A null payload shows "网络异常".
 * Otherwise the server message is shown: code is200 sends the "single.refresh.aftersale" refresh
 * event, is20000 calls ExitUtils.exitUpdate, and is601 calls ExitUtils.tokenHistory.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.adapter.presenter;

import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.aftersaleservice.AfterSaleServicePlanProgressATY;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.biz.AfterSaleServicePlanAdapterView;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesListArray;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;

import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class AfterSaleServicePlanAdapterPresenter extends BasePresenter {
    private AfterSaleServicePlanAdapterView mAfterSaleServicePlanAdapterView;

    public AfterSaleServicePlanAdapterPresenter(AC ac, AfterSaleServicePlanAdapterView mAfterSaleServicePlanAdapterView) {
        super(ac, false);
        this.mAfterSaleServicePlanAdapterView = mAfterSaleServicePlanAdapterView;
        mIntent = ac.getActivity().getIntent();

    }

    /** 进入进度页 **/
    public void goProgress(List<queryAfterSalesListArray> list, int position){
        Bundle bundle = new Bundle();
        // The progress screen must read the case under the key "queryAfterSalesListArray".
        bundle.putSerializable("queryAfterSalesListArray",list.get(position));
        setIntent(AfterSaleServicePlanProgressATY.class, bundle);
    }

    /**
     * This is set when the ship dialog opens and read when it is confirmed. If deliverGoods runs
     * again before a confirm, the later case's number is sent.
     */
    private String afterSalesNO;//售后编号
    /** 客户发货 **/
    public void deliverGoods(final List<queryAfterSalesListArray> list, final int position) {
        afterSalesNO=list.get(position).getAfterSalesNO();
        // The dialog shows the business address, name and phone so the user knows where to ship.
        // Its callback returns the logistics company name and tracking number entered by the user.
        DialogUtil.getInstanse().showDeliverGoodsDialog(ac, new DialogUtil.onDeliverGoods() {
            @Override
            public void onConfirmSure(String logisticsName, String logisticsNumber) {
                showDialog("发货中...");
                // The tracking number is passed before the logistics name in this call.
                managerEngine.sendProduct(constact.mloginJson.getData().getUserID(),constact.mloginJson.getData().getHeader(),afterSalesNO,logisticsNumber,logisticsName,mHandler);
            }
        },list.get(position).getBusinessAddress(),list.get(position).getBusinessName(),list.get(position).getBusinessPhone());
    }

    /** 确认收货 **/
    public void TakeGoods(final List<queryAfterSalesListArray> list, final int position) {
        DialogUtil.getInstanse().showTwoDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {
                showDialog("确认收货中...");
                // Unlike deliverGoods, the after-sale number is read from the list only when the
                // user confirms.
                managerEngine.confirmGet(constact.mloginJson.getData().getUserID(),  constact.mloginJson.getData().getHeader(), list.get(position).getAfterSalesNO(), mHandler);

            }

            @Override
            public void onClickCancel() {
            }
        }, "是否确认收货?");
    }

    /** 取消售后 **/
    public void CancleGoods(final List<queryAfterSalesListArray> list, final int position) {
        DialogUtil.getInstanse().showTwoDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {
                showDialog("取消中...");
                // This call takes the after-sale number first, then the user ID and header, an
                // order that differs from confirmGet.
                managerEngine.cancelAfterSalesList(list.get(position).getAfterSalesNO(), constact.mloginJson.getData().getUserID(), constact.mloginJson.getData().getHeader(), mHandler);
            }

            @Override
            public void onClickCancel() {
            }
        }, "是否取消售后?");
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.sendProduct: {
                // A null payload counts as a network failure; the break leaves the switch before
                // the cast.
                if (msg.obj == null) {
                    showMessage("网络异常");
                    break;
                }
                AllJson mAllJson = (AllJson) msg.obj;
                showMessage(mAllJson.getMessage());
                // Codes other than these three only show the server message and change nothing
                // else.
                if (mAllJson.getCode().equals(constact.code.is200)) {
                            RefreshViewManager.getInstance().sendEvent("single.refresh.aftersale");
                } else if (mAllJson.getCode().equals(constact.code.is20000)) {
                            // The server message is shown under the title "警告".
                            ExitUtils.exitUpdate(ac,mAllJson.getMessage(),"警告");
                } else if (mAllJson.getCode().equals(constact.code.is601)) {
                    ExitUtils.tokenHistory(ac);
                }
            }

            break;

            case MessageWhat.confirmGet: {
                if (msg.obj == null) {
                    showMessage("网络异常");
                    break;
                }
                AllJson mAllJson = (AllJson) msg.obj;
                showMessage(mAllJson.getMessage());
                if (mAllJson.getCode().equals(constact.code.is200)) {
                        RefreshViewManager.getInstance().sendEvent("single.refresh.aftersale");

                } else if (mAllJson.getCode().equals(constact.code.is20000)) {
                        ExitUtils.exitUpdate(ac,mAllJson.getMessage(),"警告");
                } else if (mAllJson.getCode().equals(constact.code.is601)) {
                    ExitUtils.tokenHistory(ac);

                }
            }
            break;

            case MessageWhat.cancelAfterSalesList: {
                if (msg.obj == null) {
                    showMessage("网络异常");
                    break;
                }
                AllJson mAllJson = (AllJson) msg.obj;
                showMessage(mAllJson.getMessage());
                if (mAllJson.getCode().equals(constact.code.is200)) {
                       RefreshViewManager.getInstance().sendEvent("single.refresh.aftersale");
                } else if (mAllJson.getCode().equals(constact.code.is20000)) {
                    ExitUtils.exitUpdate(ac,mAllJson.getMessage(),"警告");
                } else if (mAllJson.getCode().equals(constact.code.is601)) {
                    ExitUtils.tokenHistory(ac);
                }
            }
            break;
        }
    }
}
