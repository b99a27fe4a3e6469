/*
 * Holds the product lines of an order as a list in data, on top of HttpEntity;
 * DetailedListPresenter reads one from its launching intent and passes getData() to its list
 * adapter.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;

import java.util.List;

/**
 * Description:    明细
 */
public class DetailedListJson  extends HttpEntity {
    private List<shoppingCartsearchProductListproductProductData> data;

    public List<shoppingCartsearchProductListproductProductData> getData() {
        return data;
    }

    public void setData(List<shoppingCartsearchProductListproductProductData> data) {
        this.data = data;
    }
}
