/*
 * Shows the products of one brand, with the brand ID and the title read from the launching intent,
 * in a paged pull-to-refresh list. Pages come from managerEngine.queryAttributeResult, and each
 * reply arrives in callBackMessage. Three sort tabs set status, recolour the tab labels and
 * restart at page 1, while monLoadMore asks for the next page. num and the pending counter decide
 * whether a reply builds a fresh list, appends a page, only ends a load, or rolls the page back.
 * Tapping a row sends that row's item to ProductDetailATY.
 */
package com.b2b.zngkdt.mvp.productlist.presenter;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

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
import com.b2b.zngkdt.mvp.productlist.biz.ProductBrandListView;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsJson;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * 商品品牌列表的presenter
 * <p>
 * 根据不同的品牌，查看商品列表
 */
public class ProductBrandListPresenter extends BasePresenter implements OnItemClickListener {
    /**
     * Supplies the list view, the tab labels and the third tab's arrow image; every UI change in
     * this presenter goes through it.
     */
    private ProductBrandListView mProductBrandListView;
    //当前页
    private int num = 1;
    /**
     * Page requests sent and not answered yet. Replies come back in the order sent, so a reply
     * that arrives while a newer request is out is for a page or sort no longer asked for.
     */
    private int pending = 0;
    private ProductListAdapter adapter;
    private List<queryGoodsArray> array;

    //扩展分类ID
    private String ClassID = "";

    /**
     * Index of the selected tab, 0 to 2, set by ChangeTextColor and read through getCurrStatus.
     */
    private int currStatus = 0;
    //要排序的类型
    private String status = "0";

    //品牌ID
    private String brandID = "";

    //品牌名称
    private String name = "";

    /**
     * Not reassigned in this class, so every request sends an empty attribute filter.
     */
    private String jsonArrData = "";
    /**
     * True means the next tab2 click sends status "1"; each click flips it.
     */
    boolean tab2 = true;
    /**
     * Same toggle for tab3, between status "3" and "4".
     */
    boolean tab3 = true;

    /**
     * getExtras() returns null when the intent has no extras, and the getString calls would then
     * throw NullPointerException, so the caller must always supply the extras.
     */
    public ProductBrandListPresenter(AC ac, ProductBrandListView productBrandListView) {
        super(ac);
        this.mProductBrandListView = productBrandListView;
        mIntent = ac.getActivity().getIntent();
        brandID = mIntent.getExtras().getString("brandID");

        name = mIntent.getExtras().getString("name");
    }

    /**
     * The title is built as "" + name, so a missing name extra shows the text "null" instead of
     * failing.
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
        mProductBrandListView.getListView().setLayoutManager(layoutManager);
        /**
         * 设置下拉刷新，加载更多的样式
         */
        mProductBrandListView.getListView().setRefreshProgressStyle(22);
        mProductBrandListView.getListView().setLoadingMoreProgressStyle(7);
    }

    /**
     * The listener is registered before the first request, so pull-down and scroll-to-end are
     * wired to monRefresh and monLoadMore from the start.
     */
    public void initData() {
        /**
         * 设置是否可以下拉刷新，加载更多
         */
        mProductBrandListView.getListView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                monRefresh();
            }

            @Override
            public void onLoadMore() {
                monLoadMore();
            }
        });

        showDialog("\u8f7d\u5165\u4e2d...");
        monRefresh();

    }

    /**
     * 得到当前按钮的位置
     *
     * @return
     */


    public int getCurrStatus() {
        return currStatus;
    }

    /**
     * 第一个按钮的事件
     */
    public void tab1() {
        // ChangeTextColor runs first; it clears the shown list and resets the arrow before the new
        // sort is requested.
        ChangeTextColor(0);
        status = "0";
        showDialog("");
        monRefresh();
    }

    /**
     * 第二个按钮的事件
     */
    public void tab2() {
        ChangeTextColor(1);
        // Clicks alternate the sort: the first click sends "1", the second "2", the third "1"
        // again.
        if (tab2) {
            status = "1";
            tab2 = false;
        } else {
            status = "2";
            tab2 = true;
        }

        showDialog("");
        monRefresh();
    }

    /**
     * 第三个按钮的事件
     */
    public void tab3() {
        // ChangeTextColor resets the arrow image, so the up or down image must be set after it or
        // it would be overwritten.
        ChangeTextColor(2);
        if (tab3) {
            status = "3";
            tab3 = false;
            mProductBrandListView.getImageViewThree().setImageResource(R.mipmap.product_list_money_up);
        } else {
            status = "4";
            tab3 = true;
            mProductBrandListView.getImageViewThree().setImageResource(R.mipmap.product_list_money_down);
        }

        showDialog("");
        monRefresh();
    }

    /**
     * 当点击按钮时，适配器就是空
     */
    private void clearAdapter() {
        // Before the first successful reply the adapter is still null, so there is nothing to
        // clear yet.
        if (array != null && adapter != null) {
            array.clear();
            adapter.setItem(array);
        }
    }

    /**
     * 改变TextView文字的颜色
     *
     * @param index
     */
    private void ChangeTextColor(int index) {
        // Records the selection before clearing, so getCurrStatus reflects the tab even if the
        // request fails.
        currStatus = index;
        /**
         * 当点击按钮时，适配器就是空
         */
        clearAdapter();
        // Each entry of getListTextView() is cast to TextView. The one at index is coloured
        // custem_red and the rest edittext_left.
        for (int i = 0; i < mProductBrandListView.getListTextView().size(); i++) {
            if (i == index) {
                ((TextView) mProductBrandListView.getListTextView().get(i)).setTextColor(ac.getContext().getResources().getColor(R.color.custem_red));
            } else
                ((TextView) mProductBrandListView.getListTextView().get(i)).setTextColor(ac.getContext().getResources().getColor(R.color.edittext_left));
        }
        resetStatusImageView();

    }

    /**
     * 因为价位带箭头的那个按钮的图片和原来的按钮不同，所以单独为它恢复成未定义的箭头
     */
    private void resetStatusImageView() {

        mProductBrandListView.getImageViewThree().setImageResource(R.mipmap.product_list_money_undefined);

    }

    /**
     * 获取该品牌下的商品列表
     */
    public void screen(String num) {
        // Counted before the request so that callBackMessage can tell whether a newer request is
        // still outstanding.
        pending++;
        // The request sends page num, page size constact.pagerSize, the filters and the sort
        // status, and needs constact.mloginJson to hold login data.
        managerEngine.queryAttributeResult(num, "" + constact.pagerSize, jsonArrData, ClassID, brandID, status, constact.mloginJson.getData().getOperCenterID(), mHandler);
    }

    public void monRefresh() {
        // The page-1 reply builds a fresh list. Until then array and the adapter keep the old one.
        num = 1;
        // Creating the list only when it is null keeps callBackMessage's array.size() check from
        // meeting a null list.
        if (array == null) array = new ArrayList<>();
        screen("" + num);

    }

    public void monLoadMore() {
        // The page is advanced before the request and is rolled back if the reply fails.
        num++;
        screen("" + num);
    }


    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            /**
             * 获取某分类的某品牌的商品列表
             */
            case MessageWhat.queryAttributeResult:
                // Example: the user taps tab2 while page 1 is loading, so pending is 2. The old
                // reply drops pending to 1 and is skipped, and the new one drops it to 0 and is
                // shown.
                if (--pending > 0) {
                    // Only the load that this reply may have answered ends; the newer reply
                    // fills the list.
                    loadOk(mProductBrandListView.getListView());
                    break;
                }
                // A null reply counts as a network failure. The spinner stops, the page is rolled
                // back and a message is shown.
                if (msg.obj == null) {
                    netWrong(mProductBrandListView.getListView());
                    // The guard keeps page 1 from dropping to 0. If a load-more moved num from 2
                    // to 3 and failed, num returns to 2, so the next scroll asks for page 3 again.
                    if (num > 1) num--;
                    showMessage("\u7f51\u7edc\u5f02\u5e38");
                    return;
                }
                queryGoodsJson mqueryGoodsJson = (queryGoodsJson) msg.obj;
                // On success, page 1 replaces the list and later pages are appended. The adapter
                // and click listener are attached on the first page-1 success only, and later
                // setItem calls reuse them.
                if (mqueryGoodsJson.getCode().equals(constact.code.is200)) {
                    if (num == 1) array = new ArrayList<>();
                    array.addAll(mqueryGoodsJson.getData().getArray());
                    if (num == 1) {
                        if (adapter == null) {
                            adapter = new ProductListAdapter(array, ac);

                            /**
                             * 设置适配器
                             */
                            mProductBrandListView.getListView().setAdapter(adapter);
                            adapter.setOnItemClickListener(this);
                        } else adapter.setItem(array);

                        refreshOk(mProductBrandListView.getListView());
                    } else {
                        adapter.setItem(array);
                        loadOk(mProductBrandListView.getListView());
                    }
                } else if (mqueryGoodsJson.getCode().equals(constact.code.is402)) {
                    // A 402 reply on page 1 shows an empty list plus the server message. On a
                    // later page it marks no-more-data when rows exist, and num stays advanced.
                    if (num == 1) {
                        array = new ArrayList<>();
                        if (adapter == null) {
                            adapter = new ProductListAdapter(array, ac);

                            /**
                             * 设置适配器
                             */
                            mProductBrandListView.getListView().setAdapter(adapter);
                            adapter.setOnItemClickListener(this);
                        } else adapter.setItem(array);

                        refreshOk(mProductBrandListView.getListView());
                        showMessage(mqueryGoodsJson.getMessage());
                    } else if (array.size() != 0)
                        noMoreLoad(mProductBrandListView.getListView());
                } else {
                    // Any other code stops loading and rolls the page back. Codes is20000 and
                    // is601 are also handed to ExitUtils.
                    netWrong(mProductBrandListView.getListView());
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
     * 点击商品详传递数据
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped position is one higher than its list index, so position 1 sends array element
        // 0.
        bundle.putSerializable("queryGoodsArray", array.get(position - 1));
        setIntent(ProductDetailATY.class, bundle);
    }
}
