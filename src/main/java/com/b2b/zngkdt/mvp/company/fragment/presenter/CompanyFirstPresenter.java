package com.b2b.zngkdt.mvp.company.fragment.presenter;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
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

/**
 * Drives a two-column product grid with pull-to-refresh and load-more paging. Query replies go to
 * mHandler and arrive in callBackMessage.
 */
public class CompanyFirstPresenter extends BasePresenter {

    // view
    private CompanyFirstView mCompanyFirstView;
    //activity manager
    private CompanyActivityManager mCompanyActivityManager;
    private showThingJson mshowThingJson;
    /**
     * Current page number. refresh resets it to 1, and loadMore raises it before each request.
     */
    private int num;
    //组合的
    private List<queryGoodsArray> listArray;
    private MainFirstGvRecyAdapter adapter;
    private View topView;

    public CompanyFirstPresenter(AC ac, CompanyFirstView mCompanyFirstView) {
        super(ac, false);
        this.mCompanyFirstView = mCompanyFirstView;
        // The list is set up before the header view is attached to it, and mIntent is created only
        // after both.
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
        GridLayoutManager layoutManager = new GridLayoutManager(ac.getContext(), 2);
        mCompanyFirstView.getXListView().setLayoutManager(layoutManager);
        mCompanyFirstView.getXListView().setRefreshProgressStyle(22);
        mCompanyFirstView.getXListView().setLoadingMoreProgressStyle(7);
        mCompanyFirstView.getXListView().setArrowImageView(R.mipmap.xlistview_arrow);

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
        mCompanyFirstView.getXListView().setRefreshing(true);
    }

    public void query(String num) {
        // Page number, page size and the NotAll flag are all sent as strings.
        managerEngine.showThing("" + num, constact.pagerSize + "", constact.NotAll + "", mHandler);
    }

    public void refresh() {
        num = 1;
        //组合的
        listArray = new ArrayList<queryGoodsArray>();
        query("" + num);
    }

    public void loadMore() {
        // Raised before querying, so the first loadMore after a refresh asks for page 2.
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
                // Every item opens the same detail page, and position is not used.
                setIntent(ProductDetailATY.class, null);
            }
        });

    }


    /**
     * 返回到顶部：重置列表适配器并隐藏按钮
     */
    public void backToTop() {
        // A new adapter over the current listArray replaces the old one, so the grid redraws from
        // its first item.
        adapter = new MainFirstGvRecyAdapter(ac, listArray);
        mCompanyFirstView.getXListView().setAdapter(adapter);
        mCompanyFirstView.getButton().setVisibility(View.GONE);
    }

    @Override
    public void callBackMessage(Message msg) {
        // No message type has a case yet, so every reply falls through to default and changes
        // nothing.
        switch (msg.what) {

            default:
                break;
        }
    }

}
