/*
 * Fills a two-column paged goods grid under a fixed header view and opens a product detail page
 * when an item is tapped. Pull-to-refresh and load-more both go through query, which asks
 * managerEngine for one page and passes mHandler for the response. callBackMessage then either
 * rebuilds the adapter for page 1 or appends later pages. The page counter num and the accumulated
 * listArray are shared by all of these methods. The counter is only kept in step by rolling it
 * back when a load fails.
 */
package com.b2b.zngkdt.mvp.company.fragment.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.activity.CompanyActivityManager;
import com.b2b.zngkdt.mvp.activity.activitystyle.ActivityStyle;
import com.b2b.zngkdt.mvp.activity.adapter.MainFirstGvRecyAdapter;
import com.b2b.zngkdt.mvp.activity.model.showThingJson;
import com.b2b.zngkdt.mvp.company.fragment.biz.CompanyFirstView;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class CompanyFirstPresenter extends BasePresenter {

    // view
    private CompanyFirstView mCompanyFirstView;
    //activity manager
    private CompanyActivityManager mCompanyActivityManager;
    /**
     * Last parsed page response; kept only so its code, data and message can be read in
     * callBackMessage.
     */
    private showThingJson mshowThingJson;
    /**
     * Page currently requested; refresh sets it to 1 and each load-more adds one.
     */
    private int num;
    //组合的
    private List<queryGoodsArray> listArray;
    /**
     * Rebuilt on every page-1 success and by backToTop, so the item listener has to be attached
     * again each time.
     */
    private MainFirstGvRecyAdapter adapter;
    private View topView;

    /**
     * The list is configured before the header is added, so the header goes onto a view that
     * already has its layout manager and loading listener.
     */
    public CompanyFirstPresenter(AC ac, CompanyFirstView mCompanyFirstView) {
        super(ac, false);
        this.mCompanyFirstView = mCompanyFirstView;
        initListView();
        initTopView();
        mIntent = new Intent();
    }

    private void initTopView() {
        topView = LayoutInflater.from(ac.getContext()).inflate(R.layout.company_activity_top_layout, null);
        mCompanyActivityManager = new CompanyActivityManager(topView, ac, ActivityStyle.ACTIVITY_STYLE_FOURIAMGE_200DP).startActivity();
        mCompanyFirstView.getXListView().addHeaderView(topView);
    }

    private void initListView() {
        // Two columns, so the goods cards sit two to a row under the full-width header.
        GridLayoutManager layoutManager = new GridLayoutManager(ac.getContext(), 2);
        mCompanyFirstView.getXListView().setLayoutManager(layoutManager);
        mCompanyFirstView.getXListView().setRefreshProgressStyle(22);
        mCompanyFirstView.getXListView().setLoadingMoreProgressStyle(7);
        mCompanyFirstView.getXListView().setArrowImageView(R.mipmap.xlistview_arrow);

        // Both gestures only move num and call query, and the list state is settled later in
        // callBackMessage.
        mCompanyFirstView.getXListView().setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();

            }
        });
        // Starts the list in its refreshing state as soon as the presenter is built.
        mCompanyFirstView.getXListView().setRefreshing(true);
    }

    public void query(String num) {
        // Every argument is turned into a string: page number, fixed page size and the NotAll
        // flag.
        managerEngine.showThing("" + num, constact.pagerSize + "", constact.NotAll + "", mHandler);
    }

    public void refresh() {
        num = 1;
        //组合的
        if (listArray == null) listArray = new ArrayList<queryGoodsArray>();
        query("" + num);
    }

    public void loadMore() {
        // Advanced before the request. A failed answer steps it back, so 2 becomes 3, and after a
        // failure it returns to 2 so the next swipe asks for page 3 again.
        num++;
        query("" + num);
    }

    /**
     * 各个Item点击监听
     */
    public void setListViewListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Positions run two ahead of listArray (refresh header, then the top view).
                Bundle bundle = new Bundle();
                bundle.putSerializable("queryGoodsArray", listArray.get(position - 2));
                setIntent(ProductDetailATY.class, bundle);
            }
        });

    }


    /**
     * 返回到顶部：重置列表适配器并隐藏按钮
     */
    public void backToTop() {
        // A new adapter over the same listArray makes the list show its items from the top again,
        // which is why the listener is set again and the button hidden.
        adapter = new MainFirstGvRecyAdapter(ac, listArray);
        mCompanyFirstView.getXListView().setAdapter(adapter);
        setListViewListener();
        mCompanyFirstView.getButton().setVisibility(View.GONE);
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.showThing:
                if (msg.obj == null) {
                    // A failed page 1 leaves num at 1, and any later page is rolled back so it can
                    // be requested again.
                    if (num > 1) num--;
                    netWrong(mCompanyFirstView.getXListView());
                    showMessage("网络异常");
                    return;
                }
                mshowThingJson = (showThingJson) msg.obj;
                if (mshowThingJson.getCode().equals(constact.code.is200)) {
                    // Page 1 discards earlier pages, so a refresh after scrolling does not
                    // duplicate items.
                    if (num == 1) listArray = new ArrayList<queryGoodsArray>();
                    listArray.addAll(mshowThingJson.getData().getArray());
                    // Page 1 gets a fresh adapter and finishes the refresh animation. Later pages
                    // hand the grown list to the existing adapter and finish only the load-more
                    // footer.
                    if (num == 1) {
                        adapter = new MainFirstGvRecyAdapter(ac, listArray);
                        mCompanyFirstView.getXListView().setAdapter(adapter);
                        setListViewListener();
                        refreshOk(mCompanyFirstView.getXListView());
                    } else {
                        adapter.setItem(listArray);
                        loadOk(mCompanyFirstView.getXListView());
                    }
                } else if (mshowThingJson.getCode().equals(constact.code.is402)) {
                    // This code means no data. On page 1 it stops the refresh and shows the
                    // server's message, while on a later page it marks that nothing more can be
                    // loaded.
                    if (num == 1) {
                        refreshOk(mCompanyFirstView.getXListView());
                        showMessage(mshowThingJson.getMessage());
                    } else {
                        noMoreLoad(mCompanyFirstView.getXListView());
                    }
                } else {
                    // Every other code is handled like a network failure. Two of them also trigger
                    // app-wide actions: one forces an update dialog and the other goes through
                    // ExitUtils.tokenHistory.
                    if (num > 1) num--;
                    netWrong(mCompanyFirstView.getXListView());
                    if (mshowThingJson.getCode().equals(constact.code.is20000)) {
                        ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                    } else if (mshowThingJson.getCode().equals(constact.code.is601)) {
                        ExitUtils.tokenHistory(ac);
                    }
                }
                break;
            default:
                break;
        }
    }

}
