/*
 * Holds one selectable specification value: its display name, whether it can be chosen, and a
 * string check flag.
 */
package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class SpeciSpeciValue extends HttpEntity {
    private String speciValueName;
    /**
     * Primitive field, so it reads false until it is set.
     */
    private boolean isEnable;
    /**
     * Kept as a String rather than a boolean and starts at "0" until setIsChecked changes it.
     */
    private String isChecked="0";

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getSpeciValueName() {
        return speciValueName;
    }

    public void setSpeciValueName(String speciValueName) {
        this.speciValueName = speciValueName;
    }
}
