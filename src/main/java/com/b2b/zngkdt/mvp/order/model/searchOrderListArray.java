/*
 * Holds one order row from the buyer's order-list reply: the server fields, plus a local selection
 * flag and a live countdown. Most getters return the raw strings, while getFreight and
 * getPayableAmount normalise theirs. The presenter calls setCheck and startNativeTimer on each row
 * as it arrives. Later it reads payStatus, paymentType, status, payableAmount, freight and item
 * quantities to decide which rows can be paid online and what they total.
 */
package com.b2b.zngkdt.mvp.order.model;

import android.os.Handler;
import android.os.Message;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.timer.KjCountDownTimer;

import java.util.List;

public class searchOrderListArray extends HttpEntity{
    private String log;// 平台操作日志
    private String logisticsName;// 物流名称
    private String logisticsNO;// 物流单号
    private String freight;// 配送费
    private String paymentType;// 支付方式 1.货到付款 2.在线支付 4.先预付款
    private String payStatus;

    private String orderType;// 订单类型
    private String status;// 订单状态
    private String payableAmount;// 应付款
    private String consigneeName;// 收货人
    private String createTime;// 创建日期
    /**
     * The presenter sums each line item's quantity here to count the goods in a selection.
     */
    private List<searchOrderListItemJson> itemJson;// 商品详细
    private String buyerID;// 买家ID
    private String orderNO;// 订单号
    private String shopID;// 店铺ID
    private String timer;// 剩余时间
    private String shopName;// 店铺名称
    private String operateStatus;// 可操作状态
    private String totalPrice;
    private String businessID;// 业务ID
    private String surplusDay;
    /**
     * Selection state that lives only on the client. The presenter sets it from the select-all box
     * when a row arrives and toggles it when the row is tapped.
     */
    private boolean isCheck = false;//	 是否选中

    public String getSurplusDay() {
        return surplusDay;
    }

    public void setSurplusDay(String surplusDay) {
        this.surplusDay = surplusDay;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsNO() {
        return logisticsNO;
    }

    public void setLogisticsNO(String logisticsNO) {
        this.logisticsNO = logisticsNO;
    }

    public String getFreight() {
        // Replaces a null or empty freight with "0" and stores it, so later reads and the
        // presenter's numeric parsing always see a number.
        if (StringUtil.isNullOrEmpty(freight)){
            freight = "0";
        }
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getPayableAmount() {
        // Formats on every read through StringConvertUtil.parseStringToTwoSpotString, while the
        // stored value stays as received, so the getter does not return exactly what the setter
        // was given.
        return StringConvertUtil.parseStringToTwoSpotString(payableAmount);
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBuyerID() {
        return buyerID;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<searchOrderListItemJson> getItemJson() {
        return itemJson;
    }

    public void setItemJson(List<searchOrderListItemJson> itemJson) {
        this.itemJson = itemJson;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    //region 定时器
    private Object mKjCountDownTimer;

    /**
     * Starts at most one countdown per row. It runs only while timer is not "0", and once a
     * countdown exists a second call does nothing. The timer text is parsed as a long start value
     * and the countdown uses a 1000 ms interval.
     */
    public void startNativeTimer() {
        if (!this.timer.equals("0")){
            if (null == mKjCountDownTimer){
                // The no-argument Handler binds to the calling thread's Looper, so the callbacks
                // below run on that thread and rewrite timer in place.
                mKjCountDownTimer = new KjCountDownTimer(StringConvertUtil.parseStringToLong(this.timer), 1000L, new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what){
                            case 1:
                                // A message with what 1 replaces timer with the string form of its
                                // obj.
                                searchOrderListArray.this.timer = ""+msg.obj;
                                break;
                            case 2:
                                // A message with what 2 pins timer to "0", which also stops
                                // startNativeTimer from creating a new countdown for this row.
                                searchOrderListArray.this.timer = "0";
                                break;
                        }
                    }
                });
                ((KjCountDownTimer)mKjCountDownTimer).start();
            }
        }
    }

    //endregion
}
