/*
 * Runs the product detail screen. The constructor takes the product from the launching intent, and
 * initFragment puts a two-page ViewPager in place. joinMyCar sends an add-to-cart request through
 * managerEngine with mHandler. The reply comes back through callBackMessage, which updates the
 * cart badge and may show a one-time reminder dialog. The tab methods and the two slide animations
 * only change view state. changeWebView forwards its position to the product page fragment's
 * presenter, so initFragment must run before it.
 */
package com.b2b.zngkdt.mvp.productdetail.presenter;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJson;
import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJsonArray;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.car.CarATY;
import com.b2b.zngkdt.mvp.productdetail.adapter.ProductPagerAdapter;
import com.b2b.zngkdt.mvp.productdetail.biz.ProductDetailView;
import com.b2b.zngkdt.mvp.productdetail.fragment.ProductDetailFragment;
import com.b2b.zngkdt.mvp.productdetail.fragment.ProductFragment;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.b2b.zngkdt.mvp.seller.sellerContainer;
import com.b2b.zngkdt.mvp.shownum.ShowNum;
import com.b2b.zngkdt.mvp.shownum.model.searchProductCountJson;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class ProductDetailPresenter extends BasePresenter {
    /**
     * Taken from the "queryGoodsArray" intent extra in the constructor. joinMyCar and goShop read
     * its product number and business ID from here.
     */
    public queryGoodsArray mqueryGoodsArray;
    private ProductDetailView mProductDetailView;
    private ProductPagerAdapter adapter;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ProductDetailFragment mProductDetailFragment;
    private ProductFragment mProductFragment;
    /**
     * Starts false and is never set true in this class, so joinMyCar refuses every request until
     * outside code enables it.
     */
    public boolean isCanJoinCar = false;

    public ProductDetailPresenter(AC ac, ProductDetailView mProductDetailView) {
        // The launching intent must carry extras with a "queryGoodsArray" entry; getExtras() is
        // dereferenced directly here.
        super(ac, false);
        this.mProductDetailView = mProductDetailView;
        mIntent = ac.getActivity().getIntent();
        mqueryGoodsArray = (queryGoodsArray) mIntent.getExtras().getSerializable("queryGoodsArray");
    }

    public void initFragment() {
        // Fling is turned off, so pages change only through changeFragmentView calls, not by
        // swiping.
        mProductDetailView.getViewPager().setFlingEnable(false);
        mProductFragment = new ProductFragment();
        mProductDetailFragment = new ProductDetailFragment();
        mFragmentList.add(mProductFragment);
        mFragmentList.add(mProductDetailFragment);
        // A limit equal to the page count (2) keeps both fragments alive. The product page's
        // presenter, which changeWebView reaches into, then stays in place while the detail page
        // is showing.
        mProductDetailView.getViewPager().setOffscreenPageLimit(mFragmentList.size());
        adapter = new ProductPagerAdapter(mProductDetailView.getFM(), mFragmentList);
        mProductDetailView.getViewPager().setAdapter(adapter);
    }


    public queryGoodsArray getmqueryGoodsArray() {
        return mqueryGoodsArray;
    }

    /**
     * joinNum is sent as given, as a string quantity. The request holds one line for the current
     * product, and the buyer ID comes from the login data in constact, which must already be
     * filled.
     */
    public void joinMyCar(String joinNum){
        if (!isCanJoinCar){
            showMessage("商品已下架");
            return;
        }
        showDialog("加入购物车中...");
        SaveShoppingCartJson mSaveShopCartJson = new SaveShoppingCartJson();
        mSaveShopCartJson.setBuyerID(constact.mloginJson.getData().getUserID());
        List<SaveShoppingCartJsonArray> list = new ArrayList<SaveShoppingCartJsonArray>();
        SaveShoppingCartJsonArray jsonArray = new SaveShoppingCartJsonArray();
        jsonArray.setProductNO(mqueryGoodsArray.getProductNO());
        jsonArray.setQuantity(joinNum);
        list.add(jsonArray);
        mSaveShopCartJson.setJsonArray(list);
        // The result arrives later in callBackMessage under MessageWhat.saveShoppingCart. The
        // dialog shown above is opened here, and nothing in this class closes it.
        managerEngine.saveShoppingCart(mSaveShopCartJson, mHandler);
    }

    public void changeFragmentView(int position) {
        // Ignores positions at or past the page count, so with two pages only 0 and 1 switch
        // anything.
        if (position < mFragmentList.size()) {
            mProductDetailView.getViewPager().setCurrentItem(position);
            changeStatus(position);
        }
    }

    /**
     * The selected tab is visible at text size 16, and the other hides its marker at size 15. For
     * example, position 1 hides tab1 at 15 and shows tab2 at 16.
     */
    public void changeStatus(int position) {
        mProductDetailView.getTab1().setVis(position == 0 ? View.VISIBLE : View.INVISIBLE);
        mProductDetailView.getTab1().setTextSize(position == 0 ? 16:15);
        mProductDetailView.getTab2().setVis(position == 1 ? View.VISIBLE : View.INVISIBLE);
        mProductDetailView.getTab2().setTextSize(position == 1 ? 16:15);
    }

    /**
     * Positions here are 1 and 2, not 0 and 1: position 1 selects tab3 and position 2 selects
     * tab4. The same number is passed to the product fragment presenter's loadFragment.
     */
    public void changeWebView(int position){
        mProductFragment.mProductFragmentPresenter.loadFragment(position);
        changeWebStatus(position);
    }

    /**
     * Same rule as changeStatus, shifted by one: position 2 hides tab3 at 15 and shows tab4 at 16.
     */
    public void changeWebStatus(int position) {
        mProductDetailView.getTab3().setVis(position == 1 ? View.VISIBLE : View.INVISIBLE);
        mProductDetailView.getTab3().setTextSize(position == 1 ? 16:15);
        mProductDetailView.getTab4().setVis(position == 2 ? View.VISIBLE : View.INVISIBLE);
        mProductDetailView.getTab4().setTextSize(position == 2 ? 16:15);
    }

    public void goCar() {
        setIntent(CarATY.class, null);
    }

    /**
     * Passes the product's business ID under "data" to the seller screen.
     */
    public void goShop() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mqueryGoodsArray.getBusinessID());
        setIntent(sellerContainer.class, bundle);
    }

    /**
     * Both animator fields are overwritten by each animation call, so only the most recent pair
     * stays referenced.
     */
    ObjectAnimator objectAnimator1 = null;

    ObjectAnimator objectAnimator2 = null;

    /**
     * @param time 上滑动画时长
     */
    public void viewToTopAnima(View view1, View view2, long time) {
        // The "y" property is the view's position in its parent, so view1 slides from a full
        // height above the top edge down to 0. At the same time, view2 moves from 0 down by its
        // own height. Both views must be laid out, or getHeight() is 0 and nothing moves.
        objectAnimator1 = ObjectAnimator.ofFloat(view1, "y", -view1.getHeight(), 0);
        objectAnimator1.setDuration(time);
        objectAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator2 = ObjectAnimator.ofFloat(view2, "y", 0, view2.getHeight());
        objectAnimator2.setDuration(time);
        objectAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator1.start();
        objectAnimator2.start();
    }


    /**
     * @param time 下滑动画时长
     */
    public void viewToBottomAnima(View view1, View view2, long time) {
        // Reverses viewToTopAnima: view2 comes back up from its own height to 0 while view1 slides
        // up to minus its height, both over the same duration.
        objectAnimator1 = ObjectAnimator.ofFloat(view2, "y", view2.getHeight(), 0);
        objectAnimator1.setDuration(time);
        objectAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator2 = ObjectAnimator.ofFloat(view1, "y", 0, -view1.getHeight());
        objectAnimator2.setDuration(time);
        objectAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator1.start();
        objectAnimator2.start();
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.saveShoppingCart:
                // A null reply object is treated as a network failure, and nothing else in this
                // branch runs.
                if (msg.obj == null) {
                    showMessage("网络异常");
                    return;
                }
                searchProductCountJson msearchProductCountJson = (searchProductCountJson) msg.obj;
                // Shows the server message for every non-null reply. On failure the else branch
                // shows it a second time.
                showMessage(msearchProductCountJson.getMessage());
                if (msearchProductCountJson.getCode().equals(constact.code.is200)) {
                    // Updates the cart badge with the server's new total, read from the reply's
                    // data.
                    ShowNum.getInstanse().showCarNum(mProductDetailView.getCar(), msearchProductCountJson.getData().getTotal());
                    // The reminder appears only while the "PRODUCT_DETAIL_MAR_SIGN" preference is
                    // still false, which is its default. Only the cancel button sets it to true,
                    // so the edit and purchase buttons leave it to appear again next time.
                    boolean hasShowTishi = ToolsPreferencesImpl.getInstanse(ac).getPreferences("PRODUCT_DETAIL_MAR_SIGN", false);
                    if (!hasShowTishi) {
                        DialogUtil.getInstanse().showCarReminder(ac, new DialogUtil.showCarReminderClick() {
                            @Override
                            public void onClickCompile() {
                                //点击编辑,直接跳转到购物车页面
                                Autil.finishPager(ac.getActivity());
                                // Closes pages through Autil first, then opens the cart screen.
                                goCar();

                            }

                            @Override
                            public void onClickPurchase() {

                            }

                            @Override
                            public void onClickCancel() {
                                //点击取消,保存不再提示
                                ToolsPreferencesImpl.getInstanse(ac).setPreferences("PRODUCT_DETAIL_MAR_SIGN", true);
                            }
                        });
                    }
                } else {
                    showMessage(msearchProductCountJson.getMessage());
                    // Code is20000 leads to a forced-update warning ("please exit and update the
                    // app"), and is601 goes to the expired-token handler. Any other failure code
                    // only shows the message.
                    if (msearchProductCountJson.getCode().equals(constact.code.is20000)) {
                        ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                    } else if (msearchProductCountJson.getCode().equals(constact.code.is601)) {
                        //token过期
                        ExitUtils.tokenHistory(ac);
                    }
                }
                break;
        }
    }

    @Override
    public void animaStart(View mView, long time) {
        super.animaStart(mView, time);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen resumes, without a total from a reply, so
        // counts changed on other screens are reflected here.
        ShowNum.getInstanse().showCarNum(mProductDetailView.getCar());
    }

}
