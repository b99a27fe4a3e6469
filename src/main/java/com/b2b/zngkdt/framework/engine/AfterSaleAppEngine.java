/*
 * Declares the after-sales operations of the backend: listing, counting and filtering after-sales
 * orders, creating and cancelling them, sending return logistics details, confirming receipt, and
 * reading merchant addresses and flow history. Page numbers, quantities and money are all passed
 * as strings, and each call returns one response type, with AllJson shared by the send, cancel,
 * confirm and create calls.
 */
package com.b2b.zngkdt.framework.engine;

import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesCountJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesFlowHistoryJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesListJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryBusinessAddressJson;

import java.util.List;

/**
 * Because almost every parameter is a String, swapped arguments still compile;
 * createAfterSalesOrder takes twenty-one arguments, one of them the list of image ids, and they
 * must be given in exactly the declared order.
 */
public interface AfterSaleAppEngine {

    // 售后单列表
    queryAfterSalesListJson queryAfterSalesList(String userId, String pageNo,
            String pageSize);

    // 售后单发送物流信息
    AllJson sendProduct(String afterSalesId, String logisticsCompanyId, String trackingNumber, String userId, String remark);

    // 取消售后单
    AllJson cancelAfterSalesList(String userId, String afterSalesId, String remark);

    // 确认收货
    AllJson confirmGet(String userId, String afterSalesId, String orderId);

    // 查询商家售后地址
    queryBusinessAddressJson queryBusinessAddress(String businessId);

    // 创建售后单
    AllJson createAfterSalesOrder(String orderId, String productId, String skuId,
                                  String quantity, String afterType, String afterQty,
                                  String remark, String contactUser, String contactNumber,
                                  String provinceId, String cityId,
                                  String districtId, String address,
                                  List<String> imageIds, String money,
                                  String bankName, String bankAcc, String bankUser,
                                  String note, String businessId,
                                  String usesr);

    // 查询各类售后单数量
    queryAfterSalesCountJson queryAfterSalesCount(String userId);

    // 售后流转记录
    queryAfterSalesFlowHistoryJson queryAfterSalesFlowHistory(String afterSalesId);

    // 根据各种状态查询售后单
    afterqueryOrderListJson afterqueryOrderList(String userId, String flag, String pageN, String pageSi);
}
