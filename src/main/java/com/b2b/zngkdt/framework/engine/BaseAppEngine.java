/*
 * Declares the main contract with the backend: login, registration and verification codes,
 * home-page recommendations with hot products and brands, category and attribute browsing, product
 * detail, shopping cart, delivery addresses, orders from saving through payment, tracking, refund
 * and receipt, and shop and supplier lookups. Apart from vcode, which returns a Bitmap, and the
 * image id list in savePayConfirmInfo, every parameter and identifier is a String, including page
 * numbers, flags and amounts. Each method returns one response type per call, and several write
 * calls such as sendSMS, addAddress and deleteAddress share AllJson.
 */
package com.b2b.zngkdt.framework.engine;

import android.graphics.Bitmap;

import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.push.model.queryUrlJson;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdJson;
import com.b2b.zngkdt.mvp.activity.model.HotPinpaiJson;
import com.b2b.zngkdt.mvp.activity.model.queryProductsRecommendJson;
import com.b2b.zngkdt.mvp.activity.model.showThingJson;
import com.b2b.zngkdt.mvp.brandindex.model.PinpaiJson;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListJson;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListJson;
import com.b2b.zngkdt.mvp.login.model.buyerBuyerCateJson;
import com.b2b.zngkdt.mvp.login.model.loginJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotProductJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendJson;
import com.b2b.zngkdt.mvp.main.fragment.model.searchOrderCountJson;
import com.b2b.zngkdt.mvp.order.model.OrderBackJson;
import com.b2b.zngkdt.mvp.order.model.searchOrderListJson;
import com.b2b.zngkdt.mvp.order.model.viewOrderTrackInfoJson;
import com.b2b.zngkdt.mvp.orderdetail.model.viewOrderDetailJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.defaultAddressJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryLogistiCompanyJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryPaymentTypeJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryProductFreightJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.savePayConfirmInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchTimerByOrderNOsJson;
import com.b2b.zngkdt.mvp.productdetail.model.queryAppPictureDetailJson;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailJson;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeJson;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsJson;
import com.b2b.zngkdt.mvp.seller.fragment.model.queryShopStoreJson;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryJson;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryProductJson;
import com.b2b.zngkdt.mvp.seller.model.businessBrandJson;
import com.b2b.zngkdt.mvp.seller.model.businessInfoJson;
import com.b2b.zngkdt.mvp.shownum.model.searchProductCountJson;
import com.b2b.zngkdt.mvp.supplier.model.queryShopJson;

import java.util.List;

/**
 * With nearly all parameters typed String, the compiler cannot catch swapped arguments, so long
 * lists such as registerTwo with fourteen values and saveOrderInfo with fifteen must follow the
 * declared order exactly. Several methods share a response type: queryGoodsJson for brand and
 * attribute product lists, shoppingCartsearchProductListJson for listing, reducing and updating
 * cart items, OrderBackJson for cancel, refund, receipt and cash-on-delivery refund,
 * searchProductCountJson for both counting and adding to the cart, and AddressparentIdJson for
 * city and operation-centre province lookups.
 */
public interface BaseAppEngine {
    // 获取图片验证码
    public Bitmap vcode(String key);

    // 获取验证码
    public AllJson sendSMS(String mobile, String SMSType);

    // 登录
    public loginJson loginTwo(String mobile, String passWord,
            String applicationId, String loginType);

    // 注册
    AllJson registerTwo(String mobile, String password, String name,String phone,
                       String usrOrEmail,  String requestQRCode, String organizationCode,
                       String companyName, String parentOrganization,String companyProvince, String companyCity,
                       String companyDistrict,
                       String companyAddress, String registerType);

    // 推荐
    queryRecommendJson queryRecommend(String type, String materialId);

    // 查询首页热销
    public queryHotProductJson queryHotProduct(String productType, String page,
            String pageSize, String categoryId);

    // 查询首页热卖品牌
    public queryHotBrandJson queryHotBrand(String productType, String page);

    // 查询品牌下的商品列表
    public queryGoodsJson queryProductCategory(String isSales, String promotionId,
            String page, String pageSize, String brandId);

    // 查询商品属性
    queryAttributeJson queryAttribute(String categoryId);

    // 根据属性查询商品
    queryGoodsJson queryAttributeResult(String isSales, String promotionId,
            String attributeIds, String page, String pageSize, String categoryId, String brandId);

    // 查询分类
    queryClassJson queryClass(String categoryFlag);

    // 获取图片详情
    public queryAppPictureDetailJson queryAppPictureDetail(String materialId);

    // 品牌列表
    public PinpaiJson Pinpai();

    // 修改密码
    public AllJson modifyPassword(String userId, String oldPassword,
            String newPassword, String confirmPassword);

    // 品牌馆
    public showThingJson showThing(String level, String pageNo, String pageSize);

    // 热门品牌馆
    public HotPinpaiJson hotPinpai();

    // 减少购物车数量
    public shoppingCartsearchProductListJson delShoppingCart(String careId);

    // 查询购物车商品列表
    shoppingCartsearchProductListJson shoppingCartsearchProductList(String userId);

    // 查询商品详情数据
    queryProductsDetailJson queryProductsDetail(String userId,
            String productId, String type, String specProductId);

    // 查询同类商品推荐列表信息
    queryProductsRecommendJson queryProductsRecommend(String productId);

    // 订单取消详情
    OrderBackJson cancelOrder(String userId, String orderId);

    // 确认退款
    OrderBackJson refundConfirm(String userId, String refundDetailId);

    //确认收货
    OrderBackJson confirmArrival(String orderSn, String userId);

    //获取运费
    queryProductFreightJson queryProductFreight(String orderNos, String userId,
                                               String receiverP, String receiverY);

    //获取收货地址
    addressListJson addressList(String userId);

    //新增收货地址
    AllJson addAddress(String userId, String receiverP, String receiverY,
                       String receiverQ, String detailedAddress, String receiverName, String phone,
                       String isDefault, String zipCode);

    //获取订单详情
    viewOrderDetailJson viewOrderDetail(String orderSn);

    //获取订单配送详细信息
    viewOrderTrackInfoJson viewOrderTrackInfo(String orderSn);

    //获取订单付款对应的商品及商品统计，总金额列表
    queryPaymentTypeJson queryPaymentType(String paymentType, String orderNos, String userId,
                                         String paidAmount, String receiverP);

    //获取默认收货地址
    defaultAddressJson defaultAddress(String addressId, String userId);

    //保存订单信息
    saveOrderInfoJson saveOrderInfo(String type, String orderNos, String userId,
                           String paidAmount, String paymentType, String orderType,
                           String usedFavourableId, String freight, String expressCompanyId,
                           String invoiceInformation, String id, String cumulativeAmount,
                           String secondFreight, String oceanOrderNos, String isCanApply);

    //删除地址
    AllJson deleteAddress(String addressId);

    //找回密码
    AllJson findPassword(String userId, String oldPassword, String newPassword, String type);

    //保存支付确认信息
    savePayConfirmInfoJson savePayConfirmInfo(String userId, String addressId, String orderNos, String orderContent,
                                              String type, List<String> imageIds, String bankId);

    //售后单 货到付款的 订单取消
    OrderBackJson saveRefundInfo(String bankAcc, String note, String ordeNamePhone, String orderProductList,
                                 String orderId, String money, String btVal, String bankName, String usesr, String btkeyV);

    //修改默认收货地址
    AllJson myupdateDefaultAddress(String userId, String addressId);

    //代理商信息查询
    businessInfoJson businessInfo(String businessId);

    //查询我的订单列表
    searchOrderListJson searchOrderListByBuyerID(String flag, String userId,
                                                 String pageNo, String pageSize);

    //更新收货地址
    AllJson updateAddress(String addressId, String userId, String receiverP, String receiverY,
                          String receiverQ, String detailedAddress, String receiverName, String phone,
                          String isDefault);

    //查询银行卡列表
    searchBankListJson searchBankList();

    //更新购物车商品数量
    shoppingCartsearchProductListJson updateShoppingCart(String id);

    //获取当前买家的订单数量
    searchOrderCountJson searchOrderCount(String userId);

    //查询商品数量
    searchProductCountJson searchProductCount(String userId);

    //加入购物车
    searchProductCountJson saveShoppingCart(String orderNo);

    //查询运输方式
    queryLogistiCompanyJson queryLogistiCompany(String deliveryType);

    //获取代理商品牌
    businessBrandJson businessBrand(String id);

    //查询订单支付状态
    searchTimerByOrderNOsJson searchTimerByOrderNOs(String orderNo);

    // 买家类别
    buyerBuyerCateJson buyerBuyerCate(String userType);

    //查询普通城市地址
    AddressparentIdJson addressparentid(String parentId);

    //查询营运中心省
    AddressparentIdJson getOperationCenterProvince();

    // 商品搜索
    sellerShopQueryProductJson sellershopqueryProduct(String shopId, String title);

    //获取商店列表
    sellerShopQueryJson sellerShopQuery(String userId);

    // 手机绑定
    AllJson bind(String schoolId, String messageAnnouncementId, String mobile, String firstLetter);

    // queryUrl
    queryUrlJson queryUrl(String selectTag);

    // 获取供应商商店列表
    queryShopStoreJson queryShopStore(String shopID, String productType, String keyword,String id);

    //查询商家
    queryShopJson queryShop(String shopId, String modelLabel , String type, String keyWord, String id);

}
