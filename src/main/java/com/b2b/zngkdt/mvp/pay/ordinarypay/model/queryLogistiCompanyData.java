/*
 * Holds a list of queryLogistiCompanyLogistics entries behind a getter and setter; the list stays
 * null until setLogistics is called.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryLogistiCompanyData extends HttpEntity {
    private List<queryLogistiCompanyLogistics> logistics;

    public List<queryLogistiCompanyLogistics> getLogistics() {
        return logistics;
    }

    public void setLogistics(List<queryLogistiCompanyLogistics> logistics) {
        this.logistics = logistics;
    }
}
