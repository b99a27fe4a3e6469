/*
 * Holds one shop's share of an order: business id, shop name, trade remark, total price, freight,
 * item count and the product items. Prices and counts are all kept as strings. getRemaker is the
 * only accessor that changes its value, turning a blank remark into an empty string.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;

import java.util.List;

public class OrderListByShopId extends HttpEntity {
    private String businessID;
    private String shopName;

    private String remaker;//交易备注

    private String totalPrice;//总价

    private String feight;//运费

    /**
     * Kept as a String like the prices, so callers must parse it before doing any arithmetic.
     */
    private String num;//产品总个数

    private List<shoppingCartsearchProductListproductProductData> data;//商品

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getRemaker() {
        // Blank remarks come back as "" instead of the stored value, so callers can display or
        // send the remark without their own check.
        return StringUtil.isNullOrEmpty(remaker)?"":remaker;
    }

    public void setRemaker(String remaker) {
        this.remaker = remaker;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFeight() {
        return feight;
    }

    public void setFeight(String feight) {
        this.feight = feight;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<shoppingCartsearchProductListproductProductData> getData() {
        return data;
    }

    public void setData(List<shoppingCartsearchProductListproductProductData> data) {
        this.data = data;
    }
}
