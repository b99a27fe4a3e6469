package com.b2b.zngkdt.mvp.car.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.model.delShoppingCartJson;
import com.b2b.zngkdt.framework.engine.model.delShoppingCartproductList;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragmentATY;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.car.adapter.CarAdapter;
import com.b2b.zngkdt.mvp.car.biz.BaseCarView;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListJson;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductArray;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.car.status.Car;
import com.b2b.zngkdt.mvp.main.mainContainer;
import com.b2b.zngkdt.mvp.pay.PayType;
import com.b2b.zngkdt.mvp.seller.sellerContainer;
import com.b2b.zngkdt.mvp.shownum.ShowNum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * 购物车
 * <p>
 * The cart's logic, shared by the cart tab and the cart screen: load, select items, shops and
 * all, change quantities, delete the selected items, totals, go shopping and check out.
 */
public class BaseCarPresenter extends BasePresenter {

    private BaseCarView mBaseCarView;

    private CarAdapter adapter;

    /**
     * The last cart reply. Its shops are the list below, so the check flags set on them travel
     * with it to the order screen.
     */
    private shoppingCartsearchProductListJson mshoppingCartsearchProductListJson;

    private List<shoppingCartsearchProductListproductArray> list = new ArrayList<shoppingCartsearchProductListproductArray>();

    /**
     * Check flag per productNO. Every reply builds new item objects, which start checked; this map
     * puts back what the user chose before the reload.
     */
    private Map<String, Boolean> checkMap = new HashMap<String, Boolean>();

    public BaseCarPresenter(AC ac, BaseCarView mBaseCarView) {
        super(ac);
        this.mBaseCarView = mBaseCarView;
        mIntent = new Intent();
    }

    /**
     * 加载购物车
     */
    public void loadingData() {
        managerEngine.shoppingCartsearchProductList(constact.mloginJson.getData().getUserID(), mHandler);
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        loadingData();
    }

    /**
     * 到店选购: the tab goes back to the home tab; the screen closes the pages above the main
     * screen and itself, and the main screen then shows the home tab.
     */
    public void go(Car status) {
        BaseFragmentATY.curTab = 0;
        if (status == Car.FRAGMENT) {
            mainContainer.iMainContainerPresenter.backTaskView();
        } else {
            Autil.finishToMain();
            Autil.finishPager(ac.getActivity());
        }
    }

    /**
     * 进入店铺
     */
    public void onGoShop(String businessID) {
        Bundle bundle = new Bundle();
        bundle.putString("data", businessID);
        setIntent(sellerContainer.class, bundle);
    }

    /**
     * 商品的checkbox
     *
     * @param position shop index and item index
     */
    public void inCheckBoxOnClick(int[] position) {
        shoppingCartsearchProductListproductProductData data = list.get(position[0]).getProductData().get(position[1]);
        setCheck(data, !data.isInnerIsCheck());
        notifyData();
    }

    /**
     * 商铺的checkbox: checks or clears every item of the shop.
     *
     * @param position shop index and item index
     */
    public void outCheckBoxOnClick(int[] position) {
        shoppingCartsearchProductListproductArray shop = list.get(position[0]);
        boolean isCheck = !shop.isOuterisCheck();
        for (int i = 0; i < shop.getProductData().size(); i++) {
            setCheck(shop.getProductData().get(i), isCheck);
        }
        notifyData();
    }

    /**
     * 全选: follows the state the box took on the click.
     */
    public void selectAll() {
        boolean isCheck = mBaseCarView.getCb().isChecked();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getProductData().size(); j++) {
                setCheck(list.get(i).getProductData().get(j), isCheck);
            }
        }
        notifyData();
    }

    /**
     * 修改数量 (absolute). Below 1 or above the stock is refused.
     */
    public void changeQuantity(int quantity, String productNO) {
        shoppingCartsearchProductListproductProductData data = null;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getProductData().size(); j++) {
                if (list.get(i).getProductData().get(j).getProductNO().equals(productNO)) {
                    data = list.get(i).getProductData().get(j);
                }
            }
        }
        if (data == null) {
            return;
        }
        if (quantity < 1) {
            showMessage("商品数量不能少于1");
            return;
        }
        if (quantity > StringConvertUtil.parseStringToInteger(data.getStock())) {
            showMessage("库存不足");
            return;
        }
        showDialog("修改中...");
        managerEngine.updateShoppingCart(productNO, quantity + "", constact.mloginJson.getData().getUserID(), mHandler);
    }

    /**
     * 删除选中的商品
     */
    public void deleteData() {
        final List<delShoppingCartproductList> productList = new ArrayList<delShoppingCartproductList>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getProductData().size(); j++) {
                if (list.get(i).getProductData().get(j).isInnerIsCheck()) {
                    delShoppingCartproductList product = new delShoppingCartproductList();
                    product.setProductNO(list.get(i).getProductData().get(j).getProductNO());
                    productList.add(product);
                }
            }
        }
        if (productList.size() == 0) {
            showMessage("请选择要删除的商品");
            return;
        }
        DialogUtil.getInstanse().showTwoDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {
                showDialog("删除中...");
                delShoppingCartJson mdelShoppingCartJson = new delShoppingCartJson();
                mdelShoppingCartJson.setBuyerID(constact.mloginJson.getData().getUserID());
                mdelShoppingCartJson.setProductList(productList);
                managerEngine.delShoppingCart(Analyze.analyzeToJson(mdelShoppingCartJson), mHandler);
            }

            @Override
            public void onClickCancel() {

            }
        }, "是否删除选中的商品?");
    }

    /**
     * 结算: the whole cart with its check flags goes to the order screen of the account's kind,
     * enterprise (property "1") or ordinary.
     */
    public void goWriteOrder() {
        boolean isHasCheck = false;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getProductData().size(); j++) {
                if (list.get(i).getProductData().get(j).isInnerIsCheck()) {
                    // Only items in status "1" can be bought; the others are shaded with their
                    // reason.
                    if (!"1".equals(list.get(i).getProductData().get(j).getStatus())) {
                        showMessage("选中的商品中有不能购买的商品");
                        return;
                    }
                    isHasCheck = true;
                }
            }
        }
        if (!isHasCheck) {
            showMessage("请选择商品");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mshoppingCartsearchProductListJson);
        if ("1".equals(constact.mloginJson.getData().getProperty())) {
            setIntent(PayType.ENTERPRISE, bundle);
        } else {
            setIntent(PayType.ORDINARY, bundle);
        }
    }

    private void setCheck(shoppingCartsearchProductListproductProductData data, boolean isCheck) {
        data.setInnerIsCheck(isCheck);
        checkMap.put(data.getProductNO(), isCheck);
    }

    /**
     * Takes a cart reply as the cart shown, with the check flags kept from before.
     */
    private void setData(shoppingCartsearchProductListJson json) {
        mshoppingCartsearchProductListJson = json;
        if (json.getData() != null && json.getData().getProductArray() != null) {
            list = json.getData().getProductArray();
        } else {
            list = new ArrayList<shoppingCartsearchProductListproductArray>();
        }
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getProductData().size(); j++) {
                shoppingCartsearchProductListproductProductData data = list.get(i).getProductData().get(j);
                if (checkMap.containsKey(data.getProductNO())) {
                    data.setInnerIsCheck(checkMap.get(data.getProductNO()));
                } else {
                    checkMap.put(data.getProductNO(), data.isInnerIsCheck());
                }
            }
        }
        notifyData();
    }

    /**
     * Recomputes the shop boxes, the shop subtotals and the totals from the checked items, then
     * redraws the list and the bottom bar.
     */
    private void notifyData() {
        int typeNum = 0;
        int num = 0;
        double price = 0;
        boolean isAllCheck = list.size() > 0;
        for (int i = 0; i < list.size(); i++) {
            boolean isShopCheck = true;
            int shopNum = 0;
            double shopPrice = 0;
            for (int j = 0; j < list.get(i).getProductData().size(); j++) {
                shoppingCartsearchProductListproductProductData data = list.get(i).getProductData().get(j);
                if (data.isInnerIsCheck()) {
                    typeNum++;
                    shopNum += StringConvertUtil.parseStringToInteger(data.getQuantity());
                    shopPrice += StringConvertUtil.parseStringToFloat(data.getTotalAmount());
                } else {
                    isShopCheck = false;
                }
            }
            list.get(i).setOuterisCheck(isShopCheck);
            list.get(i).setShopTotal(shopNum + "");
            list.get(i).setShopTotalPrice(shopPrice + "");
            if (!isShopCheck) {
                isAllCheck = false;
            }
            num += shopNum;
            price += shopPrice;
        }
        mBaseCarView.getCb().setChecked(isAllCheck);
        mBaseCarView.getTotalPriceTextView().setText("￥" + StringConvertUtil.parseStringToTwoSpotString(price + ""));
        mBaseCarView.getMycarTotalNumType().setText(typeNum + "种," + num + "件");
        if (adapter == null) {
            adapter = new CarAdapter(ac, list, this);
            mBaseCarView.getMyCarLV().setAdapter(adapter);
        } else {
            adapter.setItem(list);
        }
        // An empty cart shows the empty view, which holds the way back to shopping.
        mBaseCarView.getLinearLayout().setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * A failed reply: shows its message; codes 20000 and 601 also go to ExitUtils.
     */
    private void showError(shoppingCartsearchProductListJson json) {
        showMessage(json.getMessage());
        if (json.getCode().equals(constact.code.is20000)) {
            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
        } else if (json.getCode().equals(constact.code.is601)) {
            ExitUtils.tokenHistory(ac);
        }
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.shoppingCartsearchProductList:
                //购物车列表
                refreshOk(mBaseCarView.getMyCarLV());
                if (msg.obj == null) {
                    showMessage("网络异常");
                    return;
                }
                shoppingCartsearchProductListJson mJson = (shoppingCartsearchProductListJson) msg.obj;
                if (mJson.getCode().equals(constact.code.is200) || mJson.getCode().equals(constact.code.is402)) {
                    // 402: the cart is empty.
                    setData(mJson);
                } else {
                    showError(mJson);
                }
                break;
            case MessageWhat.updateShoppingCart:
                //修改数量
            case MessageWhat.delShoppingCart:
                //删除商品
                if (msg.obj == null) {
                    showMessage("网络异常");
                    return;
                }
                shoppingCartsearchProductListJson mJson2 = (shoppingCartsearchProductListJson) msg.obj;
                if (mJson2.getCode().equals(constact.code.is200)) {
                    if (msg.what == MessageWhat.delShoppingCart) {
                        showMessage(mJson2.getMessage());
                    }
                    // The cart and the tab's count are read again after the change.
                    loadingData();
                    if (mBaseCarView.getStatus() == Car.FRAGMENT) {
                        ShowNum.getInstanse().showCarNum(((mainContainer) ac.getActivity()).getThirdView());
                    }
                } else {
                    showError(mJson2);
                }
                break;
        }
    }
}
