/*
 * Drives the buyer's paged order list and its online-payment footer. loadData configures the
 * XRecyclerView and calls monRefresh. monRefresh and monloadMore set the page counter num and call
 * query, and the reply returns through mHandler to callBackMessage, which rebuilds or extends
 * array and the adapter. checkAll, setCheckItem and the row-update callbacks all end in
 * notifiAdapter, which recounts the selected payable orders, and goPay repeats that filter to
 * build the payment request and open a result screen.
 */
package com.b2b.zngkdt.mvp.order.presenter;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragmentATY;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.order.adapter.AllOrderAdapter;
import com.b2b.zngkdt.mvp.order.biz.OrderView;
import com.b2b.zngkdt.mvp.order.model.OrderBackJson;
import com.b2b.zngkdt.mvp.order.model.searchOrderListArray;
import com.b2b.zngkdt.mvp.order.model.searchOrderListItemJson;
import com.b2b.zngkdt.mvp.order.model.searchOrderListJson;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnRefreshListener;
import com.b2b.zngkdt.mvp.orderdetail.OrderDetailATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessOtherPayATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class AllOrderPresenter extends BasePresenter implements OnRefreshListener {

    private OrderView mOrderView;
    private AllOrderAdapter adapter;
    /**
     * Shared by every method here. It is replaced on a page-1 reply, appended to on later pages,
     * and indexed both by adapter position and by the positions in row-update callbacks.
     */
    private List<searchOrderListArray> array;//订单集合
    /**
     * Sum of the selected payable orders from the last notifiAdapter run, which goPay compares
     * against its own sum.
     */
    private double totalprice = 0.00;//底部总金额
    /**
     * Current page number, where 1 means a refresh. monloadMore raises it before asking, and
     * failed replies lower it again so the next load-more repeats the same page.
     */
    private int num = 1;

    public AllOrderPresenter(AC ac, OrderView mOrderView) {
        super(ac);
        this.mOrderView = mOrderView;
        this.mIntent = ac.getActivity().getIntent();
        // Paired with the unregister call in onDestroy, this makes the presenter receive the
        // order-state events handled at the end of the class.
        RefreshViewManager.getInstance().registenerEventListener(ac, this);
    }

    //持续购物,返回tab0
    public void go(){
        Autil.finishToMain();//返回tab0
        BaseFragmentATY.curTab = 0;
    }

    //第一次获取刷新信息
    public void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ac.getContext());
        // 1 is LinearLayoutManager.VERTICAL, so rows stack vertically.
        layoutManager.setOrientation(1);
        mOrderView.getListView().setLayoutManager(layoutManager);//设置列表是竖排,还是横向,还是表格
        mOrderView.getListView().setRefreshProgressStyle(22);
        mOrderView.getListView().setLoadingMoreProgressStyle(7);
        // Pull-down runs monRefresh and reaching the end runs monloadMore, so both gestures share
        // the page counter and the same reply handler.
        mOrderView.getListView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                monRefresh();
            }

            @Override
            public void onLoadMore() {
                monloadMore();
            }
        });
        // Shows a dialog for the first load, then asks for page 1.
        showDialog("");
        monRefresh();
    }

    //requestJson方法,默认token,userID
    public void query(String num){
        //searchOrderListJson
        managerEngine.searchOrderListByBuyerID(num,""+constact.pagerSize,constact.mloginJson.getData().getUserID(),"",mHandler);

    }

    /**
     * 监听向服务器发送的requestCode消息
     *
     * @param msg 接收到的消息
     */
    @Override
    public void callBackMessage(Message msg) {
        // Handles only the order-list reply. A null obj counts as a network failure; otherwise the
        // reply code picks the branch: 200 shows and fills the list, 402 is the empty case, and
        // any other code rolls the page back.
        switch (msg.what) {
            case MessageWhat.searchOrderListByBuyerID://订单列表
                if (msg.obj != null) {
                    searchOrderListJson msearchOrderListJson = (searchOrderListJson) msg.obj;
                    if (msearchOrderListJson.getCode().equals(constact.code.is200)) {
                        mOrderView.getLinearLayout().setVisibility(View.GONE);
                        mOrderView.getListView().setVisibility(View.VISIBLE);
                        // The list is swapped only here, after a successful reply, so a failed
                        // refresh leaves the old rows intact.
                        if (num == 1) array = new ArrayList<searchOrderListArray>();
                        for (int i = 0; i < msearchOrderListJson.getData().getArray().size(); i++){//for循环添加默认选中的数据
                            // New rows copy the select-all box, so a checked box stays accurate
                            // after more pages arrive.
                            msearchOrderListJson.getData().getArray().get(i).setCheck(mOrderView.getOrderCheckBox().isChecked());
                            // Each row starts its own countdown, and startNativeTimer skips rows
                            // whose timer is "0" or is already running.
                            msearchOrderListJson.getData().getArray().get(i).startNativeTimer();
                            // Rows are appended. Only a page-1 reply replaces array, so pages
                            // accumulate until the next refresh.
                            array.add(msearchOrderListJson.getData().getArray().get(i));
                        }
                        if (num == 1){//是刷新
                            // The adapter is built once, on the first page-1 reply, and
                            // setListener runs only then so the click listener is attached once.
                            // Later refreshes just hand the adapter the new list.
                            if (adapter == null){
                                adapter = new AllOrderAdapter(array, ac,this);
                                mOrderView.getListView().setAdapter(adapter);
                                setListener();
                            }else{
                                adapter.setItem(array);
                            }
                            refreshOk(mOrderView.getListView());
                        }else{//是加载更多
                            adapter.setItem(array);
                            loadOk(mOrderView.getListView());
                        }
                        // Recomputes the footer totals from the merged list.
                        notifiAdapter();
                    } else if (msearchOrderListJson.getCode().equals(constact.code.is402)) {//数据为空
                        // An empty page 1 clears the rows and shows both the empty-state layout
                        // and the server's message.
                        if (num == 1){//是刷新
                            array = new ArrayList<searchOrderListArray>();
                            mOrderView.getLinearLayout().setVisibility(View.VISIBLE);
                            mOrderView.getListView().setVisibility(View.GONE);
                            if (adapter == null){
                                adapter = new AllOrderAdapter(array, ac,this);
                                mOrderView.getListView().setAdapter(adapter);
                                setListener();
                            }else{
                                adapter.setItem(array);
                            }
                            refreshOk(mOrderView.getListView());
                            showMessage(msearchOrderListJson.getMessage());
                        }else{//是加载更多
                            // An empty later page ends load-more only when rows are already shown,
                            // and num stays at the page that came back empty.
                            if (array.size() != 0){
                                noMoreLoad(mOrderView.getListView());
                            }
                        }
                        notifiAdapter();
                    } else {//其他错误
                        // Any other code rolls back the page counter. After a failed request for
                        // page 3, num returns to 2, so the next load-more asks for page 3 again;
                        // page 1 is never lowered.
                        netWrong(mOrderView.getListView());
                        if (num > 1){
                            num--;
                        }
                        // Code 20000 asks the user to quit and update, while 601 switches to the
                        // empty layout before handing off to ExitUtils.tokenHistory.
                        if (msearchOrderListJson.getCode().equals(constact.code.is20000)){//更新
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }else if (msearchOrderListJson.getCode().equals(constact.code.is601)){
                            mOrderView.getLinearLayout().setVisibility(View.VISIBLE);
                            mOrderView.getListView().setVisibility(View.GONE);
                            ExitUtils.tokenHistory(ac);
                        }
                    }
                } else {//网络异常
                    // A null reply shows the empty layout whichever page was asked for, and rolls
                    // back the page like other failures.
                    mOrderView.getLinearLayout().setVisibility(View.VISIBLE);
                    mOrderView.getListView().setVisibility(View.GONE);
                    showMessage("网络异常");
                    netWrong(mOrderView.getListView());
                    if (num > 1){
                        num--;
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in the constructor.
        RefreshViewManager.getInstance().unRegistenerEventListener(this);
    }

    //region 结算点击事件

    //全选设置点击事件
    public void checkAll() {
        // With no rows or no adapter, the select-all box is forced off and nothing else changes,
        // so it cannot stay checked over an empty list.
        if (array == null || array.size()==0 || adapter==null){
            mOrderView.getOrderCheckBox().setChecked(false);//选择全部
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            array.get(i).setCheck(mOrderView.getOrderCheckBox().isChecked());//选择全部
        }
        notifiAdapter();
    }

    //设置点击状态
    public void setCheckItem(int position) {
        // Positions past the end are ignored. After toggling, the select-all box turns off at the
        // first unselected row and turns on only when every row is selected: with three rows and
        // two already chosen, selecting the third checks it.
        if (position < array.size()){
            array.get(position).setCheck(!array.get(position).isCheck());//选择全部
            notifiAdapter();
            //判断全选
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isCheck()){
                    mOrderView.getOrderCheckBox().setChecked(false);//选择全部
                    return;
                }
            }
            mOrderView.getOrderCheckBox().setChecked(true);//选择全部
        }
    }

    //*****************刷新适配器,刷新金额,刷新订单数,刷新件数****************
    public void notifiAdapter() {
        // Needs both adapter and array to be set, as they are after the first page-1 reply.
        adapter.notifyDataSetChanged();
        totalprice = 0.00;
        // Counts items and shadows the page-counter field of the same name, which this method
        // leaves untouched.
        int num = 0;
        int orderNum = 0;
        boolean isHasObligationOrder = false;//是否有待付款
        for (int i = 0; i < array.size(); i++) {
            // A row is payable online when payStatus is "1", paymentType is "2" or "4", and status
            // is not "0". Each selected payable row adds its item quantities, its formatted
            // payable amount and one order. Two such orders, 10.50 with 2 items and 5.25 with 3
            // items, give "￥15.75" and "2个订单 5件商品".
            if (array.get(i).isCheck() && array.get(i).getPayStatus().equals("1") && (array.get(i).getPaymentType().equals("2") || array.get(i).getPaymentType().equals("4")) && (!array.get(i).getStatus().equals("0"))) {
                for (int j = 0; j < array.get(i).getItemJson().size(); j++) {
                    num += StringConvertUtil.parseStringToInteger(array.get(i).getItemJson().get(j).getQuantity());
                }
                totalprice += StringConvertUtil.parseStringToFloat(array.get(i).getPayableAmount());//取应付款字段
                orderNum++;
            }
            // The footer shows when any row, selected or not, is payable online, so the user can
            // still select one.
            if (array.get(i).getPayStatus().equals("1") && (array.get(i).getPaymentType().equals("2") || array.get(i).getPaymentType().equals("4")) && (!array.get(i).getStatus().equals("0"))) {//是否有待付款
                isHasObligationOrder = true;
            }
        }
        mOrderView.getorder_layout_bottom_price().setText("￥" + StringConvertUtil.parseStringToTwoSpotString(totalprice + ""));
        mOrderView.getorder_layout_bottom_num().setText(orderNum + "个订单 " + num + "件商品");
        mOrderView.getBottom().setVisibility(View.GONE);
        if (isHasObligationOrder){
            mOrderView.getBottom().setVisibility(View.VISIBLE);
        }
        // The pay button is enabled, with its active background, only when at least one selected
        // payable order was counted.
        if (orderNum != 0){
            mOrderView.getorder_layout_gopay().setEnabled(true);
            mOrderView.getorder_layout_gopay().setBackgroundResource(R.drawable.button_create_order);
        }else{
            mOrderView.getorder_layout_gopay().setEnabled(false);
            mOrderView.getorder_layout_gopay().setBackgroundResource(R.drawable.button_create_order_lose_event_view);
        }
    }

    //立即支付
    public void goPay() {
        // Rebuilds the selection with the same filter as notifiAdapter and sums amounts and
        // freight with addAmount. type counts item lines, num counts their quantities, and the
        // order numbers are joined with commas.
        if (array == null || array.size() == 0) {
            showMessage("请确认数据");
            return;
        }
        double price = 0.00;
        int num = 0;
        int type = 0;
        double feight = 0.00;
        boolean isAllSuppPay = true;//是否全部是先预付款
        StringBuffer strB = new StringBuffer();
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).isCheck() && array.get(i).getPayStatus().equals("1") && (array.get(i).getPaymentType().equals("2") || array.get(i).getPaymentType().equals("4")) && (!array.get(i).getStatus().equals("0"))) {//在线支付
                // Any selected order with paymentType "2" sends the request to
                // OrderSubmitSuccessATY; OrderSubmitSuccessOtherPayATY opens only when no selected
                // order has it.
                if (array.get(i).getPaymentType().equals("2")){
                    isAllSuppPay=false;
                }
                for (int j = 0; j < array.get(i).getItemJson().size(); j++) {
                    type += 1;
                    num += StringConvertUtil.parseStringToInteger(array.get(i).getItemJson().get(j).getQuantity());
                }
                price = addAmount(price, StringConvertUtil.parseStringToFloat(array.get(i).getPayableAmount()));//取应付款字段
                // getFreight turns a missing freight into "0", so such an order adds nothing here.
                feight = addAmount(feight, StringConvertUtil.parseStringToFloat(array.get(i).getFreight()));//将总运费传递到结果界面
                strB.append(array.get(i).getOrderNO() + ",");
            }
        }
        // For example, "A,B," becomes "A,B". With nothing selected, the buffer stays empty and is
        // left as it is.
        if (strB.length() > 0) strB.deleteCharAt(strB.length() - 1);//去除最后一个逗号
        // Stops only when this pass summed nothing while the footer total from notifiAdapter was
        // nonzero. If both are zero, the request still goes ahead.
        if (price==0 && totalprice!=price){
            showMessage("数据选取异常");
            return;
        }
        saveOrderInfoJson msaveOrderInfoJson = new saveOrderInfoJson();
        saveOrderInfoData msaveOrderInfoData = new saveOrderInfoData();
        msaveOrderInfoData.setOrderNO(strB.toString());//取值orderNO字段订单号：多个订单使用逗号隔开
        msaveOrderInfoData.setOrderType("1");//取值orderType字段，批发订单类型是1，默认传1
        msaveOrderInfoData.setTotalPrice(price + "");//计算所有要使用在线支付的订单的金额，然后求和的总金额，单位元
        msaveOrderInfoData.setType(type + "");//商品条目数
        msaveOrderInfoData.setNumber(num + "");//计算所有要使用在线支付的订单的总数量
        msaveOrderInfoData.setFreight(feight + "");//计算所有的运费，然后求和得总运费
        msaveOrderInfoJson.setData(msaveOrderInfoData);
        Bundle bundle = new Bundle();
        // The whole request travels to the next screen as one serializable extra under "data".
        bundle.putSerializable("data", msaveOrderInfoJson);
        if (!isAllSuppPay){
            setIntent(OrderSubmitSuccessATY.class, bundle);
        }else {
            setIntent(OrderSubmitSuccessOtherPayATY.class, bundle);
        }
    }
    /**
     * Adds through BigDecimal values built from each number's decimal string, so 0.1 + 0.2 gives
     * 0.3 rather than the double sum 0.30000000000000004.
     */
    static double addAmount(double sum, double value) {
        return new BigDecimal(String.valueOf(sum)).add(new BigDecimal(String.valueOf(value))).doubleValue();
    }
    //endregion

    //设置监听事件
    public void setListener() {
        // Adapter positions run one ahead of array indices, so position 1 opens the first order.
        // The detail screen receives the order number, logistics name and number, buyer, log and
        // index.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//item点击监听事件
                Bundle bundle = new Bundle();
                bundle.putString("orderNO", array.get(position - 1).getOrderNO());//订单号
                bundle.putString("logisticsName", array.get(position - 1).getLogisticsName());//物流
                bundle.putString("logisticsNO", array.get(position - 1).getLogisticsNO());//物流单号
                bundle.putString("buyID", array.get(position - 1).getBuyerID());//买家ID
                bundle.putString("log", array.get(position - 1).getLog());//日志
                bundle.putInt("position", position - 1);//位置
                setIntent(OrderDetailATY.class,bundle);
            }
        });
    }

    //下拉更新监听
    public void monRefresh() {
        // Resets to page 1. array and the adapter keep the old list until a page-1 response
        // replaces it and calls setItem.
        num = 1;
        // Because the list is created only when missing, code that sizes or indexes array before
        // the first reply finds an empty list rather than null.
        if (array == null) array = new ArrayList<searchOrderListArray>();//实例化集合
        query(""+num);
    }

    //加载更多监听
    public void monloadMore() {
        // Advances the page before asking, and callBackMessage rolls it back if the request fails.
        num++;
        query(""+num);
    }

    //*********接收状态部分*********
    //重写接口方法
    @Override
    public void onCancel(String json) {
        // The cancel, refund, receive-goods and receive-money events each carry a JSON state
        // change, and all of them go through callBackJson.
        callBackJson(json);
    }

    @Override
    public void onPay() {
        // Skips while isIng is set, so repeated pay events start only one refresh at a time, and
        // that refresh reloads from page 1.
        if (!isIng) {
            isIng = true;//点击一次就是正在刷新
            showDialog("");
            monRefresh();
        }
    }

    @Override
    public void onApplyBackMoney(String json) {
        callBackJson(json);
    }

    @Override
    public void onGetGood(String json) {
        callBackJson(json);
    }

    @Override
    public void onGetMoney(String json) {
        callBackJson(json);
    }

    private void callBackJson(String json) {
        // The reply's position, given as a string, is the index into array, so "2" updates the
        // third order. The log is replaced only when the reply has a non-empty one, while status
        // and payStatus are always overwritten, and then the totals are recomputed.
        OrderBackJson mOrderBackJson = Analyze.analyzeJson(json,OrderBackJson.class);//状态改变
        if (!StringUtil.isNullOrEmpty(mOrderBackJson.getData().getLog())){
            array.get(StringConvertUtil.parseStringToInteger(mOrderBackJson.getData().getPosition())).setLog(mOrderBackJson.getData().getLog());//日志
        }
        array.get(StringConvertUtil.parseStringToInteger(mOrderBackJson.getData().getPosition())).setStatus(mOrderBackJson.getData().getStatus());//状态
        array.get(StringConvertUtil.parseStringToInteger(mOrderBackJson.getData().getPosition())).setPayStatus(mOrderBackJson.getData().getPayStatus());//支付状态
        notifiAdapter();
    }

}
