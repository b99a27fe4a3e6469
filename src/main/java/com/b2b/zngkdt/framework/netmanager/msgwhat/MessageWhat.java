/*
 * Assigns an int to each network operation, named after the matching NetManagerEngine method where
 * one exists. Every value in the file is distinct, so code comparing against them can tell replies
 * apart. A new constant needs a value not already used.
 */
package com.b2b.zngkdt.framework.netmanager.msgwhat;

/**
 * @function 定义消息处理标识
 */
public class MessageWhat {

    /**
     * Values below 100 are scattered: 2, 4, 13, 19, 20, 24, 25, 27 to 32 and 35 to 43 are taken,
     * leaving gaps such as 1, 3, 26 and 33.
     */
    public static final int queryUrl = 2;
    public static final int vcode = 4;
    /**
     * loginTwo sits in the block from 101 to 142, and every number in that block is taken, so the
     * next free value above it is 143.
     */
    public static final int loginTwo = 111;

    public static final int showThing = 20;

    public static final int Pinpai = 24;
    public static final int hotPinpai = 19;
    public static final int queryClass = 25;
    public static final int querySpeci = 31;
    public static final int queryAttribute = 27;

    public static final int queryAttributeResult = 28;

    public static final int addressList = 29;
    public static final int defaultAddress = 35;
    public static final int shoppingCartsearchProductList = 30;

    public static final int addressparentid = 32;

    public static final int searchTimerByOrderNOs  = 36;


    public static final int getOperationCenterProvince = 40;//查询操作中心省份
    public static final int queryAppPictureDetail = 37;//查询应用图片详情

    public static final int saveRefundInfo = 38;//保存退货信息

    public static final int queryProductsRecommend = 39;

    public static final int queryProductFreight = 41;  //查询运费
    public static final int afterqueryOrderList = 42;

    public static final int queryShop = 43;

    public static final int addAddress = 109;//增加用户收货地址

    public static final int queryRecommend = 128;

    public static final int updateAddress = 110;
    public static final int deleteAddress = 106;

    public static final int businessInfo = 107;
    public static final int businessBrand = 108;
    public static final int buyerBuyerCate = 114;
    public static final int saveOrderInfo = 113;
    public static final int queryShopStore = 112;
    public static final int searchOrderListByBuyerID = 119;
    public static final int viewOrderDetail = 120;
    public static final int queryLogistiCompany = 140;
    public static final int viewOrderTrackInfo = 124;
    public static final int confirmArrival = 121;
    public static final int cancelOrder = 122;


    public static final int sellerShopQuery = 123;
    public static final int sellershopqueryProduct = 125;
    public static final int queryHotProduct = 126;
    public static final int queryHotBrand = 127;


    public static final int registerTwo = 115;//注册
    public static final int findPassword = 116;//找回密码
    public static final int sendSMS = 117;//验证码
    /**
     * bind uses 13, far below the 115 to 118 held by the account constants around it, because
     * grouping in this file does not follow numeric order.
     */
    public static final int bind = 13;
    public static final int modifyPassword  = 118;


    public static final int saveShoppingCart  = 101;

    public static final int updateShoppingCart  = 102;

    public static final int delShoppingCart  = 103;

    public static final int searchBankList  = 104;
    public static final int savePayConfirmInfo  = 105;

    //售后
    public static final int queryAfterSalesList  = 131;
    public static final int queryAfterSalesFlowHistory  = 133;
    public static final int cancelAfterSalesList  = 134;
    public static final int queryAfterSalesCount  = 132;

    public static final int refundConfirm  = 130;


    public static final int queryBusinessAddress = 135;

    public static final int sendProduct  = 136;
    public static final int confirmGet  = 137;
    public static final int createAfterSalesOrder  = 138;

    public static final int searchProductCount  = 141;

    public static final int searchOrderCount  = 142;

    public static final int queryPaymentType  = 129;
    /**
     * 129 and 139 fill numbers that come earlier in sequence than values declared above them, so
     * file order is not numeric order. Check the whole list before picking a value.
     */
    public static final int queryProductCategory  = 139;
}
