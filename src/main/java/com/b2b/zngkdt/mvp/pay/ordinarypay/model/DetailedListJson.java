/*
 * Wraps a list of cart product items so it can go into a Bundle as a Serializable.
 * WriteOrderAdapterPresenter fills it through setData and stores it under "data".
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;

import java.util.List;

public class DetailedListJson extends HttpEntity {

    private List<shoppingCartsearchProductListproductProductData> data;

    public List<shoppingCartsearchProductListproductProductData> getData() {
        return data;
    }

    public void setData(List<shoppingCartsearchProductListproductProductData> data) {
        this.data = data;
    }
}
