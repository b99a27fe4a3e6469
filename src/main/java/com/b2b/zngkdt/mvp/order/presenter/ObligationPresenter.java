/*
 * Loads the user's orders page by page with a fixed "1" filter and shows them in an XRecyclerView
 * with per-row checkboxes, a check-all box and a footer summing the checked orders that can be
 * paid. loadData sets up the list and requests page 1. monRefresh and monloadMore send page
 * requests numbered by num, and callBackMessage merges each response into array, which the adapter
 * displays. The requesting and refreshQueued flags keep one request in flight: a refresh asked for
 * meanwhile runs when the response arrives, and a load-more is just closed. checkAll, setCheckItem
 * and the order-change callbacks update rows and call notifiAdapter, whose total goPay checks
 * before it opens a payment screen.
 */
package com.b2b.zngkdt.mvp.order.presenter;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.LogUtil;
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
import com.b2b.zngkdt.mvp.order.adapter.ObligationAdapter;
import com.b2b.zngkdt.mvp.order.biz.OrderView;
import com.b2b.zngkdt.mvp.order.model.OrderBackJson;
import com.b2b.zngkdt.mvp.order.model.searchOrderListArray;
import com.b2b.zngkdt.mvp.order.model.searchOrderListJson;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnRefreshListener;
import com.b2b.zngkdt.mvp.orderdetail.OrderDetailATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessOtherPayATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class ObligationPresenter extends BasePresenter implements
        OnRefreshListener {
    /**
     * View that supplies the list, the check-all box, the empty-state layout and the footer price,
     * count and pay-button widgets.
     */
    private OrderView mObligationView;
    /**
     * Footer total written by notifiAdapter; goPay compares its own freshly summed total against
     * it.
     */
    private double totalprice = 0;
    /**
     * Created by the first page-1 response with code 200 or 402 and reused after that;
     * notifiAdapter and setListener need it to be non-null.
     */
    private ObligationAdapter adapter;
    /**
     * All loaded rows in page order. A page-1 response replaces it with a new list and later pages
     * append to it; setCheckItem, callBackJson and the click listener index into it.
     */
    private List<searchOrderListArray> array;


    /**
     * Registers with RefreshViewManager, so onDestroy must unregister this presenter again.
     */
    public ObligationPresenter(AC ac, OrderView mObligationView) {
        super(ac);
        this.mObligationView = mObligationView;
        mIntent = ac.getActivity().getIntent();
        RefreshViewManager.getInstance().registenerEventListener(ac, this);
    }

    /**
     * Calls Autil.finishToMain and resets the static BaseFragmentATY.curTab to 0.
     */
    public void go() {
        Autil.finishToMain();
        BaseFragmentATY.curTab = 0;
    }

    /**
     * 加载初始化数据
     *
     * @Title: loadData
     */
    public void loadData() {
        // The layout manager is set here, before callBackMessage attaches an adapter to the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ac
                .getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mObligationView.getListView().setLayoutManager(layoutManager);
        // 改变进度样式
        mObligationView.getListView()
                .setRefreshProgressStyle(22);
        mObligationView.getListView().setLoadingMoreProgressStyle(
                7);
        // 设置监听
        mObligationView.getListView().setLoadingListener(
                new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        monRefresh();
                    }

                    @Override
                    public void onLoadMore() {
                        monloadMore();
                    }
                });
        showDialog("");
        monRefresh();
    }

    /**
     * 1-based page of the last request. monloadMore raises it before sending, and a failed
     * response lowers it again so the next load-more asks for the same page: on page 3 a load-more
     * sets 4, and a network failure restores 3.
     */
    private int num = 1;
    /**
     * True from sending a query until callBackMessage handles its response.
     */
    private boolean requesting = false;
    /**
     * Set when monRefresh runs while a request is pending; the pending response is then dropped
     * and page 1 is requested instead.
     */
    private boolean refreshQueued = false;

    /**
     * Asks for page num with constact.pagerSize rows for the logged-in user's ID and the fixed
     * argument "1". The reply reaches callBackMessage as MessageWhat.searchOrderListByBuyerID. The
     * parameter shadows the num field, and constact.mloginJson must already be set.
     */
    public void query(String num) {
        managerEngine.searchOrderListByBuyerID(num, "" + constact.pagerSize,
                constact.mloginJson.getData().getUserID(), "" + "1", mHandler);
    }

    /**
     * 全选
     */
    public void checkAll() {
        // With no rows or no adapter the box is forced back to unchecked, so it never shows a
        // selection over an empty list.
        if (array == null || array.size() == 0 || adapter == null) {
            mObligationView.getOrderCheckBox().setChecked(false);
            return;
        }
        // Copies the box state to every row, including rows that notifiAdapter and goPay skip as
        // not payable.
        for (int i = 0; i < array.size(); i++) {
            array.get(i).setCheck(mObligationView.getOrderCheckBox().isChecked());
        }
        notifiAdapter();
    }

    /**
     * 设置勾选边框的状态
     */
    public void setCheckItem(int position) {
        // Positions past the end are ignored; array must be non-null and the position
        // non-negative.
        if (position >= array.size()) {
            return;
        }
        array.get(position).setCheck(!array.get(position).isCheck());
        notifiAdapter();

        // 设置全选
        for (int i = 0; i < array.size(); i++) {
            if (!array.get(i).isCheck()) {
                mObligationView.getOrderCheckBox().setChecked(false);
                return;
            }
        }

        mObligationView.getOrderCheckBox().setChecked(true);
    }

    /**
     * Recomputes the footer from the checked rows that goPay would pay. num sums item quantities
     * and orderNum counts orders. For example, two checked orders with quantities 2+3 and 1 and amounts "10.5" and "4"
     * give "2个订单 6件商品" and a total of 14.5. The field totalprice is also read by goPay.
     */
    public void notifiAdapter() {
        adapter.notifyDataSetChanged();
        int num = 0;
        int orderNum = 0;
        totalprice = 0;
        for (int i = 0; i < array.size(); i++) {
            // The filter goPay also uses: the row is checked, payStatus is "1", paymentType is "2"
            // or "4", and status is not "0".
            if (array.get(i).isCheck() && array.get(i).getPayStatus().equals("1")
                    && (array.get(i).getPaymentType().equals("2") || array.get(i).getPaymentType().equals("4"))
                    && !array.get(i).getStatus().equals("0")) {
                for (int j = 0; j < array.get(i).getItemJson().size(); j++) {
                    num += StringConvertUtil.parseStringToInteger(array.get(i)
                            .getItemJson().get(j).getQuantity());
                }
                totalprice += StringConvertUtil.parseStringToFloat(array.get(i)
                        .getPayableAmount());
                orderNum++;
            }
        }

        mObligationView.getorder_layout_bottom_price().setText(
                "￥"
                        + StringConvertUtil
                        .parseStringToTwoSpotString("" + totalprice));
        mObligationView.getorder_layout_bottom_num()
                .setText(orderNum + "个订单 " + num + "件商品");
        // The pay button is enabled and gets the active drawable only when at least one order
        // counts; otherwise it is disabled and gets the inactive drawable.
        if (orderNum != 0) {
            mObligationView.getorder_layout_gopay().setEnabled(true);
            mObligationView.getorder_layout_gopay().setBackgroundResource(R.drawable.button_create_order);
        } else {
            mObligationView.getorder_layout_gopay().setEnabled(false);
            mObligationView.getorder_layout_gopay().setBackgroundResource(R.drawable.button_create_order_lose_event_view);
        }
    }

    /**
     * Builds a saveOrderInfoJson from the same payable checked rows and opens a payment screen
     * with it under "data". Unlike notifiAdapter, orderNum here counts item lines: two orders with
     * 2 and 1 lines give type "3". Amounts and freight are summed with
     * AllOrderPresenter.addAmount, and order numbers are joined with commas. Any type-"2" order
     * leads to OrderSubmitSuccessATY; otherwise, including when nothing qualifies,
     * OrderSubmitSuccessOtherPayATY opens.
     */
    public void goPay() {
        if (array == null || array.size() == 0) {
            showMessage("请确认数据");
            return;
        }
        int orderNum = 0;
        int num = 0;
        double totalprice = 0;
        double feight = 0;//总计运费
        boolean isAllSuppPay = true;
        StringBuffer strB = new StringBuffer();
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).isCheck()) {
                if (array.get(i).getPayStatus().equals("1")
                        && (array.get(i).getPaymentType().equals("2") || array.get(i)
                        .getPaymentType().equals("4"))) {
                    if (array.get(i).getStatus().equals("0")) {
                        continue;
                    }
                    if (array.get(i).getPaymentType().equals("2")) {
                        isAllSuppPay = false;
                    }
                    for (int j = 0; j < array.get(i).getItemJson().size(); j++) {
                        orderNum++;
                        num += StringConvertUtil.parseStringToInteger(array.get(i)
                                .getItemJson().get(j).getQuantity());
                    }
                    totalprice = AllOrderPresenter.addAmount(totalprice, StringConvertUtil.parseStringToFloat(array.get(i)
                            .getPayableAmount()));
                    feight = AllOrderPresenter.addAmount(feight, StringConvertUtil.parseStringToFloat(array.get(i)
                            .getFreight()));
                    strB.append(array.get(i).getOrderNO() + ",");
                }
            }
        }
        // Removes the trailing separator, so "A,B," becomes "A,B"; with no orders the buffer stays
        // empty.
        if (strB.length() > 0) {
            //去掉最后一个逗号
            strB.deleteCharAt(strB.length() - 1);
        }

        // Stops when this sum is zero but the footer total is not, i.e. the selection changed
        // without notifiAdapter running. For example, a footer total of 14.5 with a local sum of 0
        // shows the message. Two zeros pass.
        if (totalprice == 0 && this.totalprice != totalprice) {
            showMessage("数据选取异常");
            return;
        }

        saveOrderInfoJson msaveOrderInfoJson = new saveOrderInfoJson();
        saveOrderInfoData msaveOrderInfoData = new saveOrderInfoData();
        // 订单编号
        msaveOrderInfoData.setOrderNO(strB.toString());
        // 订单类型
        msaveOrderInfoData.setOrderType("1");
        // Numbers go into the model as plain string concatenation, so 14.5 becomes "14.5" and 3
        // becomes "3".
        msaveOrderInfoData.setTotalPrice(totalprice + "");
        msaveOrderInfoData.setType("" + orderNum);
        msaveOrderInfoData.setNumber(num + "");
        msaveOrderInfoData.setFreight(feight + "");
        msaveOrderInfoJson.setData(msaveOrderInfoData);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", msaveOrderInfoJson);
        if (!isAllSuppPay) {
            setIntent(OrderSubmitSuccessATY.class, bundle);
        } else {
            setIntent(OrderSubmitSuccessOtherPayATY.class, bundle);
        }
    }

    /**
     * On code 200, page 1 replaces array and later pages append, and each new row takes the
     * check-all state and starts its timer. Code 402 means no rows: on page 1 the empty layout
     * shows with an empty list, and on later pages loading ends. Other codes show the server
     * message and step the page back; 20000 asks the user to exit and update, and 601 calls
     * tokenHistory.
     */
    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.searchOrderListByBuyerID:
                // Cleared first so that the queued monRefresh just below sends its request instead
                // of queuing itself again.
                requesting = false;
                if (refreshQueued) {
                    // A refresh was asked for while this response was pending; drop it and start the refresh.
                    refreshQueued = false;
                    monRefresh();
                    break;
                }
                // 待付款或者待审核订单
                if (msg.obj == null) {
                    mObligationView.getLinearLayout().setVisibility(View.VISIBLE);
                    mObligationView.getListView().setVisibility(View.GONE);
                    showMessage("网络异常");
                    // Undoes monloadMore's increment; page 1 stays at 1.
                    if (num > 1) {
                        num -= 1;
                    }
                    netWrong(mObligationView.getListView());
                } else {
                    searchOrderListJson msearchOrderListJson = (searchOrderListJson) msg.obj;
                    if (msearchOrderListJson.getCode().equals(
                            constact.code.is200)) {
                        // 成功
                        mObligationView.getLinearLayout().setVisibility(View.GONE);
                        mObligationView.getListView().setVisibility(View.VISIBLE);
                        // Page 1 collects rows into a new list, and the adapter only shows it once
                        // setItem or the constructor below receives it.
                        if (num == 1) array = new ArrayList<>();
                        for (int i = 0; i < msearchOrderListJson.getData()
                                .getArray().size(); i++) {
                            msearchOrderListJson.getData().getArray().get(i)
                                    .setCheck(mObligationView.getOrderCheckBox().isChecked());
                            msearchOrderListJson.getData().getArray().get(i)
                                    .startNativeTimer();
                            array.add(msearchOrderListJson.getData().getArray()
                                    .get(i));
                        }
                        // On page 1 the adapter is created once; later it is handed the list
                        // through setItem. This is needed because a page-1 response replaces array
                        // with a new instance.
                        if (num == 1) {
                            if (adapter == null) {
                                adapter = new ObligationAdapter(array, ac, this);
                                mObligationView.getListView().setAdapter(adapter);
                                setListener();
                            } else {
                                adapter.setItem(array);
                            }
                            // refreshOk closes the pull-to-refresh state and loadOk closes the
                            // load-more state, matching which request this was.
                            refreshOk(mObligationView.getListView());
                        } else {
                            adapter.setItem(array);
                            loadOk(mObligationView.getListView());
                        }
                        notifiAdapter();
                    } else if (msearchOrderListJson.getCode().equals(
                            constact.code.is402)) {
                        if (num == 1) {
                            array = new ArrayList<>();
                            mObligationView.getLinearLayout().setVisibility(View.VISIBLE);
                            mObligationView.getListView().setVisibility(View.GONE);
                            if (adapter == null) {
                                adapter = new ObligationAdapter(array, ac, this);
                                mObligationView.getListView().setAdapter(adapter);
                                setListener();
                            } else {
                                adapter.setItem(array);
                            }
                            refreshOk(mObligationView.getListView());
                            showMessage(msearchOrderListJson.getMessage());
                        } else {
                            // A later page with 402 marks the end of the data. num is not lowered
                            // here, so another load-more would ask for the next page number.
                            if (array.size() != 0) {
                                noMoreLoad(mObligationView.getListView());
                            }
                        }
                        // Recomputes the footer so that an emptied list shows zero orders and
                        // disables the pay button.
                        notifiAdapter();
                    } else {
                        // 失败
                        showMessage(msearchOrderListJson.getMessage());
                        if (num > 1) {
                            num -= 1;
                        }
                        netWrong(mObligationView.getListView());
                        if (msearchOrderListJson.getCode().equals(
                                constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        } else if (msearchOrderListJson.getCode().equals(
                                constact.code.is601)) {
                            mObligationView.getLinearLayout().setVisibility(View.VISIBLE);
                            mObligationView.getListView().setVisibility(View.GONE);
                            ExitUtils.tokenHistory(ac);
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Click positions are one higher than the index in array, so position 1 opens array.get(0).
     * That row's order number, logistics fields, buyer ID, log and index are passed to
     * OrderDetailATY.
     */
    public void setListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNO", array.get(position - 1).getOrderNO());
                bundle.putString("logisticsName", array.get(position - 1).getLogisticsName());
                bundle.putString("logisticsNO", array.get(position - 1).getLogisticsNO());
                bundle.putString("buyID", array.get(position - 1).getBuyerID());
                bundle.putString("log", array.get(position - 1).getLog());
                bundle.putInt("position", position - 1);
                setIntent(OrderDetailATY.class, bundle);
            }
        });
    }

    /**
     * 下拉刷新(实现添加数据操作)
     */
    public void monRefresh() {
        // The page-1 response creates a new list rather than clearing the old one, and points
        // the adapter at it; until then array still holds the rows on screen.
        if (requesting) {
            // Several refresh calls while a request is pending collapse into one queued refresh,
            // run by callBackMessage.
            refreshQueued = true;
            return;
        }
        requesting = true;
        // A refresh always restarts from the first page, whatever page load-more had reached.
        num = 1;
        // Keeps array non-null from the first refresh on, for the size checks in checkAll,
        // setCheckItem and goPay.
        if (array == null) array = new ArrayList<>();
        query("" + num);
    }

    /**
     * 加载更多(实现添加数据操作)
     */
    public void monloadMore() {
        LogUtil.log("加载中....");
        // A load-more during a pending request is closed at once without raising num, so it is not
        // retried automatically.
        if (requesting) {
            loadOk(mObligationView.getListView());
            return;
        }
        // 数据加1
        num += 1;
        requesting = true;
        query("" + num);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops RefreshViewManager events from reaching this presenter after its screen is gone.
        RefreshViewManager.getInstance().unRegistenerEventListener(this);
    }

    /**
     * 取消,订单切换 已取消
     */
    @Override
    public void onCancel(String json) {
        callBackJson(json);
    }

    /**
     * 订单切换 已支付
     */
    @Override
    public void onPay() {
        // isIng, a BasePresenter field, is set here so repeated onPay calls are skipped while it
        // stays true.
        if (!isIng) {
            isIng = true;
            showDialog("");
            monRefresh();
        }

    }

    /**
     * Parses the JSON into OrderBackJson and writes status and payStatus, plus log when it is
     * non-empty, to the row at the parsed position. notifiAdapter then recomputes the footer,
     * which drops the row from the total if its payStatus is no longer "1". The position must be a
     * valid index into array.
     */
    private void callBackJson(String json) {
        OrderBackJson mOrderBackJson = Analyze.analyzeJson(json,
                OrderBackJson.class);
        if (!StringUtil.isNullOrEmpty(mOrderBackJson.getData().getLog())) {
            array.get(StringConvertUtil.parseStringToInteger(mOrderBackJson
                    .getData().getPosition())).setLog(mOrderBackJson.getData().getLog());
        }
        array.get(
                StringConvertUtil.parseStringToInteger(mOrderBackJson.getData()
                        .getPosition())).setStatus(mOrderBackJson.getData().getStatus());

        array.get(
                StringConvertUtil.parseStringToInteger(mOrderBackJson.getData()
                        .getPosition()))
                .setPayStatus(mOrderBackJson.getData().getPayStatus());
        notifiAdapter();
    }

    /**
     * 申请退款
     */
    @Override
    public void onApplyBackMoney(String json) {
        callBackJson(json);

    }

    /**
     * 确认收货
     */
    @Override
    public void onGetGood(String json) {
        callBackJson(json);

    }

    @Override
    public void onGetMoney(String json) {
        callBackJson(json);
    }

}
