/*
 * Holds one named specification together with its list of selectable values, as returned by the
 * server.
 */
package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class SpeciArray extends HttpEntity {
    private String speciName;
    /**
     * Each entry carries a value name, an enable flag and a check flag.
     */
    private List<SpeciSpeciValue> speciValue;

    public String getSpeciName() {
        return speciName;
    }

    public void setSpeciName(String speciName) {
        this.speciName = speciName;
    }

    public List<SpeciSpeciValue> getSpeciValue() {
        return speciValue;
    }

    public void setSpeciValue(List<SpeciSpeciValue> speciValue) {
        this.speciValue = speciValue;
    }
}
