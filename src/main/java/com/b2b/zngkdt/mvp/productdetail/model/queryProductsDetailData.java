/*
 * Carries a product-detail response: a list of product entries plus the list of specification
 * groups, each of which is a SpeciArray.
 */
package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryProductsDetailData extends HttpEntity {
    private List<queryProductsDetailArray> array;
    private List<SpeciArray> speciArray;

    public List<SpeciArray> getSpeciArray() {
        return speciArray;
    }

    public void setSpeciArray(List<SpeciArray> speciArray) {
        this.speciArray = speciArray;
    }

    public List<queryProductsDetailArray> getArray() {
        return array;
    }

    public void setArray(List<queryProductsDetailArray> array) {
        this.array = array;
    }
}
