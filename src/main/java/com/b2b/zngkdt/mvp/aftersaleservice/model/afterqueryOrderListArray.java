/*
 * Holds one order from an after-sale order query reply: its number, creation time, business ID, a
 * return flag and its products, and is the element type of afterqueryOrderListData's array. Every
 * value stays a String as received, so callers compare them as text.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class afterqueryOrderListArray  extends HttpEntity {

    /**
     * A String flag, not a boolean; callers test its text value.
     */
    private String isAllowReturn;
    private String orderNO;
    private String createTime;
    private String businessID;
    private List<afterqueryOrderListProducts> products;

    public String getIsAllowReturn() {
        return isAllowReturn;
    }

    public void setIsAllowReturn(String isAllowReturn) {
        this.isAllowReturn = isAllowReturn;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public List<afterqueryOrderListProducts> getProducts() {
        return products;
    }

    public void setProducts(List<afterqueryOrderListProducts> products) {
        this.products = products;
    }

}
