/*
 * One group of cart products sharing shop fields, sitting between the top-level list and its
 * shoppingCartsearchProductListproductProductData entries. It stores the shop values as plain
 * strings and adds one local flag, outerisCheck, which is not among the stored shop values and
 * starts true for each new instance. All accessors are plain get/set pairs with no conversion or
 * checks.
 */
package com.b2b.zngkdt.mvp.car.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

/**
 * 购物车的店铺
 */

public class shoppingCartsearchProductListproductArray extends HttpEntity {
    private String sellRange;  //店铺销售范围
    private String shopProvinceId;  //商铺所在省ID
    private String shopStatus;  //商铺状态
    private String shopTotalPrice;  //商品小计
    private String shopTotal;  //实际需要购买商品总金额
    private String shopName;  //商铺名称
    /**
     * Defaults to true, so a freshly built group counts as checked until something calls
     * setOuterisCheck(false); the product entries below keep their own separate flags and are not
     * changed by this one.
     */
    private boolean outerisCheck = true;  //是否可编辑或编辑的时候判断选择情况
    /**
     * Null until set, with no empty-list default.
     */
    private List<shoppingCartsearchProductListproductProductData> productData;

    public String getSellRange() {
        return sellRange;
    }

    public void setSellRange(String sellRange) {
        this.sellRange = sellRange;
    }

    public String getShopProvinceId() {
        return shopProvinceId;
    }

    public void setShopProvinceId(String shopProvinceId) {
        this.shopProvinceId = shopProvinceId;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getShopTotalPrice() {
        return shopTotalPrice;
    }

    public void setShopTotalPrice(String shopTotalPrice) {
        this.shopTotalPrice = shopTotalPrice;
    }

    public String getShopTotal() {
        return shopTotal;
    }

    public void setShopTotal(String shopTotal) {
        this.shopTotal = shopTotal;
    }

    public boolean isOuterisCheck() {
        return outerisCheck;
    }

    public void setOuterisCheck(boolean outerisCheck) {
        this.outerisCheck = outerisCheck;
    }

    public List<shoppingCartsearchProductListproductProductData> getProductData() {
        return productData;
    }

    public void setProductData(List<shoppingCartsearchProductListproductProductData> productData) {
        this.productData = productData;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
