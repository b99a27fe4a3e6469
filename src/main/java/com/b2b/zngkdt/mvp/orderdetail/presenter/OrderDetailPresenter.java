/*
 * Runs the detail screen for one order. The constructor reads the order number, a logistics text,
 * a buyer id and a list position from the launching intent. Each onResume requests the order
 * detail, and callBackMessage handles every reply, switching on msg.what. A successful detail
 * reply is stored in mviewOrderDetailJson. initView then resets every optional widget with
 * hideAll, fills in the fields, and lets initButton show the actions that match status, payStatus
 * and paymentType. The action methods all read the stored reply, so they depend on a detail load
 * having arrived first. Successful cancel, confirm-arrival and refund-confirm replies broadcast an
 * event through RefreshViewManager tagged with the stored position, then close the page.
 */
package com.b2b.zngkdt.mvp.orderdetail.presenter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJson;
import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJsonArray;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.factory.ApiFactory;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.timer.OrderProductTimer;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.activity.model.queryProductsRecommendJson;
import com.b2b.zngkdt.mvp.car.CarATY;
import com.b2b.zngkdt.mvp.order.OrderTrackingATY;
import com.b2b.zngkdt.mvp.order.RefundApplyATY;
import com.b2b.zngkdt.mvp.order.model.OrderBackData;
import com.b2b.zngkdt.mvp.order.model.OrderBackJson;
import com.b2b.zngkdt.mvp.order.model.searchOrderListArray;
import com.b2b.zngkdt.mvp.order.model.searchOrderListItemJson;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.orderdetail.adapter.OrderDetailAdapter;
import com.b2b.zngkdt.mvp.orderdetail.biz.OrderDetailView;
import com.b2b.zngkdt.mvp.orderdetail.model.viewOrderDetailJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessOtherPayATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.shownum.model.searchProductCountJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class OrderDetailPresenter extends BasePresenter {

    /**
     * The view that owns every widget; this presenter only sets their text, visibility, adapters
     * and listeners.
     */
    private OrderDetailView mOrderDetailView;
    /**
     * Replaced by every non-null detail reply, even one whose code is not 200, because the
     * assignment happens before the code check in callBackMessage.
     */
    private viewOrderDetailJson mviewOrderDetailJson;
    private String orderNO;
    private String log;
    private String buyID;
    /**
     * Index of this order in the calling list screen; it is written into each refresh event so the
     * list can update that row.
     */
    private int position;
    /**
     * Held as a field so the countdown keeps a reference to the expiry callback created in
     * initButton.
     */
    private OrderProductTimer.TimerOver timerOver;
    /**
     * Set to false after the first successful detail load, so only later loads broadcast the
     * order's current state.
     */
    private boolean isFirst = true;//第一次不保留返回状态

    /**
     * Requires the intent to carry extras, since getExtras() is used without a null check. A
     * missing string extra reads as null, and a missing "position" reads as 0.
     */
    public OrderDetailPresenter(AC ac, OrderDetailView mOrderDetailView) {
        super(ac, false);
        this.mOrderDetailView = mOrderDetailView;
        mIntent = ac.getActivity().getIntent();
        orderNO = mIntent.getExtras().getString("orderNO");
        log = mIntent.getExtras().getString("log");
        buyID = mIntent.getExtras().getString("buyID");
        position = mIntent.getExtras().getInt("position");

    }

    @Override
    public void onResume() {
        // Because the reload runs on every resume, returning from payment, refund or tracking
        // screens shows fresh data.
        super.onResume();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in initButton, whose expiry callback would otherwise request
        // the order again.
        mOrderDetailView.getSurplusTime().stop();
    }

    private void getData() {
        // The reply arrives in callBackMessage as MessageWhat.viewOrderDetail.
        showDialog("");
        managerEngine.viewOrderDetail(orderNO, mHandler);
    }

    /**
     * Opened from a tap on an order line; on a 200 reply, the first element of the returned array
     * is passed to ProductDetailATY.
     */
    private void onGoProductDetail(String productNo) {
        showDialog("载入中...");
        managerEngine.queryProductsRecommend(productNo, mHandler);
    }

    private void initView() {
        // The same widgets are refilled on every reload. Without this reset, a button shown for an
        // earlier status would stay visible after the status changes.
        hideAll();
        mOrderDetailView.getOrderNumber().setText("订单编号: " + mviewOrderDetailJson.getData().getOrderNO());
        mOrderDetailView.getLogisticsDetailsText().setText(log);
        mOrderDetailView.getLogisticsDetails().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the tracking screen with an empty bundle, so no order data is handed over.
                setIntent(OrderTrackingATY.class, bundle);
            }
        });


        // The company row is shown only when the buyer shop name is non-empty.
        mOrderDetailView.getCompany().setVisibility(StringUtil.isNullOrEmpty(mviewOrderDetailJson.getData().getBuyerShopName()) ? View.GONE : View.VISIBLE);
        mOrderDetailView.getCompany().setText(mviewOrderDetailJson.getData().getBuyerShopName() + "");
        mOrderDetailView.getName().setText(mviewOrderDetailJson.getData().getConsigneeName());
        mOrderDetailView.getPhone().setText(StringUtil.getPassPhone(mviewOrderDetailJson.getData().getConsigneePhone()));
        mOrderDetailView.getAddress().setText(mviewOrderDetailJson.getData().getConsigneeAddress());
        mOrderDetailView.getCompanyName().setText(mviewOrderDetailJson.getData().getBusinessName());

        // The adapter and the click listener index the same item list, so the tapped row i maps to
        // item i's product number.
        OrderDetailAdapter adapter = new OrderDetailAdapter(ac, mviewOrderDetailJson.getData().getItemJson());
        mOrderDetailView.getReListView().setAdapter(adapter);
        mOrderDetailView.getReListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                onGoProductDetail(mviewOrderDetailJson.getData().getItemJson().get(i).getProductNO());
            }
        });

        //付款方式 1货到付款 2银行转账 3在线支付 4信用支付
        if (mviewOrderDetailJson.getData().getPaymentType().equals("1")) {

            // The payment-type checks are independent and getPaymentType() must not be null. A
            // code outside 1–4 sets no text, so the label keeps what it already had.
            mOrderDetailView.getPaymentMethod().setText("货到付款");
        }

        if (mviewOrderDetailJson.getData().getPaymentType().equals("2")) {

            mOrderDetailView.getPaymentMethod().setText("银行转账");
        }
        if (mviewOrderDetailJson.getData().getPaymentType().equals("3")) {

            mOrderDetailView.getPaymentMethod().setText("在线支付");
        }
        if (mviewOrderDetailJson.getData().getPaymentType().equals("4")) {

            mOrderDetailView.getPaymentMethod().setText("信用支付");
        }


        if (!StringUtil.isNullOrEmpty(mviewOrderDetailJson.getData().getLogisticsName())) {
            // hideAll just hid the logistics row; it comes back only when a logistics name exists.
            mOrderDetailView.getLogisticsLinearLayout().setVisibility(View.VISIBLE);
            mOrderDetailView.getLogisticsCompany().setVisibility(View.VISIBLE);
            mOrderDetailView.getLogisticsCompany().setText("配送方式: " + mviewOrderDetailJson.getData().getLogisticsName());
        }

        if (mviewOrderDetailJson.getData().getOrderType().equals("1")) {

            // Order type "1" hides the invoice block and "2" shows invoice type, collector and
            // address. Any other value leaves it hidden by hideAll.
            mOrderDetailView.getBillMessage().setVisibility(View.GONE);
        }
        if (mviewOrderDetailJson.getData().getOrderType().equals("2")) {
            mOrderDetailView.getBillMessage().setVisibility(View.VISIBLE);


            mOrderDetailView.getBill().setText(mviewOrderDetailJson.getData().getInvoiceType());
            mOrderDetailView.getBillTitle().setText("收票人: " + mviewOrderDetailJson.getData().getCollectorName());
            mOrderDetailView.getBillContent().setText("地址: " + mviewOrderDetailJson.getData().getAddress());

        }

        // Amounts are shown exactly as the server sends them, with no number formatting.
        mOrderDetailView.getTotalPrice().setText("￥" + mviewOrderDetailJson.getData().getProductTotal());
        mOrderDetailView.getFreight().setText("+￥" + mviewOrderDetailJson.getData().getFreight());
        mOrderDetailView.getActualPayment().setText("合计: ￥" + mviewOrderDetailJson.getData().getPayableAmount());
        mOrderDetailView.getOrderTime().setText("下单时间: " + mviewOrderDetailJson.getData().getCreateTime());


        //订单状态 1待付款 2付款确认中 3正在出库 4等待收货 6完成 0已取消
        initButton();

    }

    //根据状态显示相应按钮
    private void initButton() {
        //订单状态(已取消:0 ,待付款：1  付款确认：2  正在出库：3  等待收货：4  完成：6)
        if (mviewOrderDetailJson.getData().getStatus().equals("1")) {

            // Each status check below is a separate if, so a status outside 0, 1, 2, 3, 4 and 6
            // leaves the label unchanged.
            mOrderDetailView.getOrderStatus().setText("待付款");
        }

        if (mviewOrderDetailJson.getData().getStatus().equals("2")) {

            mOrderDetailView.getOrderStatus().setText("付款确认中");
        }

        if (mviewOrderDetailJson.getData().getStatus().equals("3")) {

            mOrderDetailView.getOrderStatus().setText("正在出库");
        }

        if (mviewOrderDetailJson.getData().getStatus().equals("4")) {

            mOrderDetailView.getOrderStatus().setText("等待收货");
        }

        if (mviewOrderDetailJson.getData().getStatus().equals("6")) {

            mOrderDetailView.getOrderStatus().setText("完成");
        }

        if (mviewOrderDetailJson.getData().getStatus().equals("0")) {
            mOrderDetailView.getOrderStatus().setText("已取消");

        }
        //退款状态
        if (mviewOrderDetailJson.getData().getPayStatus().equals("4")) {

            // This runs after the status labels, so payStatus "4" overrides them. For example,
            // status "6" with payStatus "4" ends up showing the refund text, and the
            // refund-received button appears.
            mOrderDetailView.getOrderStatus().setText("退款中");
            mOrderDetailView.getLinearLayout().setVisibility(View.VISIBLE);
            mOrderDetailView.getGetMoney().setVisibility(View.VISIBLE);
        }


        //未取消未付款显示取消按钮
        if ((mviewOrderDetailJson.getData().getStatus().equals("1") || mviewOrderDetailJson.getData().getStatus().equals("3")) && !mviewOrderDetailJson.getData().getPayStatus().equals("2")) {
            // The cancel button needs status 1 or 3 and a payStatus other than "2". For example,
            // status "3" with payStatus "1" shows it, while status "1" with payStatus "2" does
            // not.
            mOrderDetailView.getLinearLayout().setVisibility(View.VISIBLE);
            mOrderDetailView.getCancel().setVisibility(View.VISIBLE);

        }

        //线下付款 账期付款显示确认付款
        if (mviewOrderDetailJson.getData().getPayStatus().equals("1") && (mviewOrderDetailJson.getData().getPaymentType().equals("2") || mviewOrderDetailJson.getData().getPaymentType().equals("4")) && !mviewOrderDetailJson.getData().getStatus().equals("0")) {
            // Payment confirmation appears for unpaid bank-transfer or credit orders that are not
            // cancelled. The countdown runs only for bank transfer with a timer other than "0".
            mOrderDetailView.getLinearLayout().setVisibility(View.VISIBLE);
            mOrderDetailView.getPayConfirm().setVisibility(View.VISIBLE);
            if (mviewOrderDetailJson.getData().getPaymentType().equals("2") && !mviewOrderDetailJson.getData().getTimer().equals("0")) {
                mOrderDetailView.getSurplusTime().setVisibility(View.VISIBLE);
                // When the countdown ends, it stops and requests the order again. By then isFirst
                // is false, so that reload also broadcasts the new state to the list.
                timerOver = new OrderProductTimer.TimerOver() {
                    @Override
                    public void NoTiF() {
                        mOrderDetailView.getSurplusTime().stop();
                        managerEngine.viewOrderDetail(orderNO, mHandler);
                    }
                };
                // The timer string is converted to a long by StringConvertUtil before the
                // countdown starts.
                mOrderDetailView.getSurplusTime().setTimer(StringConvertUtil.parseStringToLong(mviewOrderDetailJson.getData().getTimer()), timerOver);
            }
        }

        //在线付款显示使用说明
        if (mviewOrderDetailJson.getData().getPayStatus().equals("1") && mviewOrderDetailJson.getData().getPaymentType().equals("3") && !mviewOrderDetailJson.getData().getStatus().equals("0")) {
            // For unpaid online-payment orders, a button opens the payment-instruction dialog in
            // onLinePay.
            mOrderDetailView.getLinearLayout().setVisibility(View.VISIBLE);
            mOrderDetailView.getOnLinePay().setVisibility(View.VISIBLE);
        }

        //已取消 已退款显示申请退款
        if (mviewOrderDetailJson.getData().getStatus().equals("0") && mviewOrderDetailJson.getData().getPayStatus().equals("3")) {
            // Refund application appears only for a cancelled order whose payStatus is "3".
            mOrderDetailView.getLinearLayout().setVisibility(View.VISIBLE);
            mOrderDetailView.getApplyBackMoney().setVisibility(View.VISIBLE);
        }


        //确认收货
        if (mviewOrderDetailJson.getData().getStatus().equals("4")) {
            mOrderDetailView.getLinearLayout().setVisibility(View.VISIBLE);
            // Any status "4" order gets the confirm-arrival button, which calls getGood.
            mOrderDetailView.getGood().setVisibility(View.VISIBLE);
        }

        //重新购买
        if (mviewOrderDetailJson.getData().getStatus().equals("0") || mviewOrderDetailJson.getData().getStatus().equals("6")) {
            // Several of these blocks can match together; each one sets the shared container
            // visible, so more than one action can show at once.
            mOrderDetailView.getLinearLayout().setVisibility(View.VISIBLE);
            mOrderDetailView.getBuyAgain().setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns every optional widget to GONE so that initView and initButton start each reload from
     * a blank state.
     */
    private void hideAll() {
        //物流信息
        mOrderDetailView.getLogisticsLinearLayout().setVisibility(View.GONE);
        mOrderDetailView.getLogisticsCompany().setVisibility(View.GONE);
        mOrderDetailView.getLogisticsDeliveryDate().setVisibility(View.GONE);
        //发票信息
        //隐藏发票信息
        mOrderDetailView.getBillMessage().setVisibility(View.GONE);


        //按钮状态
        //隐藏按钮
        mOrderDetailView.getLinearLayout().setVisibility(View.GONE);

        //取消按钮
        //隐藏取消按钮
        mOrderDetailView.getCancel().setVisibility(View.GONE);

        //确认付款
        //隐藏确认付款
        mOrderDetailView.getPayConfirm().setVisibility(View.GONE);
        //剩余时间
        //隐藏剩余时间
        mOrderDetailView.getSurplusTime().setVisibility(View.GONE);

        //在线付款
        //隐藏在线付款
        mOrderDetailView.getOnLinePay().setVisibility(View.GONE);

        //申请退款
        //隐藏申请退款
        mOrderDetailView.getApplyBackMoney().setVisibility(View.GONE);

        mOrderDetailView.getApplyBackMoney().setVisibility(View.GONE);

        //确认收货
        mOrderDetailView.getGood().setVisibility(View.GONE);


        // The refund-received button; only payStatus "4" in initButton shows it again.
        mOrderDetailView.getGetMoney().setVisibility(View.GONE);


        //重新购买
        mOrderDetailView.getBuyAgain().setVisibility(View.GONE);


    }

    //取消订单
    public void cancelOrder() {
        // The request is sent only when the user confirms. It uses the logged-in user's id from
        // constact.mloginJson, so a login must exist.
        DialogUtil.getInstanse().showTwoDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {
                showDialog("取消中...");
                managerEngine.cancelOrder(mviewOrderDetailJson.getData().getOrderNO(), constact.mloginJson.getData().getUserID(), mHandler);
            }
            @Override
            public void onClickCancel() {

            }
        },"是否取消订单?");

    }

    //再次购买
    public void againBuy() {
        // Copies each order line's product number and quantity into one cart request for the
        // current user. A 200 reply opens the cart screen.
        showDialog("加入购物车中...");
        SaveShoppingCartJson mSaveShopCartJson = new SaveShoppingCartJson();

        mSaveShopCartJson.setBuyerID(constact.mloginJson.getData().getUserID());

        List<SaveShoppingCartJsonArray> listArray = new ArrayList<>();
        for (int i = 0; i < mviewOrderDetailJson.getData().getItemJson().size(); i++) {
            SaveShoppingCartJsonArray jsonArray = new SaveShoppingCartJsonArray();
            // Each item is cast to searchOrderListItemJson, so the list returned by getItemJson
            // must hold that type.
            jsonArray.setProductNO(((searchOrderListItemJson) mviewOrderDetailJson.getData().getItemJson().get(i)).getProductNO());
            jsonArray.setQuantity(((searchOrderListItemJson) mviewOrderDetailJson.getData().getItemJson().get(i)).getQuantity());
            listArray.add(jsonArray);
        }
        mSaveShopCartJson.setJsonArray(listArray);
        managerEngine.saveShoppingCart(mSaveShopCartJson, mHandler);
    }

    //确认收货
    public void getGood() {
        // Sent only after confirmation; a 200 reply broadcasts "order.refresh.getgood" and closes
        // the page.
        DialogUtil.getInstanse().showTwoDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {
                showDialog("确认中...");
                managerEngine.confirmArrival(mviewOrderDetailJson.getData().getOrderNO(), constact.mloginJson.getData().getUserID(), mHandler);
            }
            @Override
            public void onClickCancel() {

            }
        },"是否确认收货?");


    }

    //确认收款
    public void getMoney() {
        // Sent only after the user agrees in the dialog. The reply is case 130.
        DialogUtil.getInstanse().showTwoDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {
                showDialog("确认中...");
                // The literal "1" is passed as the first argument of refundConfirm, ahead of the
                // order number.
                managerEngine.refundConfirm("1", mviewOrderDetailJson.getData().getOrderNO(), mHandler);
            }
            @Override
            public void onClickCancel() {

            }
        },"确认收款?");
    }

    //在线付款使用说明
    public void onLinePay() {

        // Both callbacks are empty, so the dialog only shows the payment address from
        // ApiFactory.getAPI("payonline").
        DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {

            }

            @Override
            public void onClickCancel() {

            }
        },"请到" + ApiFactory.getAPI("payonline") + "去支付","","提示");
    }

    /**
     * Builds the payment summary from the loaded order and opens the matching payment screen.
     */
    public void goPay() {

        int type = 0;
        int num = 0;
        // type counts order lines and num sums their quantities. For example, lines with
        // quantities "2" and "3" give type 2 and num 5.
        for (int j = 0; j < mviewOrderDetailJson.getData().getItemJson().size(); j++) {
            type++;
            num += StringConvertUtil.parseStringToInteger(((searchOrderListItemJson) mviewOrderDetailJson.getData().getItemJson().get(j)).getQuantity());
        }

        saveOrderInfoJson msaveOrderInfoJson = new saveOrderInfoJson();
        saveOrderInfoData msaveOrderInfoData = new saveOrderInfoData();
        msaveOrderInfoData.setOrderNO(mviewOrderDetailJson.getData().getOrderNO());
        msaveOrderInfoData.setOrderType("1");
        msaveOrderInfoData.setTimer(mviewOrderDetailJson.getData().getTimer());
        // The payable amount goes through a float and back to text, so "100" becomes "100.0".
        msaveOrderInfoData.setTotalPrice("" + StringConvertUtil.parseStringToFloat(mviewOrderDetailJson.getData().getPayableAmount()));
        msaveOrderInfoData.setType("" + type);
        msaveOrderInfoData.setNumber("" + num);
        msaveOrderInfoData.setFreight(mviewOrderDetailJson.getData().getFreight() + "");

        msaveOrderInfoJson.setData(msaveOrderInfoData);
        msaveOrderInfoJson.setData(msaveOrderInfoData);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", msaveOrderInfoJson);
        // Bank transfer (type "2") goes to OrderSubmitSuccessATY; every other payment type goes to
        // OrderSubmitSuccessOtherPayATY.
        if (mviewOrderDetailJson.getData().getPaymentType().equals("2")) {
            setIntent(OrderSubmitSuccessATY.class, bundle);
        } else {
            setIntent(OrderSubmitSuccessOtherPayATY.class, bundle);
        }

    }

    //申请退款
    public void goRefundApply() {
        // Hands the refund screen the order lines, payable amount and order number, plus the buyer
        // id and list position read from the intent.
        Bundle bundle = new Bundle();
        searchOrderListArray data = new searchOrderListArray();
        data.setItemJson(mviewOrderDetailJson.getData().getItemJson());
        data.setPayableAmount(mviewOrderDetailJson.getData().getPayableAmount());
        data.setOrderNO(mviewOrderDetailJson.getData().getOrderNO());
        data.setBuyerID(buyID);
        bundle.putSerializable("data", data);
        bundle.putInt("position", position);
        setIntent(RefundApplyATY.class, bundle);

    }

    @Override
    public void callBackMessage(Message msg) {
        // Every case follows the same pattern. A null obj means a network error. Code 200 is
        // success. Code is20000 asks the user to exit and update, and is601 calls
        // ExitUtils.tokenHistory.
        switch (msg.what) {
            case MessageWhat.viewOrderDetail://查看订单
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    mviewOrderDetailJson = (viewOrderDetailJson) msg.obj;
                    if (mviewOrderDetailJson.getCode().equals(constact.code.is200)) {
                        // The view is rebuilt before the broadcast, so the screen already shows
                        // the state that is sent to the list.
                        initView();
                        if (!isFirst) {
                            OrderBackJson orderBackJson = new OrderBackJson();
                            OrderBackData data = new OrderBackData();
                            data.setPosition("" + position);
                            data.setOrderNO(orderNO);
                            data.setPayStatus(mviewOrderDetailJson.getData().getPayStatus());
                            data.setStatus(mviewOrderDetailJson.getData().getStatus());
                            orderBackJson.setData(data);
                            // Reloads after the first one reuse the "order.refresh.cancel" event,
                            // carrying the current status and payStatus so the list row matches
                            // this screen.
                            RefreshViewManager.getInstance().sendEvent("order.refresh.cancel", Analyze.analyzeToJson(orderBackJson));

                        }
                        isFirst = false;
                    } else {
                        showMessage(mviewOrderDetailJson.getMessage());
                        if (mviewOrderDetailJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }
                        if (mviewOrderDetailJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }

                    }
                }
                break;

            case MessageWhat.cancelOrder://取消订单
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    OrderBackJson mOrderBackJson = (OrderBackJson) msg.obj;
                    showMessage(mOrderBackJson.getMessage());
                    if (mOrderBackJson.getCode().equals(constact.code.is200)) {

                        // Stamps the reply with the list position before broadcasting; this relies
                        // on the reply carrying a non-null data object.
                        mOrderBackJson.getData().setPosition("" + position);
                        RefreshViewManager.getInstance().sendEvent("order.refresh.cancel", Analyze.analyzeToJson(mOrderBackJson));
                        // A successful cancel closes the detail page, so it is not reloaded with
                        // the cancelled state.
                        Autil.finishPager(ac.getActivity());
                    } else {
                        if (mOrderBackJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }
                        if (mOrderBackJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }

                    }
                }
                break;
            case MessageWhat.confirmArrival://确认收货
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    OrderBackJson mOrderBackJson = (OrderBackJson) msg.obj;
                    showMessage(mOrderBackJson.getMessage());
                    if (mOrderBackJson.getCode().equals(constact.code.is200)) {

                        mOrderBackJson.getData().setPosition("" + position);
                        // Arrival confirmation uses its own event name, so the list can tell it
                        // apart from a cancel.
                        RefreshViewManager.getInstance().sendEvent("order.refresh.getgood", Analyze.analyzeToJson(mOrderBackJson));
                        Autil.finishPager(ac.getActivity());
                    } else {
                        if (mOrderBackJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }
                        if (mOrderBackJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }

                    }

                }
                break;

            case MessageWhat.refundConfirm://确认退款
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    OrderBackJson mOrderBackJson = (OrderBackJson) msg.obj;
                    showMessage(mOrderBackJson.getMessage());
                    if (mOrderBackJson.getCode().equals(constact.code.is200)) {

                        mOrderBackJson.getData().setPosition("" + position);
                        // A confirmed refund is broadcast as "order.refresh.getmoney" and the page
                        // closes, as in the other two action replies.
                        RefreshViewManager.getInstance().sendEvent("order.refresh.getmoney", Analyze.analyzeToJson(mOrderBackJson));
                        Autil.finishPager(ac.getActivity());
                    } else {
                        if (mOrderBackJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }
                        if (mOrderBackJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }

                    }

                }
                break;
            case MessageWhat.queryProductsRecommend:
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    queryProductsRecommendJson mqueryProductsRecommend = (queryProductsRecommendJson) msg.obj;
                    if (mqueryProductsRecommend.getCode().equals(constact.code.is200)) {
                        Bundle bundle = new Bundle();
                        // Only the first recommended product is passed on, so a 200 reply must
                        // contain at least one array entry.
                        bundle.putSerializable("queryGoodsArray", (Serializable) mqueryProductsRecommend.getData().getArray().get(0));
                        setIntent(ProductDetailATY.class, bundle);
                    } else {
                        showMessage(mqueryProductsRecommend.getMessage());
                        if (mqueryProductsRecommend.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }
                        if (mqueryProductsRecommend.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }

                    }

                }
                break;

            case MessageWhat.saveShoppingCart:
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    searchProductCountJson mJson = (searchProductCountJson) msg.obj;
                    showMessage(mJson.getMessage());
                    if (mJson.getCode().equals(constact.code.is200)) {
                        // On success the cart opens with no extras; the reply message was already
                        // shown above.
                        setIntent(CarATY.class, null);
                    } else {
                        showMessage(mJson.getMessage());
                        if (mJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }
                        if (mJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }

                    }

                }
                break;

        }

    }
}
