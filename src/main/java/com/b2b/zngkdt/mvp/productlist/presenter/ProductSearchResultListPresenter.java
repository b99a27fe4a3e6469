/*
 * Shows search results for the keyword passed in the launching intent's "data" extra, paged into
 * an XRecyclerView. initUI sets the title and list layout, and initData wires pull-down and
 * load-more and sends the first request. Each request goes through screen, and its reply arrives
 * in callBackMessage on mHandler, which refills the list for page 1 or appends later pages. num
 * holds the page last requested and is lowered again when a later page fails. Tapping a row opens
 * the product detail screen with that row.
 */
package com.b2b.zngkdt.mvp.productlist.presenter;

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
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productlist.adapter.ProductListAdapter;
import com.b2b.zngkdt.mvp.productlist.biz.ProductSearchResultListView;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsJson;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class ProductSearchResultListPresenter extends BasePresenter implements OnItemClickListener {

    private ProductSearchResultListView mProductSearchResultListView;

    private String searchWord;

    private int num = 1;//分页页数

    /**
     * Rows shown by adapter; created by the first monRefresh, cleared in place on every page-1
     * reply and appended to on later pages.
     */
    private List<queryGoodsArray> array;
    private ProductListAdapter adapter;


    public ProductSearchResultListPresenter(AC ac, ProductSearchResultListView mProductSearchResultListView) {
        super(ac);
        this.mProductSearchResultListView = mProductSearchResultListView;
        mIntent = ac.getActivity().getIntent();
        // getExtras is dereferenced directly, so extras must be present; "data" is the keyword
        // used for the title and every query.
        searchWord = mIntent.getExtras().getString("data");

    }

    /**
     * 初始化ui
     */
    public void initUI() {
        TitleManager.getInstanse(ac).
                setTitle04(R.drawable.back).
                setTitle02(searchWord, ac.getContext().getResources().getColor(R.color.title));
        LinearLayoutManager layoutManager = new LinearLayoutManager(ac.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductSearchResultListView.getXRecyclerView().setLayoutManager(layoutManager);
        mProductSearchResultListView.getXRecyclerView().setRefreshProgressStyle(22);
        mProductSearchResultListView.getXRecyclerView().setLoadingMoreProgressStyle(7);
    }

    /**
     * Wires the pull-down to page 1 and load-more to the next page, then shows a dialog and loads
     * page 1.
     */
    public void initData() {
        mProductSearchResultListView.getXRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                monRefresh();
            }

            @Override
            public void onLoadMore() {

                monLoadMore();

            }
        });
        //        第一次加载
        showDialog("载入中...");
        monRefresh();

    }

    /**
     * 刷新
     */
    public void monRefresh() {
        num = 1;
        // The list is kept until the first page reply arrives, then cleared and passed to the
        // adapter through setItem.
        if (array == null) {
            array = new ArrayList<>();
        }
        screen(num + "");
    }

    /**
     * 加载更多
     */
    public void monLoadMore() {
        // The page goes up first; a failed reply lowers it again, so the next load repeats the
        // same page.
        num += 1;
        screen(num + "");
    }


    /**
     * 调用搜索商品方法
     *
     * @param num 页数
     */
    public void screen(String num) {
        // Uses the page size constact.pagerSizeTen and sends the logged-in account's shop type and
        // operation-centre ID along with the keyword.
        managerEngine.queryProductCategory(num, constact.pagerSizeTen + "",
                constact.mloginJson.getData().getShopType(),
                searchWord , constact.mloginJson.getData().getOperCenterID(), mHandler);
    }


    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {

            case MessageWhat.queryProductCategory:
                // A null reply is a failed request: a later page is rolled back by one and the
                // list shows its error state.
                if (msg.obj == null) {
                    if (num > 1) {
                        num -= 1;
                    }
                    netWrong(mProductSearchResultListView.getXRecyclerView());
                    showMessage("网络异常");
                } else {
                    queryGoodsJson mqueryGoodsJson = (queryGoodsJson) msg.obj;
                    if (mqueryGoodsJson.getCode().equals(constact.code.is200)) {
                        // Page 1 clears the same list object and refills it; the adapter is built
                        // on the first reply and afterwards only handed the list again.
                        if (num == 1) {
                            array.clear();
                        }
                        array.addAll(mqueryGoodsJson.getData().getArray());
                        if (num == 1) {
                            refreshOk(mProductSearchResultListView.getXRecyclerView());
                            if (adapter == null) {
                                adapter = new ProductListAdapter(array, ac);
                                mProductSearchResultListView.getXRecyclerView().setAdapter(adapter);
                                adapter.setOnItemClickListener(this);
                            } else {
                                adapter.setItem(array);
                            }
                        } else {
                            adapter.setItem(array);
                            loadOk(mProductSearchResultListView.getXRecyclerView());
                        }
                    } else if (mqueryGoodsJson.getCode().equals(constact.code.is402)) {
                        if (num == 1) {
                            array.clear();
                            if (adapter == null) {
                                adapter = new ProductListAdapter(array, ac);
                                mProductSearchResultListView.getXRecyclerView().setAdapter(adapter);
                                adapter.setOnItemClickListener(this);
                            } else {
                                adapter.setItem(array);
                            }
                            refreshOk(mProductSearchResultListView.getXRecyclerView());
                            showMessage(mqueryGoodsJson.getMessage());
                        } else {
                            if (array.size() != 0) {
                                noMoreLoad(mProductSearchResultListView.getXRecyclerView());
                            }

                        }

                    } else {
                        // Other codes count as failures, with the same rollback, plus the update
                        // prompt for is20000 and token handling for is601.
                        if (num > 1) {
                            num -= 1;
                        }
                        netWrong(mProductSearchResultListView.getXRecyclerView());
                        if (mqueryGoodsJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        } else if (mqueryGoodsJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The click position is one ahead of the row's index, so position 1 opens array.get(0).
        bundle.putSerializable("queryGoodsArray", array.get(position - 1));
        setIntent(ProductDetailATY.class, bundle);
    }
}
