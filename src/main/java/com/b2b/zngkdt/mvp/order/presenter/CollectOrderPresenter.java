/*
 * Loads a buyer's order list one page at a time into a pull-to-refresh list, and keeps its rows in
 * step with changes to orders. loadData connects the list's refresh and load-more gestures to
 * monRefresh and monloadMore, which send query with the page counter num. The reply comes back
 * through callBackMessage, which appends to array and feeds the adapter, or rolls num back on
 * failure. Order events reach this presenter through the RefreshViewManager registration made in
 * the constructor. They either patch one row of array in place or reload from page 1.
 */
package com.b2b.zngkdt.mvp.order.presenter;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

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
import com.b2b.zngkdt.mvp.order.adapter.CollectOrderAdapter;
import com.b2b.zngkdt.mvp.order.biz.OrderView;
import com.b2b.zngkdt.mvp.order.model.OrderBackJson;
import com.b2b.zngkdt.mvp.order.model.searchOrderListArray;
import com.b2b.zngkdt.mvp.order.model.searchOrderListJson;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnRefreshListener;
import com.b2b.zngkdt.mvp.orderdetail.OrderDetailATY;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class CollectOrderPresenter extends BasePresenter implements OnRefreshListener {
    /**
     * The view supplies the list widget and a fallback layout, which is shown in place of the list
     * when a request fails or returns nothing.
     */
    private OrderView mObligationView;
    /**
     * Null until the first page-1 reply creates it; later replies only hand it a new list through
     * setItem.
     */
    private CollectOrderAdapter adapter;
    /**
     * One-based number of the page last requested. Load-more raises it before querying, and
     * failure paths lower it again so the same page is asked for next time.
     */
    private int num = 1;
    /**
     * Rows of every page loaded so far, in request order. Click handling and order events index it
     * directly.
     */
    private List<searchOrderListArray> array;

    public CollectOrderPresenter(AC ac, OrderView mObligationView) {
        super(ac);
        this.mObligationView = mObligationView;
        mIntent = ac.getActivity().getIntent();
        // This registration delivers onCancel, onPay and the other order events here; onDestroy
        // removes it.
        RefreshViewManager.getInstance().registenerEventListener(ac, this);
    }

    /**
     * 返回主页
     */
    public void go() {
        // Closes down to the main screen and selects its first tab.
        Autil.finishToMain();
        BaseFragmentATY.curTab = 0;
    }

    /**
     * 加载数据
     */
    public void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ac.getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mObligationView.getListView().setLayoutManager(layoutManager);

        mObligationView.getListView().setRefreshProgressStyle(22);

        mObligationView.getListView().setLoadingMoreProgressStyle(7);

        mObligationView.getListView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                monRefresh();
            }

            @Override
            public void onLoadMore() {
                monloadMore();
            }
        });
        // Shows the busy dialog before the first request goes out.
        showDialog("");
        monRefresh();
    }

    /**
     * 网络请求
     */
    public void query(String num) {
        // Asks for page num, at the fixed page size, for the logged-in user with status filter
        // "4". The reply comes back through mHandler and is handled in callBackMessage under
        // MessageWhat.searchOrderListByBuyerID.
        managerEngine.searchOrderListByBuyerID(num, constact.pagerSize + "",
                constact.mloginJson.getData().getUserID(), "4", mHandler);
    }

    /**
     * 点击列表项打开订单详情
     */
    public void setListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Click positions run one ahead of array, so position 1 reads array.get(0). The
                // same zero-based index is passed on as "position".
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

    public void monRefresh() {
        // Restarts at page 1. The adapter keeps showing the old list until the reply puts a new
        // list in array and passes it through setItem.
        num = 1;
        if (array == null) array = new ArrayList<searchOrderListArray>();
        query(num + "");
    }

    public void monloadMore() {
        LogUtil.log("加载中....");
        // The page advances before the request. If the reply fails, callBackMessage steps it back:
        // num 3 fails, becomes 2, and the next load-more asks for page 3 again.
        num++;
        query(num + "");
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.searchOrderListByBuyerID:
                // A null reply object means the request itself failed. The page counter is rolled
                // back, never below 1, and the list is swapped for the fallback layout.
                if (msg.obj == null) {
                    //网络异常
                    if (num > 1) num--;
                    mObligationView.getLinearLayout().setVisibility(View.VISIBLE);
                    mObligationView.getListView().setVisibility(View.GONE);
                    showMessage("网络异常");
                    netWrong(mObligationView.getListView());
                    return;
                }
                searchOrderListJson msearchOrderListJson = (searchOrderListJson) msg.obj;
                if (msearchOrderListJson.getCode().equals(constact.code.is200)) {
                    mObligationView.getLinearLayout().setVisibility(View.GONE);
                    mObligationView.getListView().setVisibility(View.VISIBLE);
                    // On page 1 a new list replaces the old rows, so a refresh never duplicates
                    // them. On later pages the rows are appended after those already held.
                    if (num == 1) array = new ArrayList<searchOrderListArray>();
                    array.addAll(msearchOrderListJson.getData().getArray());
                    if (num == 1) {
                        //第一页的刷新
                        if (adapter == null) {
                            // The adapter and its click listener are set up only once. Later
                            // page-1 replies pass the new list through setItem, which is needed
                            // because array now points to a different object.
                            adapter = new CollectOrderAdapter(array, ac);
                            mObligationView.getListView().setAdapter(adapter);
                            setListener();
                        } else {
                            adapter.setItem(array);
                        }
                        refreshOk(mObligationView.getListView());
                    } else {
                        //加载更多
                        adapter.setItem(array);
                        loadOk(mObligationView.getListView());
                    }
                } else if (msearchOrderListJson.getCode().equals(constact.code.is402)) {
                    // Code 402 is handled as an empty result. On page 1 the list is cleared and
                    // the fallback layout is shown with the server's message. On a later page only
                    // the no-more-data state is set, and only when rows are already loaded.
                    if (num == 1) {
                        //code 为402时 刷新第一页.
                        array = new ArrayList<searchOrderListArray>();
                        mObligationView.getLinearLayout().setVisibility(View.VISIBLE);
                        mObligationView.getListView().setVisibility(View.GONE);
                        if (adapter == null) {
                            adapter = new CollectOrderAdapter(array, ac);
                            mObligationView.getListView().setAdapter(adapter);
                            setListener();
                        } else {
                            adapter.setItem(array);
                        }
                        refreshOk(mObligationView.getListView());
                        showMessage(msearchOrderListJson.getMessage());
                    } else {
                        //code 为402时 加载更多.
                        if (array.size() != 0) {
                            noMoreLoad(mObligationView.getListView());
                        }
                    }
                } else {
                    // Every other code calls netWrong and rolls back the page counter. Then 20000
                    // asks the user to exit and update, and 601 shows the fallback layout and
                    // calls ExitUtils.tokenHistory.
                    netWrong(mObligationView.getListView());
                    if (num > 1) num--;
                    if (msearchOrderListJson.getCode().equals(constact.code.is20000)) {
                        //软件更新.
                        ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        // Returning here skips the 601 check, so the update prompt takes
                        // precedence.
                        return;
                    }
                    if (msearchOrderListJson.getCode().equals(constact.code.is601)) {
                        mObligationView.getLinearLayout().setVisibility(View.VISIBLE);
                        mObligationView.getListView().setVisibility(View.GONE);
                        ExitUtils.tokenHistory(ac);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops order events from reaching a destroyed presenter.
        RefreshViewManager.getInstance().unRegistenerEventListener(this);
    }

    @Override
    public void onCancel(String json) {
        // onCancel, onApplyBackMoney, onGetGood and onGetMoney all pass their JSON to
        // callBackJson, which updates one row.
        callBackJson(json);
    }

    @Override
    public void onPay() {
        // isIng gates the reload, so repeated onPay events while it is set start only one refresh
        // from page 1. This class sets it but never clears it.
        if (!isIng) {
            isIng = true;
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
        // Parses the reply and updates the row at its position index in place instead of
        // reloading. The index is zero-based, like the "position" extra from setListener, so "0"
        // updates the first row.
        OrderBackJson mOrderBackJson = Analyze.analyzeJson(json, OrderBackJson.class);

        // The log text is overwritten only when the reply carries a non-empty one. Status and pay
        // status are always replaced.
        if(!StringUtil.isNullOrEmpty(mOrderBackJson.getData().getLog())){
            array.get(StringConvertUtil.parseStringToInteger(mOrderBackJson.getData().getPosition())).setLog(mOrderBackJson.getData().getLog());
        }

        array.get(StringConvertUtil.parseStringToInteger(mOrderBackJson.getData().getPosition())).setStatus(mOrderBackJson.getData().getStatus());
        array.get(StringConvertUtil.parseStringToInteger(mOrderBackJson.getData().getPosition())).setPayStatus(mOrderBackJson.getData().getPayStatus());
        // Redraws all rows so the changed status shows.
        adapter.notifyDataSetChanged();
    }
}
