/*
 * Carries an after-sale flow history reply: a status description, a close remark, a reject remark
 * and the list of history entries, on top of what HttpEntity carries. Fields start null and the
 * setters store whatever they are given without checks.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryAfterSalesFlowHistoryData  extends HttpEntity {

    /**
     * The two remarks are separate fields; callers pick the one matching the status.
     */
    private String closeRemark;
    private String rejectRemark;
    private String statusDesc;
    private List<queryAfterSalesFlowHistoryArray> array;

    public String getCloseRemark() {
        return closeRemark;
    }

    public void setCloseRemark(String closeRemark) {
        this.closeRemark = closeRemark;
    }

    public String getRejectRemark() {
        return rejectRemark;
    }

    public void setRejectRemark(String rejectRemark) {
        this.rejectRemark = rejectRemark;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public List<queryAfterSalesFlowHistoryArray> getArray() {
        return array;
    }

    public void setArray(List<queryAfterSalesFlowHistoryArray> array) {
        this.array = array;
    }

}
