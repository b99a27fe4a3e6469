/*
 * Holds a total freight and a list of per-business freight entries. The total is stored as
 * received and is formatted only when read.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;

import java.util.List;

public class queryProductFreightData extends HttpEntity {
    private String totalFreight;
    private List<queryProductFreightArray> array;

    public String getTotalFreight() {
        // Formatting runs on every read through StringConvertUtil.parseStringToTwoSpotString. The
        // stored raw value is left untouched, so setTotalFreight needs no formatted input.
        return StringConvertUtil.parseStringToTwoSpotString(totalFreight);
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public List<queryProductFreightArray> getArray() {
        return array;
    }

    public void setArray(List<queryProductFreightArray> array) {
        this.array = array;
    }
}
