/*
 * Runs a paged shop search for the keyword passed in the starting Intent and shows the results in
 * the view's XRecyclerView. Construction sets the title, wires pull-to-refresh and load-more to
 * refresh and loadMore, and fires the first page request. Both paths share the page counter num
 * and send a query through loadNetData. Each reply is settled in callBackMessage, which rebuilds
 * or extends list, hands it to the adapter and ends the widget's refresh or load state. Tapping a
 * row opens sellerContainer for that shop or says why it is closed.
 */
package com.b2b.zngkdt.mvp.supplier.presenter;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.seller.sellerContainer;
import com.b2b.zngkdt.mvp.supplier.adapter.SupplierListAdapter;
import com.b2b.zngkdt.mvp.supplier.biz.SupplierListView;
import com.b2b.zngkdt.mvp.supplier.model.queryShopArray;
import com.b2b.zngkdt.mvp.supplier.model.queryShopJson;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * @类的用途：搜索卖家主页
 */

public class SupplierListPresenter extends BasePresenter implements OnItemClickListener {
    //网络实体
    private queryShopJson mqueryShopJson;
    //当前页数
    private int num = 1;
    //列表
    private List<queryShopArray> list;
    //适配器
    private SupplierListAdapter adapter;
    //搜索关键词
    private String searchWord;
    //当前界面
    private SupplierListView mSupplierListView;

    public SupplierListPresenter(AC ac, SupplierListView mSupplierListView) {
        super(ac);
        this.mSupplierListView = mSupplierListView;
        mIntent = ac.getActivity().getIntent();
        // The starting Intent must carry extras with a "data" string, because it becomes the
        // keyword sent with every query and the title text.
        searchWord = mIntent.getExtras().getString("data");
        setTitle();
        setXRecyclerViewListener();
    }

    private void setTitle() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02(searchWord, ac.getContext().getResources().getColor(R.color.title));
    }

    private void setXRecyclerViewListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ac.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSupplierListView.getXRecyclerView().setLayoutManager(layoutManager);
        mSupplierListView.getXRecyclerView().setRefreshProgressStyle(22);
        mSupplierListView.getXRecyclerView().setLoadingMoreProgressStyle(7);
        mSupplierListView.getXRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Shows a loading dialog and requests page 1 at once, so the list starts loading as soon
        // as the presenter is built.
        showDialog("载入中...");
        refresh();
    }

    private void loadNetData() {
        // Sends the page number and page size as strings, with the keyword and the logged-in
        // account's shop type and OperCenterID; the reply is handled in callBackMessage under
        // MessageWhat.queryShop.
        managerEngine.queryShop("" + num, "" + constact.pagerSizeTen, searchWord, constact.mloginJson.getData().getShopType(), constact.mloginJson.getData().getOperCenterID(), mHandler);
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Refresh starts over at page 1. The page-1 reply makes a new list object, so an existing
        // adapter must be given it again.
        num = 1;
        // Keeps list non-null before the first reply, since the 402 branch for later pages and
        // onItemClick both read it.
        if (list == null) list = new ArrayList<>();
        loadNetData();
    }


    /**
     * 加载数据
     */
    public void loadMore() {
        // The counter advances before the request and callBackMessage steps it back if that page
        // fails, so if page 3 fails num returns to 2 and the next loadMore asks for page 3 again.
        num += 1;
        loadNetData();
    }


    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            //查询卖家列表
            case MessageWhat.queryShop:
                // A null payload is treated as a network error: the widget's loading state is
                // reset and, for a later page, num is rolled back.
                if (msg.obj == null) {
                    netWrong(mSupplierListView.getXRecyclerView());
                    showMessage("网络异常");
                    if (num > 1) num -= 1;
                } else {
                    mqueryShopJson = (queryShopJson) msg.obj;
                    if (mqueryShopJson.getCode().equals(constact.code.is200)) {
                        // Page 1 starts a fresh list so that results of an earlier refresh are
                        // dropped, while later pages append to the existing one.
                        if (num == 1) list = new ArrayList<>();
                        list.addAll(mqueryShopJson.getData().getArray());
                        if (num == 1) {
                            // The adapter is created once, on the first successful page 1, and
                            // this presenter is registered for its item clicks.
                            if (adapter == null) {
                                adapter = new SupplierListAdapter(ac, searchWord, list);
                                mSupplierListView.getXRecyclerView().setAdapter(adapter);
                                adapter.setOnItemClickListener(this);
                            } else {
                                adapter.setItem(list);
                            }
                            refreshOk(mSupplierListView.getXRecyclerView());
                        } else {
                            adapter.setItem(list);
                            loadOk(mSupplierListView.getXRecyclerView());
                        }
                    } else if (mqueryShopJson.getCode().equals(constact.code.is402)) {
                        // Code 402 on page 1 shows an empty list plus the server's message; on a
                        // later page it ends loading more, and num stays at the requested page.
                        if (num == 1) {
                            list = new ArrayList<>();
                            if (adapter == null) {
                                adapter = new SupplierListAdapter(ac, searchWord, list);
                                mSupplierListView.getXRecyclerView().setAdapter(adapter);
                                adapter.setOnItemClickListener(this);
                            } else {
                                adapter.setItem(list);
                            }
                            refreshOk(mSupplierListView.getXRecyclerView());
                            showMessage(mqueryShopJson.getMessage());
                        } else {
                            // noMoreLoad is called only when some rows are already shown.
                            if (list.size() != 0) {
                                noMoreLoad(mSupplierListView.getXRecyclerView());
                            }
                        }
                    } else {
                        // Any other code resets the widget and rolls back num; codes 601 and 20000
                        // also call ExitUtils.tokenHistory or show an exit-to-update warning.
                        netWrong(mSupplierListView.getXRecyclerView());
                        if (num > 1) num -= 1;
                        if (mqueryShopJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        } else if (mqueryShopJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {//点击单个店铺
        // Row positions are one ahead of list indexes, so position 1 reads list.get(0). Status "1"
        // opens sellerContainer with the shop ID under "data", "0" and "2" show a message naming
        // the shop, and any other status does nothing.
        if (list.get(position - 1).getShopStatus().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("data", list.get(position - 1).getShopID());
            setIntent(sellerContainer.class, bundle);
        } else {
            if (list.get(position - 1).getShopStatus().equals("0")) {
                showMessage("抱歉," + list.get(position - 1).getShopName() + " 目前处于休息状态");
            }
            if (list.get(position - 1).getShopStatus().equals("2")) {
                showMessage("抱歉," + list.get(position - 1).getShopName() + " 目前处于停运状态");
            }
        }
    }
}
