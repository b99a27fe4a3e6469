/*
 * Pages through a buyer's orders with status filter "2,3" into a pull-to-refresh list, and patches
 * or reloads rows when order events arrive. loadData connects the list's gestures to monRefresh
 * and monloadMore, which query page num. callBackMessage merges each reply into array and the
 * adapter, or restores num on failure. Events registered through RefreshViewManager in the
 * constructor either update one row through callBackJson or restart from page 1 through onPay.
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
import com.b2b.zngkdt.mvp.order.adapter.DueOutAdapter;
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

public class DueOutPresenter extends BasePresenter implements OnRefreshListener {
    /**
     * Source of the list widget and of the fallback layout that replaces the list on failure or an
     * empty result.
     */
    private OrderView mObligationView;
    /**
     * Created lazily by the first successful or empty page-1 reply, then reused.
     */
    private DueOutAdapter adapter;
    /**
     * One-based page counter. Load-more increments it first, and failures decrement it, never
     * below 1.
     */
    private int num = 1;
    /**
     * Accumulated rows of all loaded pages. Clicks and order events index it directly.
     */
    private List<searchOrderListArray> array;

    public DueOutPresenter(AC ac, OrderView mObligationView) {
        super(ac);
        this.mObligationView = mObligationView;
        mIntent = ac.getActivity().getIntent();
        // Order events such as onCancel and onPay arrive through this registration until onDestroy
        // removes it.
        RefreshViewManager.getInstance().registenerEventListener(ac, this);
    }

    /**
     * 返回主页
     */
    public void go() {
        // Closes down to the main screen with its first tab selected.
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
        // The busy dialog covers the initial load.
        showDialog("");
        monRefresh();
    }

    /**
     * 网络请求
     */
    public void query(String num) {
        // Requests one page at the fixed page size for the logged-in user, filtered by "2,3". The
        // reply is routed back to callBackMessage through mHandler.
        managerEngine.searchOrderListByBuyerID(num, constact.pagerSize + "",
                constact.mloginJson.getData().getUserID(), "2,3", mHandler);
    }

    /**
     * 点击列表项打开订单详情
     */
    public void setListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The click position is one more than the array index: position 1 reads
                // array.get(0), and position - 1 is also stored as "position".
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
        // A refresh resets to page 1. The list is replaced with a new one when the reply arrives,
        // so the adapter and array stay in step until then.
        num = 1;
        if (array == null) array = new ArrayList<searchOrderListArray>();
        query(num + "");
    }

    public void monloadMore() {
        LogUtil.log("加载中....");
        // The page is raised before the request. A failed reply lowers it again, so after page 4
        // fails, num returns to 3 and the next load-more retries page 4.
        num++;
        query(num + "");
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.searchOrderListByBuyerID:
                // No reply object means the request failed. The fallback layout replaces the list,
                // and a raised page counter is rolled back.
                if (msg.obj == null) {
                    //网络异常
                    mObligationView.getLinearLayout().setVisibility(View.VISIBLE);
                    mObligationView.getListView().setVisibility(View.GONE);
                    showMessage("网络异常");
                    if (num > 1) num--;
                    netWrong(mObligationView.getListView());
                    return;
                }
                searchOrderListJson msearchOrderListJson = (searchOrderListJson) msg.obj;
                if (msearchOrderListJson.getCode().equals(constact.code.is200)) {
                    mObligationView.getLinearLayout().setVisibility(View.GONE);
                    mObligationView.getListView().setVisibility(View.VISIBLE);
                    // A page-1 reply starts a new list, so rows from before the refresh are
                    // dropped. Later pages add their rows after the existing ones.
                    if (num == 1) array = new ArrayList<searchOrderListArray>();
                    array.addAll(msearchOrderListJson.getData().getArray());
                    if (num == 1) {
                        //第一页的刷新
                        if (adapter == null) {
                            // Only the first page-1 reply builds the adapter and attaches the
                            // click listener. Later ones pass the new array object through
                            // setItem.
                            adapter = new DueOutAdapter(array, ac);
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
                    // Code 402 means no rows. For page 1 the list is emptied and the fallback
                    // layout is shown with the server's message. For later pages the no-more-data
                    // state is set, but only when array already holds rows.
                    if (num == 1) {
                        //code 为402时 刷新第一页.
                        array = new ArrayList<searchOrderListArray>();
                        mObligationView.getLinearLayout().setVisibility(View.VISIBLE);
                        mObligationView.getListView().setVisibility(View.GONE);
                        if (adapter == null) {
                            adapter = new DueOutAdapter(array, ac);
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
                    // Any other code counts as a failure. The page counter is restored first, then
                    // the list gets netWrong.
                    if (num > 1) num--;
                    netWrong(mObligationView.getListView());
                    if (msearchOrderListJson.getCode().equals(constact.code.is20000)) {
                        //软件更新.
                        ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        // Code 20000 ends handling here, so the 601 check below is not reached.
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
        // Removes the registration made in the constructor so events stop reaching this presenter.
        RefreshViewManager.getInstance().unRegistenerEventListener(this);
    }

    @Override
    public void onCancel(String json) {
        // onCancel, onApplyBackMoney, onGetGood and onGetMoney share callBackJson to update one
        // row from their JSON.
        callBackJson(json);
    }

    @Override
    public void onPay() {
        // The isIng check lets only one reload start while the flag is set; nothing in this class
        // resets it.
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
        // The reply's position string is parsed to a zero-based index into array, the same index
        // setListener stores under "position". For example, "2" updates the third row.
        OrderBackJson mOrderBackJson = Analyze.analyzeJson(json, OrderBackJson.class);

        // An empty log leaves the row's current log unchanged, while status and pay status are
        // always overwritten.
        if(!StringUtil.isNullOrEmpty(mOrderBackJson.getData().getLog())){
            array.get(StringConvertUtil.parseStringToInteger(mOrderBackJson.getData().getPosition())).setLog(mOrderBackJson.getData().getLog());
        }

        array.get(StringConvertUtil.parseStringToInteger(mOrderBackJson.getData().getPosition())).setStatus(mOrderBackJson.getData().getStatus());
        array.get(StringConvertUtil.parseStringToInteger(mOrderBackJson.getData().getPosition())).setPayStatus(mOrderBackJson.getData().getPayStatus());
        // Redraws the whole list so the edited row shows its new state.
        adapter.notifyDataSetChanged();
    }
}
