/*
 * Holds one entry of an order's tracking log: a description for the client, when the operation
 * happened, its operation status and its id. All four stay as the strings received, and no getter
 * parses or formats them, so callers must handle empty or null values themselves.
 */
package com.b2b.zngkdt.mvp.order.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class viewOrderTrackInfoLog extends HttpEntity {

    private String clientDescription;// 描述
    private String operationTime;// 操作时间
    private String operateStatus;// 操作状态
    private String operateID;// 操作id
    public String getClientDescription() {
        return clientDescription;
    }

    public void setClientDescription(String clientDescription) {
        this.clientDescription = clientDescription;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getOperateID() {
        return operateID;
    }

    public void setOperateID(String operateID) {
        this.operateID = operateID;
    }
}
