/*
 * Drives a category product list: it reads the category ID and title from the launching intent,
 * pages goods from the server into an XRecyclerView, and reloads them when a sort tab or the
 * drawer filter changes. Every page request goes through screen, which sends the page number num
 * with the current status, brandID and jsonArrData. The reply returns through callBackMessage on
 * mHandler, which replaces the list for page 1 or appends for later pages. The attribute query
 * fills the drawer's ScreenPager1Fragment and hands it selectResult, which screeningConditions
 * later turns into brandID and jsonArrData. initUI must run before setListListener, since the
 * latter hooks onto the fragment the former creates.
 */
package com.b2b.zngkdt.mvp.productlist.presenter;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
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
import com.b2b.zngkdt.mvp.productlist.biz.ProductListView;
import com.b2b.zngkdt.mvp.productlist.fragment.ScreenPager1Fragment;
import com.b2b.zngkdt.mvp.productlist.model.SelectAttJson;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeAttrValueNames;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeAttribute;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeJson;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class ProductListPresenter extends BasePresenter implements OnItemClickListener {

    private ProductListView mProductListView;
    /**
     * Page last requested: reset to 1 by every refresh and filter, raised by load-more, and
     * lowered again when a later page fails.
     */
    private int num = 1;//分页页数
    private String ClassID = "";
    private String name = "";
    /**
     * Index of the selected tab, 0 to 3, set by ChangeTextColor; 3 is the drawer filter.
     */
    private int currStatus = 0;
    private ScreenPager1Fragment mScreenPager1Fragment;
    /**
     * Sort code sent with every query: "0" from tab1, "1" or "2" in turn from tab2, "3" or "4" in
     * turn from tab3.
     */
    private String status = "0";//状态排序等
    /**
     * ID of the selected brand, or empty when none; rebuilt from selectResult by
     * screeningConditions.
     */
    private String brandID = "";
    /**
     * Comma-joined IDs of the selected non-brand values, such as "12,15", or empty.
     */
    private String jsonArrData = "";
    /**
     * Which sales order the next tab2 tap picks: true sends "1", false sends "2"; each tap flips
     * it, and tab3 works the same with "3" and "4".
     */
    boolean tab2 = true;
    boolean tab3 = true;
    private ProductListAdapter adapter;
    /**
     * Rows shown by adapter; a new list on every page-1 reply, appended to on later pages.
     */
    private List<queryGoodsArray> array;
    /**
     * Filter choices handed to ScreenPager1Fragment with the attribute data and read by
     * screeningConditions; entries flagged isBrand give brandID, the others go into jsonArrData.
     */
    private Map<String, SelectAttJson> selectResult;
    /**
     * Last attribute reply, with a brand group put first on success; tab4 opens the drawer only
     * when this holds a 200 code.
     */
    private queryAttributeJson mqueryAttributeJson;
    /**
     * Page requests sent and not answered yet. Replies come back in the order sent, so a reply
     * that arrives while a newer request is out is for a page or sort no longer asked for.
     */
    private int pending = 0;

    /**
     * getExtras is dereferenced directly, so the launching intent must carry extras with "classID"
     * and "name".
     */
    public ProductListPresenter(AC ac, ProductListView mProductListView) {
        super(ac);
        this.mProductListView = mProductListView;
        mIntent = ac.getActivity().getIntent();
        ClassID = mIntent.getExtras().getString("classID");
        name = mIntent.getExtras().getString("name");
        selectResult = new HashMap<>();
    }


    /**
     * 初始化ui
     */
    public void initUI() {
        // The "" prefix means a null name shows as the text "null" instead of failing.
        TitleManager.getInstanse(ac).
                setTitle04(R.drawable.back).
                setTitle02("" + name, ac.getContext().getResources().getColor(R.color.title));
        // The filter fragment goes into the right drawer container; setListListener hooks onto it
        // later.
        mScreenPager1Fragment = new ScreenPager1Fragment();
        mProductListView.getFM().beginTransaction().
                add(R.id.product_list_drawerLayout_right, mScreenPager1Fragment).commit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(ac.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductListView.getListView().setLayoutManager(layoutManager);
        mProductListView.getListView().setRefreshProgressStyle(22);
        mProductListView.getListView().setLoadingMoreProgressStyle(7);


    }

    /**
     * 初始化数据
     */
    public void setListListener() {
        //筛选后重新搜索监听器
        mScreenPager1Fragment.setOnEssue(new ScreenPager1Fragment.OnEssue() {
            @Override
            public void onEssue() {
                screeningConditions();
            }
        });

        // Pull-down reloads page 1 with the current sort and filters; reaching the end asks for
        // the next page.
        mProductListView.getListView().setLoadingListener(new XRecyclerView.LoadingListener() {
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
        // The first page and the filter attributes are requested together, and callBackMessage
        // handles their replies independently.
        monRefresh();
        managerEngine.queryAttribute(ClassID, mHandler);

    }

    /**
     * 右边筛选器状态监听
     */
    public void setDrawableListener() {
        // Once it has closed, the drawer is locked against swipe-open, so it opens only through
        // tab4's openDrawer; while open it is unlocked so a swipe can shut it.
        mProductListView.getDrawer().setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
//                打开后允许手势滑动关闭

                mProductListView.getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
//                关闭后禁止手势打开

                mProductListView.getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }


    /**
     * 获取当前选中的条件标签序号
     *
     * @return 0综合 1销量 2价格 3筛选器
     */
    public int getCurrStatus() {
        return currStatus;
    }

    /**
     * 综合条件
     */
    public void tab1() {
        // Every sort tab first empties the list through ChangeTextColor, then reloads page 1 with
        // the new status.
        ChangeTextColor(0);
        status = "0";
        showDialog("");
        monRefresh();
    }

    /**
     * 销量条件
     */
    public void tab2() {
        ChangeTextColor(1);
        // tab2 starts true, so taps send "1", then "2", then "1" again.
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
     * 价格条件
     */
    public void tab3() {
        ChangeTextColor(2);
        // ChangeTextColor has just reset the price icon to neutral, so the up or down icon set
        // here is the one that stays, showing the order now in use.
        if (tab3) {
            status = "3";
            tab3 = false;
            mProductListView.getImageViewThree().setImageResource(R.mipmap.product_list_money_up);
        } else {
            status = "4";
            tab3 = true;
            mProductListView.getImageViewThree().setImageResource(R.mipmap.product_list_money_down);
        }
        showDialog("");
        monRefresh();
    }

    /**
     * 筛选器条件
     */
    public void tab4() {

        // Opens the drawer only once attributes have loaded with a 200 code; otherwise the query
        // is sent again and the user must tap once more after the reply.
        if (mqueryAttributeJson != null && mqueryAttributeJson.getCode().equals(constact.code.is200)) {
            mProductListView.getDrawer().openDrawer(mProductListView.getDrawerContent());
        } else {
            showMessage("请稍后...");
            managerEngine.queryAttribute(ClassID, mHandler);
        }


    }

    /**
     * 清除adapter中数据
     */
    private void clearAdapter() {
        // Empties the list in place and hands it back to the adapter so the screen clears at once;
        // before the first reply either may be null and nothing happens.
        if (array != null && adapter != null) {
            array.clear();
            adapter.setItem(array);
        }
    }


    /**
     * 修改标签颜色，并清空列表
     *
     * @param index 选中的标签序号
     */
    private void ChangeTextColor(int index) {
        // For index 3 this only records currStatus and clears the list; the caller colours the
        // filter label, and the other labels and the price icon stay as they were.
        currStatus = index;
        //清空列表
        clearAdapter();
        if (index != 3) {
            // The tapped label turns red and each other label, the filter label at index 3
            // included, is greyed; then the price icon goes back to neutral.
            for (int i = 0; i < mProductListView.getListTextView().size(); i++) {
                if (i == index) {
                    mProductListView.getListTextView().get(i).
                            setTextColor(ac.getContext().getResources().getColor(R.color.custem_red));
                } else {
                    mProductListView.getListTextView().get(i).
                            setTextColor(ac.getContext().getResources().getColor(R.color.edittext_left));
                }
            }
            resetStatusImageView();
        }
    }

    /**
     * 重置价格筛选图标
     */
    private void resetStatusImageView() {
        mProductListView.getImageViewThree().setImageResource(R.mipmap.product_list_money_undefined);
    }

    /**
     * 调用获取筛选商品方法
     *
     * @param num 页数
     */
    public void screen(String num) {
        // Counted so callBackMessage can tell whether a newer request is still out.
        pending++;
        // Sends whatever brandID, jsonArrData and status hold at this moment, with page size
        // constact.pagerSize.
        managerEngine.queryAttributeResult(num, constact.pagerSize + "", jsonArrData, ClassID,
                brandID, status, constact.mloginJson.getData().getOperCenterID(), mHandler);
    }

    /**
     * 条件筛选
     */
    private void screeningConditions() {
//        初始化
        jsonArrData = "";
        // Filters are rebuilt from scratch on every apply, and paging restarts at page 1.
        brandID = "";
        num = 1;
        if (selectResult.size() > 0) {
            StringBuffer strB = new StringBuffer();
            // Marks the filter tab as current and empties the list before the new request.
            ChangeTextColor(3);
            mProductListView.getListTextView().get(3).
                    setTextColor(ac.getContext().getResources().getColor(R.color.custem_red));
            for (Map.Entry<String, SelectAttJson> map :
                    selectResult.entrySet()) {
                // If more than one entry is flagged as a brand, the one iterated last sets
                // brandID, and a HashMap gives no fixed order.
                if (map.getValue().isBrand()) {
                    brandID = map.getValue().getId();
                } else {
                    strB.append(map.getValue().getId() + ",");
                }
            }
            // Drops the trailing comma: entries "12" and "15" build "12,15," and end as "12,15";
            // with only a brand chosen, jsonArrData stays empty.
            if (strB.length() > 0) {
                strB.deleteCharAt(strB.length() - 1);
                jsonArrData = strB.toString();
            }

        } else {
            // With nothing chosen the list is cleared and the filter label greyed, while
            // currStatus keeps its old value; the query then goes out with no filters.
            clearAdapter();
            mProductListView.getListTextView().get(3).
                    setTextColor(ac.getContext().getResources().getColor(R.color.edittext_left));
        }
        screen(num + "");
    }

    /**
     * 刷新
     */
    public void monRefresh() {
        num = 1;
        // The page-1 reply replaces the list and hands it to the adapter through setItem; until
        // then array still holds the rows on screen.
        if (array == null) array = new ArrayList<>();
        screen(num + "");
    }

    /**
     * 加载更多
     */
    public void monLoadMore() {
        // The page goes up before the request; a failed reply lowers it again, so after pages 1
        // and 2 a failed page 3 leaves num at 2 and the next load asks for 3 again.
        num += 1;
        screen(num + "");


    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.queryAttribute:
                // A null reply means the request failed; mqueryAttributeJson keeps its previous
                // value.
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    mqueryAttributeJson = (queryAttributeJson) msg.obj;
                    if (mqueryAttributeJson.getCode().equals(constact.code.is200)) {
                        // Brands are turned into one extra attribute group titled 品牌, in the same
                        // name and ID form as the other attributes, and put at index 0.
                        if (mqueryAttributeJson.getData().getBrands() != null &&
                                mqueryAttributeJson.getData().getBrands().size() > 0) {
                            queryAttributeAttribute mqueryAttributeAttribute = new queryAttributeAttribute();
                            mqueryAttributeAttribute.setAttrValueName("品牌");
                            List<queryAttributeAttrValueNames> attrValueNames = new ArrayList<>();
                            for (int i = 0; i < mqueryAttributeJson.getData().getBrands().size(); i++) {
                                queryAttributeAttrValueNames mqueryAttributeAttrValueNames = new queryAttributeAttrValueNames();
                                mqueryAttributeAttrValueNames.setAttrValueName(mqueryAttributeJson.getData().
                                        getBrands().get(i).getBrandName());
                                mqueryAttributeAttrValueNames.setAttrValueNameID(mqueryAttributeJson.getData().
                                        getBrands().get(i).getBrandID());
                                attrValueNames.add(mqueryAttributeAttrValueNames);
                            }
                            mqueryAttributeAttribute.setAttrValueNames(attrValueNames);
                            mqueryAttributeJson.getData().getAttribute().add(0, mqueryAttributeAttribute);
                        }
                        // The fragment receives the same selectResult map that screeningConditions
                        // reads.
                        mScreenPager1Fragment.setAttribute(mqueryAttributeJson, selectResult);
                    } else {
                        showMessage(mqueryAttributeJson.getMessage());
                        // After the server message, is20000 brings up the exit-to-update prompt
                        // and is601 goes to ExitUtils.tokenHistory.
                        if (mqueryAttributeJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        } else if (mqueryAttributeJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }
                    }
                }
                break;
            case MessageWhat.queryAttributeResult:
                // Example: tapping tab2 while page 1 loads raises pending to 2; the first reply
                // drops it to 1 and is skipped, the second drops it to 0 and fills the list.
                if (--pending > 0) {
                    // Only the load that this reply may have answered ends; the newer reply
                    // fills the list.
                    loadOk(mProductListView.getListView());
                    break;
                }
                if (msg.obj == null) {
                    // Only a later page is rolled back, so the next load-more asks for the failed
                    // page again; page 1 stays 1.
                    if (num > 1) {
                        num -= 1;
                    }
                    netWrong(mProductListView.getListView());
                    showMessage("网络异常");
                } else {


                    queryGoodsJson mqueryGoodsJson = (queryGoodsJson) msg.obj;
                    if (mqueryGoodsJson.getCode().equals(constact.code.is200)) {
                        // A page-1 reply starts a new list while later pages append; the adapter
                        // is created on the first reply and afterwards only handed the current
                        // list.
                        if (num == 1) array = new ArrayList<>();
                        array.addAll(mqueryGoodsJson.getData().getArray());
                        if (num == 1) {
                            if (adapter == null) {
                                adapter = new ProductListAdapter(array, ac);
                                mProductListView.getListView().setAdapter(adapter);
                                adapter.setOnItemClickListener(this);
                            } else {
                                adapter.setItem(array);
                            }
                            refreshOk(mProductListView.getListView());
                        } else {
                            adapter.setItem(array);
                            loadOk(mProductListView.getListView());
                        }
                    } else if (mqueryGoodsJson.getCode().equals(constact.code.is402)) {
                        // Code is402 on page 1 shows an empty list and the server's message; on a
                        // later page it ends loading more, but only when rows are already shown.
                        if (num == 1) {
                            array = new ArrayList<>();
                            if (adapter == null) {
                                adapter = new ProductListAdapter(array, ac);
                                mProductListView.getListView().setAdapter(adapter);
                                adapter.setOnItemClickListener(this);
                            } else {
                                adapter.setItem(array);
                            }
                            refreshOk(mProductListView.getListView());
                            showMessage(mqueryGoodsJson.getMessage());
                        } else {
                            if (array.size() != 0) {
                                noMoreLoad(mProductListView.getListView());
                            }

                        }

                    } else {
                        // Any other code counts as a failure, with the same page rollback, plus
                        // the update and token handling used for the attribute reply.
                        if (num > 1) {
                            num -= 1;
                        }
                        netWrong(mProductListView.getListView());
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
        // The click position is one ahead of the row's index, so position 1 opens array.get(0);
        // the row goes to the detail screen as a Serializable extra.
        bundle.putSerializable("queryGoodsArray", array.get(position - 1));
        setIntent(ProductDetailATY.class, bundle);
    }

}
