/*
 * Declares the client's network operations as void methods, one per server call, covering login
 * and verification codes, catalogue and brand queries, shipping addresses, orders and logistics,
 * the shopping cart, payment and after-sales service. Every method takes an android.os.Handler as
 * its last parameter and returns nothing, so a result can reach the caller only through that
 * Handler or other side effects of the implementation. Most arguments are passed as strings,
 * including page numbers, sizes, counts, amounts and coordinates, so callers format numbers
 * themselves. findPassword and modifyPassword take the same three password strings in different
 * orders: old, ori, now versus old, now, ori. MessageWhat declares int constants whose names match
 * many of these methods, which helps pair a call with the code that handles its reply.
 */
package com.b2b.zngkdt.framework.netmanager;

import android.os.Handler;

import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJson;

import java.util.List;

/**
 * @function 定义网络中业务逻辑接口
 */
public interface NetManagerEngine {

    /**
     * @function 登录操作
     * @param userId  用户账号
     * @param userPwd 用户密码
     * @param deviceId 设备ID
     * @param type 类型
     */
    void loginTwo(String userId, String userPwd,String deviceId, String type,Handler handler);
    void vcode(String phoneNumber, Handler handler);
    /**
     * @function 首页查询标识 标识
     */
    void queryUrl(String pictureId, Handler handler);

    void showThing(String phone, String bussinessId,String type, Handler handler);

    void Pinpai(Handler handler);

    void hotPinpai(Handler handler);

    void queryClass(String categoryId, Handler handler);

    void queryAttribute(String productId, Handler handler);

    /**
     * This is a paged query, and pageNumber and pageSize arrive as strings, so asking for the
     * second page of 20 rows means passing "2" and "20". The interface does not say whether pages
     * start at 0 or 1.
     */
    void queryAttributeResult(String deviceId, String userId, String storeId, String categoryId, String attributeId,
                              String pageNumber, String pageSize,
                              Handler handler);

    /**
     * @function 用户收货地址列表
     */
    void addressList(String userId, Handler handler);

    /**
     * Unlike addressList, it takes no userId, only the provinceId to look up.
     */
    void addressparentid(String provinceId,Handler handler);

    /**
     * @function 设置默认地址
     */
    void defaultAddress(String userId, String memberAddressId,  Handler handler);

    /**
     * @function 查询下单时间倒计时信息
     */
    void searchTimerByOrderNOs(String key,Handler handler);

    /**
     * @function 查询操作中心省份
     */
    void getOperationCenterProvince(Handler handler);


    /**
     * @function 查询应用图片详情
     * @param productId 产品编码
     */
    void queryAppPictureDetail(  String productId,Handler handler);


    /**
     * This method takes ten strings plus the Handler, all positional and of the same type.
     * Swapping two arguments still compiles, so argument order is the main thing to check at call
     * sites.
     */
    void saveRefundInfo(String memberId, String orderId, String orderProductId, String reasonCode, String amount, String applyDesc, String consigneeName, String consigneeMobile, String branchName,String serviceProductImages,Handler handler);

    //查询运费
    void queryProductFreight(String goodsId, String consigneeMobile, String buyCount, String supId, Handler handler);

    void afterqueryOrderList(String memberId, String orderBatch, String type, String payType, Handler handler);


    /**
     * Latitude and longitude travel as strings, e.g. "31.23" and "121.47", next to the paging
     * values and keyword, so the caller chooses the decimal format.
     */
    void queryShop(String latitude, String longitude, String pageNumber, String pageSize, String keyword, Handler handler);

    /**
     * addAddress ends with isdefault, while updateAddress below ends with id. Otherwise both take
     * the same eight address strings in the same order, so turning one call into the other means
     * changing only that last string.
     */
    void addAddress(
            //详细收货地址
            String branchName,
            String operator,
            String contactTel,
            //联系人
            String receviceName,
            String provinceStr,
            String cityStr,
            String areaStr,
            String branchAddress,
            String isdefault, Handler handler);

    //修改收货地址
    void updateAddress(
            String branchName,
            String operator,
            String contactTel,
            //联系人
            String receviceName,
            String provinceStr,
            String cityStr,
            String areaStr,
            String branchAddress,
            String id,Handler handler);

    /**
     * Identifies the address by memberAddressId alone, the same key that defaultAddress takes
     * alongside userId.
     */
    void deleteAddress(String memberAddressId,Handler handler);

    /**
     * businessInfo and businessBrand take the same organizationId, so one id is enough to issue
     * both calls.
     */
    void businessInfo(String organizationId, Handler handler);

    void businessBrand(String organizationId,Handler handler);

    //商家分类
    void buyerBuyerCate(String buyerId, Handler handler);
    /**
     * @function 保存订单信息
     */
    void saveOrderInfo(String buyerId, String buyerName, String sellerId, String sellerName, String addressId, String addressDesc, String key, String carts,
                       String remark, String payType, String invoiceType, String invoiceTitle, String deliveryType, String freight, String totalAmount,
                       Handler handler);

    /**
     * @function 查询门店订单列表
     * @param buyerId 用户id
     * @param orderStatus 订单状态
     * @param pageNo 列表页号
     * @param pageSize 条数
     */
    void searchOrderListByBuyerID(String buyerId, String orderStatus, String pageNo, String pageSize, Handler handler);

    /**
     * @function 查看订单详情
     * @param orderNo 订单编号
     */
    void viewOrderDetail(String orderNo, Handler handler);

    /**
     * 查询物流公司列表
     */
    void queryLogistiCompany(String memberId, Handler handler);

    /**
     * @function 查询订单物流轨迹
     * @param orderNo 订单编号
     */
    void viewOrderTrackInfo(String orderNo, Handler handler);

    /**
     * @function 商家确认到货
     * @param orderNo 订单编号
     * @param memberId user id
     */
    void confirmArrival(String orderNo, String memberId, Handler handler);

    //取消订单
    void cancelOrder(String orderNo, String memberId, Handler handler);

    void queryRecommend(String activityId, String branchId, Handler handler);

    //门店查询卖家商家列表
    void sellerShopQuery(String merchantId, Handler handler);
    //门店查询门店列表
    void queryShopStore(String pageNumber, String pageSize, String merchantId, String keyword, Handler handler);
    //注册二合一
    void registerTwo(String loginName, String pwd, String contact, String contactTel, String linkEmail, String licenseNum, String organizationName, String organizationType, String countryId, String provinceId, String cityId,
                     String areaId, String address, String vcode, Handler handler);
    //找回密码
    void findPassword(String oldPassword, String oriPassword, String nowPassword, String type, Handler handler);
    //修改密码
    void modifyPassword(String oldPassword,String nowPassword,String oriPassword,String type,Handler handler);
    //短信验证
    void sendSMS(String phoneNumber,String userId,Handler handler);
    //绑定
    void bind(String userId,String wxOpenId,String wxUnionId,String openId,Handler handler);

    /**
     * Takes a bussinessId in addition to the merchantId, which sellerShopQuery takes on its own.
     */
    void sellershopqueryProduct(String merchantId, String bussinessId, Handler handler);

    //查询支付方式
    void queryPaymentType(String orderId,String memberId,String orderNo,String expressPrice,String orderStatus,Handler handler);

    //退款退货信息
    void queryAfterSalesList(String pageNumber,String pageSize,String memberId,Handler handler);
    //售后流转
    void queryAfterSalesFlowHistory(String orderProductId, Handler handler);
    //取消申请
    void cancelAfterSalesList(String orderProductId, String memberId, String cancelReason, Handler handler);
    // 总记录数
    void queryAfterSalesCount(String memberId,Handler handler);

    /**
     * refundConfirm, confirmGet and cancelAfterSalesList all key on orderProductId together with
     * memberId, so one such pair serves each of them.
     */
    void refundConfirm(String orderProductId, String memberId, Handler handler);

    void queryBusinessAddress(String businessId, Handler handler);

    //发货
    void sendProduct(String productName,String productUnit,String businessId,String logisticsNo,String shippingCompany,Handler handler);

    //确认件收货
    void confirmGet(String orderProductId,String memberId,String orderId,Handler handler);

    //创建售后单
    void createAfterSalesOrder(String buyPrice,
            String refundReason, String detailAddress , String productSpec,
            String applyDesc, String consigneeMobile, String isIntercept,String requestType, String productName,
            String buyCount, String productModelType, String consigneeName, String productUnit,List<String> imageList,String reasonCode,String orderId,String company, String serviceProductImages,String returnExpress,
            String memberId, String orderProductId,Handler handler);

    /**
    查询门店所有类目
     **/
    void queryProductCategory(String bussinessId,String merchantId,String categoryId,String pageNumber,String pageSize,Handler handler);


    //购物车
    public void searchProductCount(String memberId, Handler handler);
    /**
     * Keyed by orderBatch, the same value afterqueryOrderList takes, rather than by member id.
     */
    public void searchOrderCount(String orderBatch,Handler handler);

    public void shoppingCartsearchProductList(String memberId,Handler handler);

    /**
     * This is the only method whose payload is a SaveShoppingCartJson object rather than strings
     * or string lists.
     */
    public void saveShoppingCart(SaveShoppingCartJson productsSearch, Handler handler);

    public void queryHotProduct(String hot,String buyerId,String pageNumber,String pageSize, Handler handler);

    public void queryHotBrand(String buyerId,String pageNumber,Handler handler);

    public void queryProductsRecommend(String productName,Handler handler);

    public void updateShoppingCart(String id,String buyerCount,String buyerId,Handler handler);

    public void delShoppingCart(String id,Handler handler);

    public void searchBankList(Handler handler);

    /**
     * cgOrderIds is the one list parameter here, so several ids go in a single call. Every other
     * field is a single string.
     */
    public void savePayConfirmInfo(String buyerId,String finalAmount,String payType,String paySerialNumber,String payImage,List<String> cgOrderIds,String remark,Handler handler);

    public void queryProductsDetail(String goodsId, String supplierId, String buyerId, String entityId,Handler handler);

}
