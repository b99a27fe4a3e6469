/*
 * Pairs a product number with a string naming its specification combination, so a chosen
 * combination can be mapped to a product.
 */
package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class SpeciArrayProduct extends HttpEntity {
    private String productSpecis;
    private String productNO;

    public String getProductSpecis() {
        return productSpecis;
    }

    public void setProductSpecis(String productSpecis) {
        this.productSpecis = productSpecis;
    }

    public String getProductNO() {
        return productNO;
    }

    public void setProductNO(String productNO) {
        this.productNO = productNO;
    }
}
