/*
 * Groups the spec-combination-to-product list with the list of specification groups and their
 * values, both carried as server entities.
 */
package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class SpeciData extends HttpEntity {
    private List<SpeciArrayProduct> arrayProduct;
    private List<SpeciArray> array;

    public List<SpeciArrayProduct> getArrayProduct() {
        return arrayProduct;
    }

    public void setArrayProduct(List<SpeciArrayProduct> arrayProduct) {
        this.arrayProduct = arrayProduct;
    }

    public List<SpeciArray> getArray() {
        return array;
    }

    public void setArray(List<SpeciArray> array) {
        this.array = array;
    }
}
