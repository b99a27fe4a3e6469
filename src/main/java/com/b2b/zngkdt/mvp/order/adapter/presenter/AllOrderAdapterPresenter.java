/*
 * Handles per-order actions from an order list: after-sales, payment, logistics, confirming
 * receipt or refund, buying again and cancelling. Navigation actions pack order fields into a
 * Bundle for setIntent, while server actions send a request through managerEngine with mHandler
 * and finish in callBackMessage. Receipt, refund and cancel first show a confirmation dialog whose
 * sure handler stores the row in index before sending, so the reply can be tagged with its row.
 * Successful replies are serialized to JSON and broadcast through RefreshViewManager under a
 * per-action event name.
 */
package com.b2b.zngkdt.mvp.order.adapter.presenter;

import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJson;
import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJsonArray;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.factory.ApiFactory;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.car.CarATY;
import com.b2b.zngkdt.mvp.order.OrderTrackingATY;
import com.b2b.zngkdt.mvp.order.RefundApplyATY;
import com.b2b.zngkdt.mvp.order.adapter.biz.AllOrderAdapterView;
import com.b2b.zngkdt.mvp.order.model.OrderBackJson;
import com.b2b.zngkdt.mvp.order.model.searchOrderListArray;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessOtherPayATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.shownum.model.searchProductCountJson;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class AllOrderAdapterPresenter extends BasePresenter {

    private AllOrderAdapterView mAllOrderAdapterView;
    /**
     * Keeps the view and caches the hosting activity's Intent in the inherited mIntent field.
     */
    public AllOrderAdapterPresenter(AC v, AllOrderAdapterView m) {
        super(v, false);
        mAllOrderAdapterView = m;
        mIntent=v.getActivity().getIntent();
    }

    /**
     * 申请售后
     */
    public void goRefundApply(searchOrderListArray msearchOrderListArray, int position) {
        // Passes the whole order object under "data" and its row under "position" to the
        // after-sales screen.
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",msearchOrderListArray);
        bundle.putInt("position",position);
        setIntent(RefundApplyATY.class,bundle);
    }
    /**
     * 去支付
     */
    public void goPay(List<searchOrderListArray> list , int position){
        // type counts the order's item lines and num sums their quantities; for two items with
        // quantities "3" and "5", type ends as 2 and num as 8.
        int type=0;
        int num=0;
        for (int j = 0; j <list.get(position).getItemJson().size() ; j++) {
            type++;
            num+=StringConvertUtil.parseStringToInteger(list.get(position).getItemJson().get(j).getQuantity());
        }
        // Builds the payment payload from the selected order, with order type fixed at "1" and
        // every number carried as a string.
        saveOrderInfoJson msaveOrderInfoJson=new saveOrderInfoJson();
        saveOrderInfoData msaveOrderInfoData=new saveOrderInfoData();
        msaveOrderInfoData.setOrderNO(list.get(position).getOrderNO());
        msaveOrderInfoData.setOrderType("1");
        msaveOrderInfoData.setTimer(list.get(position).getTimer());
        msaveOrderInfoData.setTotalPrice(StringConvertUtil.parseStringToFloat(list.get(position).getTotalPrice())+"");
        msaveOrderInfoData.setType(type+"");
        msaveOrderInfoData.setNumber(num+"");
        msaveOrderInfoData.setFreight(list.get(position).getFreight()+"");
        msaveOrderInfoJson.setData(msaveOrderInfoData);
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",msaveOrderInfoJson);
        // Payment type "2" opens OrderSubmitSuccessATY; every other value opens the other-pay
        // screen with the same bundle.
        if (list.get(position).getPaymentType().equals("2")){
            setIntent(OrderSubmitSuccessATY.class,bundle);
        }else{
            setIntent(OrderSubmitSuccessOtherPayATY.class,bundle);
        }
    }

    /**
     * Only informs the user: both dialog buttons are empty, and the text names the address looked
     * up under the "payonline" key.
     */
    public void onLinePay() {
        DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {

            }

            @Override
            public void onClickCancel() {

            }
        },"请到"+ApiFactory.getAPI("payonline")+"去支付","","提示");
    }

    /**
     * 查看物流
     */
    public void goLogist(searchOrderListArray msearchOrderListArray) {
        // Only the order number and the logistics name and number are passed, as strings, to the
        // tracking screen.
        Bundle bundle=new Bundle();
        bundle.putString("orderNO",msearchOrderListArray.getOrderNO());
        bundle.putString("logisticsName",msearchOrderListArray.getLogisticsName());
        bundle.putString("logisticsNO",msearchOrderListArray.getLogisticsNO());
        setIntent(OrderTrackingATY.class,bundle);
    }
    /**
     * Row of the order whose receipt, refund or cancel request is in flight; written in the sure
     * handler just before the request and read in callBackMessage to tag the reply. Each new
     * request overwrites it, so a reply is tagged with the latest stored position.
     */
    private int index=0;
    /**
     * 确认收货
     */
    public void getGood(final List<searchOrderListArray> list , final int position) {
        // Nothing is sent until the user presses sure; cancel leaves the order untouched.
        DialogUtil.getInstanse().showTwoDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {
                showDialog("确认中...");
                index=position;
                // The request carries the order number and the logged-in user ID, so
                // constact.mloginJson must already hold login data.
                managerEngine.confirmArrival(list.get(position).getOrderNO(),constact.mloginJson.getData().getUserID(),mHandler);
            }

            @Override
            public void onClickCancel() {

            }
        },"是否确认收货?");

    }
    /**
     * 确认收款
     */
    public void getMoney(final List<searchOrderListArray> list , final int position) {
        DialogUtil.getInstanse().showTwoDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {
                showDialog("确认中...");
                index=position;
                // The refund confirmation sends a fixed "1" with the order number and, unlike
                // receipt and cancel, no user ID.
                managerEngine.refundConfirm("1",list.get(position).getOrderNO(),mHandler);
            }

            @Override
            public void onClickCancel() {

            }
        },"确认收款?");

    }
    /**
     * 再次购买
     */
    public void againBuy(List<searchOrderListArray> list , final int position) {
        // Runs without a confirmation dialog and does not set index, since the cart reply is not
        // tied to a row.
        showDialog("加入购物车中...");
        SaveShoppingCartJson mSaveShopCartJson=new SaveShoppingCartJson();
        mSaveShopCartJson.setBuyerID(constact.mloginJson.getData().getUserID());
        List <SaveShoppingCartJsonArray> listArray=new ArrayList<>();
        // Copies each item's product number and quantity unchanged into the cart request; an order
        // with no items sends an empty array.
        for (int i = 0; i <list.get(position).getItemJson().size() ; i++) {
            SaveShoppingCartJsonArray jsonArray=new SaveShoppingCartJsonArray();
            jsonArray.setProductNO(list.get(position).getItemJson().get(i).getProductNO());
            jsonArray.setQuantity(list.get(position).getItemJson().get(i).getQuantity());
            listArray.add(jsonArray);
        }
        mSaveShopCartJson.setJsonArray(listArray);
        managerEngine.saveShoppingCart(mSaveShopCartJson,mHandler);
    }
    /**
     * 取消订单
     */
    public void cancelOrder(final List<searchOrderListArray> list , final int position) {
        DialogUtil.getInstanse().showTwoDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {
                showDialog("取消中...");
                index=position;
                managerEngine.cancelOrder(list.get(position).getOrderNO(),constact.mloginJson.getData().getUserID(),mHandler);
            }

            @Override
            public void onClickCancel() {

            }
        },"是否取消订单?");

    }
    @Override
    public void callBackMessage(Message msg) {
        // Each branch shows a network-error message and returns when msg.obj is null; otherwise it
        // shows the server message and branches on the code.
        switch (msg.what){
            case MessageWhat.saveShoppingCart:
                //加入购物车
                if (msg.obj ==null){
                    showMessage("网络异常");
                    return;
                }
                searchProductCountJson mJson= (searchProductCountJson) msg.obj;
                showMessage(mJson.getMessage());
                // Code 200 opens the cart; 20000 asks the user to exit and update; 601 goes to the
                // token handler; any other code only shows the message.
                if (mJson.getCode().equals(constact.code.is200)){
                    setIntent(CarATY.class,null);
                }else{
                    if (mJson.getCode().equals(constact.code.is20000)){
                        ExitUtils.exitUpdate(ac,"请退出更新应用","警告");
                    }else if (mJson.getCode().equals(constact.code.is601)){
                        ExitUtils.tokenHistory(ac);
                    }
                }
                break;
            case MessageWhat.confirmArrival:
                //确认收货
                if (msg.obj ==null){
                    showMessage("网络异常");
                    return;
                }
                OrderBackJson mOrderBackJson= (OrderBackJson) msg.obj;
                showMessage(mOrderBackJson.getMessage());
                if (mOrderBackJson.getCode().equals(constact.code.is200)){
                    // Writes the stored row into the reply data before it is serialized, so
                    // listeners of "order.refresh.getgood" know which row to update; with index 3
                    // the position becomes "3".
                    mOrderBackJson.getData().setPosition(index+"");
                    //发送数据
                    RefreshViewManager.getInstance().sendEvent("order.refresh.getgood", Analyze.analyzeToJson(mOrderBackJson));
                }else{
                    // Failure codes 20000 and 601 go to the exit-update and token handlers; other
                    // failure codes only show the server message.
                    if (mOrderBackJson.getCode().equals(constact.code.is20000)){
                        ExitUtils.exitUpdate(ac,"请退出更新应用","警告");
                    }else if (mOrderBackJson.getCode().equals(constact.code.is601)){
                        ExitUtils.tokenHistory(ac);
                    }
                }
                break;
            case MessageWhat.cancelOrder:
                //取消订单
                if (msg.obj ==null){
                    showMessage("网络异常");
                    return;
                }
                OrderBackJson mOrderBackJson2= (OrderBackJson) msg.obj;
                showMessage(mOrderBackJson2.getMessage());
                if (mOrderBackJson2.getCode().equals(constact.code.is200)){
                    // Same as receipt, but the tagged reply is broadcast as
                    // "order.refresh.cancel".
                    mOrderBackJson2.getData().setPosition(index+"");
                    //发送数据
                    RefreshViewManager.getInstance().sendEvent("order.refresh.cancel", Analyze.analyzeToJson(mOrderBackJson2));
                }else{
                    if (mOrderBackJson2.getCode().equals(constact.code.is20000)){
                        ExitUtils.exitUpdate(ac,"请退出更新应用","警告");
                    }else if (mOrderBackJson2.getCode().equals(constact.code.is601)){
                        ExitUtils.tokenHistory(ac);
                    }
                }
                break;
            case MessageWhat.refundConfirm:
                //确认收款
                if (msg.obj ==null){
                    showMessage("网络异常");
                    return;
                }
                OrderBackJson mOrderBackJson3= (OrderBackJson) msg.obj;
                showMessage(mOrderBackJson3.getMessage());
                if (mOrderBackJson3.getCode().equals(constact.code.is200)){
                    // A successful refund confirmation is tagged with the row and broadcast as
                    // "order.refresh.getmoney"; error codes are handled as in the other branches.
                    mOrderBackJson3.getData().setPosition(index+"");
                    //发送数据
                    RefreshViewManager.getInstance().sendEvent("order.refresh.getmoney", Analyze.analyzeToJson(mOrderBackJson3));
                }else{
                    if (mOrderBackJson3.getCode().equals(constact.code.is20000)){
                        ExitUtils.exitUpdate(ac,"请退出更新应用","警告");
                    }else if (mOrderBackJson3.getCode().equals(constact.code.is601)){
                        ExitUtils.tokenHistory(ac);
                    }
                }
                break;
        }
    }
}
