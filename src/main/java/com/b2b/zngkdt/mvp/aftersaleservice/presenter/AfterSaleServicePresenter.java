/*
 * Lists orders for after-sale service, page by page, filtered by the text in the search box, with
 * pull-to-refresh, load-more and a search action. It also reloads when RefreshViewManager calls
 * onRefresh through OnSingleRefreshListener. num holds the page being requested, and array
 * collects the rows received since the last reload. Replies are handled in callBackMessage, which
 * builds the adapter or updates it and then re-enables searching through isGoSearch.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.presenter;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.aftersaleservice.AfterSaleServicePlanATY;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.AfterSaleServiceAdapter;
import com.b2b.zngkdt.mvp.aftersaleservice.biz.AfterSaleServiceView;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListArray;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListJson;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnSingleRefreshListener;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class AfterSaleServicePresenter extends BasePresenter implements OnSingleRefreshListener {
    private AfterSaleServiceView mAfterSaleServiceView;

    private AfterSaleServiceAdapter adapter;
    /**
     * Rows gathered since the last reload. monRefresh replaces it with an empty list, and each
     * successful page is appended to it.
     */
    private List<afterqueryOrderListArray> array;
    /**
     * Page number sent to the server, counted from 1. It goes up before a load-more request and
     * back down if that request fails.
     */
    private int num = 1;
    /**
     * Stays false until a reply has been handled, so a search cannot be started while the first
     * load or an earlier search is still waiting.
     */
    private boolean isGoSearch = false;

    public AfterSaleServicePresenter(AC ac, AfterSaleServiceView mAfterSaleServiceView) {
        super(ac);

        this.mAfterSaleServiceView = mAfterSaleServiceView;

        mIntent = ac.getActivity().getIntent();

        // Lets other screens ask this list to reload. It is paired with the unregister call in
        // onDestroy.
        RefreshViewManager.getInstance().registenerEventListener(ac, this);

    }

    /**
     * Sets up the list and its refresh and load-more listeners, then requests page 1 behind a
     * loading dialog.
     */
    public void loadData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ac.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAfterSaleServiceView.getXRecyclerView().setLayoutManager(mLayoutManager);
        mAfterSaleServiceView.getXRecyclerView().setRefreshProgressStyle(22);
        mAfterSaleServiceView.getXRecyclerView().setLoadingMoreProgressStyle(7);

        mAfterSaleServiceView.getXRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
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

    public void searchView() {

        InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());

        // While a request is still waiting, this only shows a wait message. Otherwise it clears
        // the flag and reloads from page 1 using the current search text.
        if(!isGoSearch){
            showMessage("请稍后");
        }else {
            // 重新获取数据
            showDialog("");
            isGoSearch = false;
            monRefresh();
        }
    }

    public void query(String nums) {
        // Every request reads the search box again, so load-more pages use whatever text is in the
        // box at that moment. It expects constact.mloginJson to be already set.
        managerEngine.afterqueryOrderList(nums, "" + constact.pagerSize,
                constact.mloginJson.getData().getUserID(), mAfterSaleServiceView.getEditText().getText().toString().trim(), mHandler);
    }

    // 去计划列表
    public void goAfterSalePlan() {
        setIntent(AfterSaleServicePlanATY.class, null);
    }

    public void monRefresh() {
        // Page 1 and an empty list make callBackMessage take its num == 1 path, which replaces the
        // adapter's rows instead of adding to them.
        num = 1;
        array = new ArrayList<>();
        query(num + "");
    }

    public void monloadMore() {
        // Raised before the request. If page 3 fails, num falls back to 2, so the next load-more
        // asks for page 3 again.
        num++;
        query(num + "");
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.afterqueryOrderList:
                if (msg.obj == null) {
                    showMessage("网络异常");
                    netWrong(mAfterSaleServiceView.getXRecyclerView());
                    // Page 1 is never rolled back, so num cannot fall below 1.
                    if (num > 1) num--;
                } else {
                    afterqueryOrderListJson mafterqueryOrderListJson = (afterqueryOrderListJson) msg.obj;

                    if (mafterqueryOrderListJson.getCode().equals(constact.code.is200)) {

                        // New rows are appended after the existing ones, so the adapter always
                        // gets the full list from page 1 up to num.
                        for (int i = 0; i < mafterqueryOrderListJson.getData().getArray().size(); i++) {
                            array.add(mafterqueryOrderListJson.getData().getArray().get(i));
                        }

                        // The first page creates the adapter if needed and ends the
                        // pull-to-refresh; later pages end the load-more instead.
                        if (num == 1) {
                            if (adapter == null) {
                                adapter = new AfterSaleServiceAdapter(ac, array);
                                mAfterSaleServiceView.getXRecyclerView().setAdapter(adapter);
                            } else {
                                adapter.setItem(array);
                            }
                            refreshOk(mAfterSaleServiceView.getXRecyclerView());
                        } else {
                            adapter.setItem(array);
                            loadOk(mAfterSaleServiceView.getXRecyclerView());
                        }
                    } else if (mafterqueryOrderListJson.getCode().equals(constact.code.is402)) {

                        // On the first page this code still installs the list, which may be empty,
                        // and shows the server message. On later pages it only marks that there is
                        // nothing more to load.
                        if (num == 1) {

                            if (adapter == null) {
                                adapter = new AfterSaleServiceAdapter(ac, array);
                                mAfterSaleServiceView.getXRecyclerView().setAdapter(adapter);
                            } else {
                                adapter.setItem(array);
                            }
                            showMessage(mafterqueryOrderListJson.getMessage());
                            refreshOk(mAfterSaleServiceView.getXRecyclerView());
                        } else {
                            noMoreLoad(mAfterSaleServiceView.getXRecyclerView());
                        }
                    } else {
                        // Any other code shows the server message and rolls back a load-more page.
                        // 20000 and 601 also trigger the matching ExitUtils handling.
                        showMessage(mafterqueryOrderListJson.getMessage());
                        netWrong(mAfterSaleServiceView.getXRecyclerView());
                        if (num > 1) num--;
                        if (mafterqueryOrderListJson.getCode().equals(constact.code.is20000)) {
                            // 强制更新
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");

                        } else if (mafterqueryOrderListJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }
                    }
                }
                break;
        }
        // Set after every message, whatever its kind or result, so searching is allowed again once
        // any reply has arrived.
        isGoSearch = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so RefreshViewManager stops calling onRefresh on this presenter after the
        // screen is gone.
        RefreshViewManager.getInstance().unRegistenerEventListener(this);
    }

    @Override
    public void onRefresh() {
        // 更新数据
        monRefresh();
    }
}
