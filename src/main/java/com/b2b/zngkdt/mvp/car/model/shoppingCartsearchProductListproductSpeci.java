/*
 * One name/value specification pair attached to a cart product; getSpeci in
 * shoppingCartsearchProductListproductProductData joins these as name, colon, value. Plain
 * accessors with no checks or defaults.
 */
package com.b2b.zngkdt.mvp.car.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * 商品详细规格型号
 */
public class shoppingCartsearchProductListproductSpeci extends HttpEntity {
    private String speciValueName;   //规格值
    private String speciName;    //规格名称

    public String getSpeciValueName() {
        return speciValueName;
    }

    public void setSpeciValueName(String speciValueName) {
        this.speciValueName = speciValueName;
    }

    public String getSpeciName() {
        return speciName;
    }

    public void setSpeciName(String speciName) {
        this.speciName = speciName;
    }
}
