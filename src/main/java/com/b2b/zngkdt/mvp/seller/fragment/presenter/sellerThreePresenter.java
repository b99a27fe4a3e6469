/*
 * Drives a seller's paged goods grid in a two-column XRecyclerView. Refresh and load-more gestures
 * call refresh() and loadMore(), which request page num of the shop's goods through managerEngine.
 * callBackMessage takes the reply and builds or extends listArray. It creates the adapter on the
 * first page-1 success and otherwise hands it the list, sets the third tab's image with the total,
 * and ends the list's loading state. num is the state shared between the request methods and the
 * reply handler.
 */
package com.b2b.zngkdt.mvp.seller.fragment.presenter;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.bitmap.BitmapUtil;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.b2b.zngkdt.mvp.seller.fragment.adapter.SellerThreeGvRecyAdapter;
import com.b2b.zngkdt.mvp.seller.fragment.biz.sellerThreeView;
import com.b2b.zngkdt.mvp.seller.fragment.model.queryShopStoreJson;
import com.b2b.zngkdt.mvp.seller.sellerContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class sellerThreePresenter extends BasePresenter {


    private queryShopStoreJson mqueryShopStoreJson;
    /**
     * Goods shown in the grid; the adapter is handed this same list, and item clicks index into
     * it.
     */
    private List<queryGoodsArray> listArray;
    private SellerThreeGvRecyAdapter adapter;
    /**
     * Page being requested, counting from 1. refresh sets it to 1, loadMore raises it, and a
     * failure steps it back, so a failure never takes it below 1.
     */
    private int num;
    private sellerThreeView msellerThreeView;
    private String shopID;
    public sellerThreePresenter(AC ac, sellerThreeView msellerThreeView) {
        super(ac, false);
        this.msellerThreeView = msellerThreeView;
        mIntent = ac.getActivity().getIntent();
        // The launching intent must carry extras with a "data" string, which is sent as the shop
        // ID on every query.
        shopID = mIntent.getExtras().getString("data");
        initListView();
    }
    private void initListView() {
        GridLayoutManager layoutManager = new GridLayoutManager(ac.getContext(), 2);
        msellerThreeView.getXListView().setLayoutManager(layoutManager);
        msellerThreeView.getXListView().setRefreshProgressStyle(22);
        msellerThreeView.getXListView().setLoadingMoreProgressStyle(7);
        msellerThreeView.getXListView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Comes after setLoadingListener, so a refresh started by this call already has refresh()
        // to reach.
        msellerThreeView.getXListView().setRefreshing(true);
    }

    public void query(String num) {
        // Page number and page size go out as strings, and a logged-in user must be set in
        // constact.mloginJson; the reply arrives in callBackMessage under
        // MessageWhat.queryShopStore.
        managerEngine.queryShopStore("" + num, "" + constact.pagerSize, shopID , constact.mloginJson.getData().getUserID() , mHandler);
    }

    /**
     * The page-1 reply starts a new list rather than clearing the old one. The adapter keeps
     * showing the old list until the page-1 reply hands it the new one.
     */
    public void refresh() {
        num = 1;
        query("" + num);
    }

    /**
     * The page counter advances before the reply arrives and steps back if the request fails.
     */
    public void loadMore() {
        num += 1;
        query("" + num);
    }
    private void setListViewListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Adapter positions run one ahead of listArray indexes, so position 1 opens
                // listArray.get(0).
                bundle.putSerializable("queryGoodsArray", (Serializable) listArray.get(position - 1));
                setIntent(ProductDetailATY.class, bundle);
            }
        });
    }
    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.queryShopStore:
                // A null reply counts as a network failure, and the counter steps back only past
                // page 1. For example, a load-more of page 3 that fails leaves num at 2, so the
                // next load-more asks for page 3 again.
                if (msg.obj == null) {
                    showMessage("网络异常");
                    if (num > 1) {
                        num -= 1;
                    }
                    netWrong(msellerThreeView.getXListView());
                } else {
                    mqueryShopStoreJson = (queryShopStoreJson) msg.obj;
                    if (mqueryShopStoreJson.getCode().equals(constact.code.is200)) {

                        // Page 1 starts a fresh list before appending; later pages append to the
                        // list page 1 created, so a later-page reply assumes an earlier page-1
                        // success.
                        if (num == 1) {
                            listArray = new ArrayList<>();
                        }
                        for (int i = 0; i < mqueryShopStoreJson.getData().getArray().size(); i++) {
                            listArray.add(mqueryShopStoreJson.getData().getArray().get(i));
                        }
                        if (num == 1) {
                            ((sellerContainer) ac.getActivity()).seller_container_layout_tab3.
                                    setTabImage(BitmapUtil.getInstanse().createBitmap(ac, mqueryShopStoreJson.getData().getTotal(), "全部商品", BitmapUtil.getInstanse().getColor()));
                            // The adapter and its click listener are set up once; after that each
                            // page-1 reply only swaps in the new list.
                            if (adapter == null) {
                                adapter = new SellerThreeGvRecyAdapter(ac, listArray);
                                msellerThreeView.getXListView().setAdapter(adapter);
                                setListViewListener();
                            } else {
                                adapter.setItem(listArray);
                            }
                            refreshOk(msellerThreeView.getXListView());
                        } else {
                            // Load-more replies reuse the adapter built for page 1 and pass it the
                            // grown list.
                            adapter.setItem(listArray);
                            loadOk(msellerThreeView.getXListView());
                        }
                    } else if (mqueryShopStoreJson.getCode().equals(constact.code.is402)) {
                        if (num == 1) {
                            listArray = new ArrayList<>();
                            if (adapter == null) {
                                adapter = new SellerThreeGvRecyAdapter(ac, listArray);
                                msellerThreeView.getXListView().setAdapter(adapter);
                                setListViewListener();
                            } else {
                                adapter.setItem(listArray);
                            }
                            ((sellerContainer) ac.getActivity()).seller_container_layout_tab3.setTabImage(BitmapUtil.getInstanse().createBitmap(ac, "0", "全部商品", BitmapUtil.getInstanse().getColor()));
                            refreshOk(msellerThreeView.getXListView());
                            showMessage(mqueryShopStoreJson.getMessage());
                        } else {
                            noMoreLoad(msellerThreeView.getXListView());
                        }
                    }  else {
                        // Any other code is handled like a network failure, and two codes also
                        // hand off to ExitUtils.
                        if (num > 1) {
                            num -= 1;
                        }
                        netWrong(msellerThreeView.getXListView());
                        if (mqueryShopStoreJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        } else if (mqueryShopStoreJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }
                    }
                }

                break;
        }
    }
}
