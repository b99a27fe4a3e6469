/*
 * Top of the cart data tree: holds the cart-wide totals as strings plus the list of
 * shoppingCartsearchProductListproductArray entries, each of which carries its own
 * shoppingCartsearchProductListproductProductData list. Getters here return the stored strings
 * unchanged, with no number formatting, unlike the price getters at the product level.
 */
package com.b2b.zngkdt.mvp.car.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

/**
 * 购物车商品
 */
public class shoppingCartsearchProductListData extends HttpEntity {

    private String total;  //总的需要付款的钱->选择
    private String productTotalPrice;  //购物车中产品总价 -》全部
    private String productTypeCount;  //购物产品总类 -》全部
    /**
     * Null until set; nothing here defaults it to an empty list, so callers that iterate it must
     * check for null first.
     */
    private List<shoppingCartsearchProductListproductArray> productArray;  //正常购物车中product

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getProductTotalPrice() {
        return productTotalPrice;
    }

    public void setProductTotalPrice(String productTotalPrice) {
        this.productTotalPrice = productTotalPrice;
    }

    public String getProductTypeCount() {
        return productTypeCount;
    }

    public void setProductTypeCount(String productTypeCount) {
        this.productTypeCount = productTypeCount;
    }

    public List<shoppingCartsearchProductListproductArray> getProductArray() {
        return productArray;
    }

    public void setProductArray(List<shoppingCartsearchProductListproductArray> productArray) {
        this.productArray = productArray;
    }
}
