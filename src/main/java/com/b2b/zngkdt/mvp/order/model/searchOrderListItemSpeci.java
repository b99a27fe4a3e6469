/*
 * Carries one specification attached to an ordered item, namely its name and its concrete value,
 * through plain getters and setters.
 */
package com.b2b.zngkdt.mvp.order.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class searchOrderListItemSpeci extends HttpEntity {

    private String speciName;// 规格名称
    private String speciValueName;// 规格名称具体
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
