/*
 * Shows products matched by the attribute JSON, class ID and title passed in the launching intent,
 * in a paged pull-to-refresh list. Every request sends an empty brand ID and sort status "1".
 * monRefresh resets num to 1 and monLoadMore advances it before calling screen, and
 * callBackMessage reads num to decide whether a reply replaces the list or adds to it. Each reply
 * is handled against the current num, with no count of requests still outstanding. Tapping a row
 * sends its item to ProductDetailATY.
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
import com.b2b.zngkdt.mvp.productlist.biz.ProductDimensionListView;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsJson;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * 商品搜索结果列表
 */
public class ProductDimensionListPresenter extends BasePresenter implements OnItemClickListener {
    private ProductDimensionListView mProductDimensionListView;

    //当前页
    private int num = 1;
    //传过来的商品属性数据
    private String jsonArrData;
    //扩展分类ID
    private String classID;
    private ProductListAdapter adapter;
    /**
     * Starting with an empty list means the 402 branch's array.size() check always has a list to
     * read.
     */
    private List<queryGoodsArray> array = new ArrayList<>();

    //商品标题
    private String name;

    /**
     * All three values come from the intent extras, which must be present or getExtras() returns
     * null and the calls throw NullPointerException.
     */
    public ProductDimensionListPresenter(AC ac, ProductDimensionListView productDimensionListView) {
        super(ac);
        this.mProductDimensionListView = productDimensionListView;
        mIntent = ac.getActivity().getIntent();
        jsonArrData = mIntent.getExtras().getString("jsonArrData");
        classID = mIntent.getExtras().getString("classID");
        name = mIntent.getExtras().getString("name");


    }

    /**
     * Title concatenation turns a missing name extra into the text "null".
     */
    public void initUI() {
        /**
         * 设置标题
         */

        TitleManager.getInstanse(ac)
                .setTitle04(R.drawable.back)
                .setTitle02("" + name, ac.getContext().getResources().getColor(R.color.title))
        ;


        /**
         * 设置RecyclerView 显示的LayoutManager
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(ac.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductDimensionListView.getXRecyclerView().setLayoutManager(layoutManager);
        /**
         * 设置下拉刷新，加载更多的样式
         */
        mProductDimensionListView.getXRecyclerView().setRefreshProgressStyle(22);
        mProductDimensionListView.getXRecyclerView().setLoadingMoreProgressStyle(7);
    }

    /**
     * The listener is attached before the first load, so later pulls and scrolls reach monRefresh
     * and monLoadMore.
     */
    public void initData() {
        /**
         * 设置是否可以下拉刷新，加载更多
         */
        mProductDimensionListView.getXRecyclerView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                monRefresh();
            }

            @Override
            public void onLoadMore() {
                monLoadMore();
            }
        });

        /**
         * 获取商品列表结果
         */
        showDialog("\u8f7d\u5165\u4e2d...");
        monRefresh();
    }


    /**
     * Resets to page 1; a fresh list is made when the reply arrives. The adapter keeps the
     * previous list until then.
     */
    public void monRefresh() {
        num = 1;
        screen("" + num);

    }

    /**
     * The page is advanced before the request and is rolled back if the reply fails.
     */
    public void monLoadMore() {
        num++;
        screen("" + num);
    }

    /**
     * 获取商品属性列表结果
     */
    public void screen(String num) {
        // Brand ID is always empty and the sort status always "1"; only the page number changes
        // between calls.
        managerEngine.queryAttributeResult(num, "" + constact.pagerSize, jsonArrData, classID, "", "1", constact.mloginJson.getData().getOperCenterID(), mHandler);
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            /**
             * 获取按商品属性筛选的商品列表
             */
            case MessageWhat.queryAttributeResult:
                // A null reply counts as a network failure: loading stops, the page is stepped
                // back and a message is shown.
                if (msg.obj == null) {
                    netWrong(mProductDimensionListView.getXRecyclerView());
                    // Example: a load-more moves num from 3 to 4 and fails, so num returns to 3
                    // and the next scroll asks for page 4 again. Page 1 never goes to 0.
                    if (num > 1) num--;
                    showMessage("\u7f51\u7edc\u5f02\u5e38");
                    return;
                }
                queryGoodsJson mqueryGoodsJson = (queryGoodsJson) msg.obj;
                if (mqueryGoodsJson.getCode().equals(constact.code.is200)) {
                    // Each page is appended to the list made when page 1 arrives.
                    if (num == 1) array = new ArrayList<>();
                    array.addAll(mqueryGoodsJson.getData().getArray());
                    /**
                     * 设置适配器
                     */
                    if (num == 1) {
                        // refreshOk runs before the adapter is attached or updated here. Both
                        // happen in the same call, so the refreshed list appears at once.
                        refreshOk(mProductDimensionListView.getXRecyclerView());
                        if (adapter == null) {
                            adapter = new ProductListAdapter(array, ac);

                            /**
                             * 设置适配器
                             */
                            mProductDimensionListView.getXRecyclerView().setAdapter(adapter);
                            adapter.setOnItemClickListener(this);
                        }else adapter.setItem(array);

                    } else {
                        adapter.setItem(array);
                        loadOk(mProductDimensionListView.getXRecyclerView());
                    }
                } else if (mqueryGoodsJson.getCode().equals(constact.code.is402)) {
                    // A 402 reply on page 1 shows an empty list and the server message. On later
                    // pages it marks no-more-data only when rows exist, and num stays advanced.
                    if (num == 1){
                        array = new ArrayList<>();
                        if (adapter == null) {
                            adapter = new ProductListAdapter(array, ac);

                            /**
                             * 设置适配器
                             */
                            mProductDimensionListView.getXRecyclerView().setAdapter(adapter);
                            adapter.setOnItemClickListener(this);
                        } else adapter.setItem(array);
                        refreshOk(mProductDimensionListView.getXRecyclerView());
                        showMessage(mqueryGoodsJson.getMessage());

                    } else if (array.size() != 0)
                        noMoreLoad(mProductDimensionListView.getXRecyclerView());
                } else {
                    // Other codes stop loading and step the page back; is20000 and is601 are also
                    // passed to ExitUtils.
                    netWrong(mProductDimensionListView.getXRecyclerView());
                    if (num > 1) num--;
                    if (mqueryGoodsJson.getCode().equals(constact.code.is20000))
                        ExitUtils.exitUpdate(ac, "\u8bf7\u9000\u51fa\u66f4\u65b0\u5e94\u7528", "\u8b66\u544a");
                    else if (mqueryGoodsJson.getCode().equals(constact.code.is601))
                        ExitUtils.tokenHistory(ac);
                }
                break;

        }
    }

    /**
     * 点击某个商品传递给下个页面的数据
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The list index is one less than the position, so position 1 sends array element 0.
        bundle.putSerializable("queryGoodsArray", array.get(position - 1));
        setIntent(ProductDetailATY.class, bundle);
    }
}
