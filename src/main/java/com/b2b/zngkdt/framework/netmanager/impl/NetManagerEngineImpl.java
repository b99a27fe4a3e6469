/*
 * Runs each network request off the calling thread and hands the parsed result back to an Android
 * Handler supplied by the caller. Every public method queues a Runnable on one shared
 * single-thread executor. The Runnable makes a blocking call on one of two engines, BaseAppEngine
 * or AfterSaleAppEngine, taken from EngineFactory when the class loads. It then puts the returned
 * model into a Message with a fixed MessageWhat tag and sends it. Requests therefore run one at a
 * time in the order they were queued. Results reach the handler's own looper thread, where the tag
 * is what tells the replies apart.
 */
package com.b2b.zngkdt.framework.netmanager.impl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.b2b.zngkdt.framework.engine.AfterSaleAppEngine;
import com.b2b.zngkdt.framework.engine.BaseAppEngine;
import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJson;
import com.b2b.zngkdt.framework.engine.model.updateShoppingCartJson;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.netmanager.NetManagerEngine;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.factory.EngineFactory;
import com.b2b.zngkdt.framework.tools.push.model.queryUrlJson;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdJson;
import com.b2b.zngkdt.mvp.activity.model.HotPinpaiJson;
import com.b2b.zngkdt.mvp.activity.model.queryProductsRecommendJson;
import com.b2b.zngkdt.mvp.activity.model.showThingJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesCountJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesFlowHistoryJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesListJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryBusinessAddressJson;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class NetManagerEngineImpl implements NetManagerEngine {

    /**
     * One worker thread serves every request, so calls run strictly one after another in
     * submission order and a slow request delays all later ones. The field is public and static,
     * so any other code that queues work here is ordered with these requests too. The thread is
     * never shut down in this class.
     */
    public static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holds the one shared instance. It has no initializer, so the static block below fills it and
     * nothing later in class setup resets it to null.
     */
    private static NetManagerEngineImpl managerImpl;
    /**
     * Both engines are looked up once, during class initialization, and then shared by every
     * request. Static fields are set in text order, so they are ready before the static block
     * runs.
     */
    private static BaseAppEngine mBaseEngine = EngineFactory.getImpl(BaseAppEngine.class);
    private static AfterSaleAppEngine mAfterSaleEngine = EngineFactory.getImpl(AfterSaleAppEngine.class);

    // create the singleton as soon as the class is loaded
    static {
        // Runs after the four static fields above have been set. Any thread that calls getInstance
        // during class initialization waits until it ends, so in practice later calls find the
        // instance already built.
        getInstance();
    }

    /**
     * Hands out the lazily created singleton. The class lock makes the null check and the
     * assignment one step, so two threads can never build two instances.
     */
    public static NetManagerEngineImpl getInstance() {
        synchronized (NetManagerEngineImpl.class) {
            // The default constructor holds no state of its own. The executor and the engines are
            // static, so every instance shares them.
            if (managerImpl == null) managerImpl = new NetManagerEngineImpl();
            return managerImpl;
        }
    }

    /**
     * Fetches the model for the given appid on the worker thread and posts it tagged queryUrl. The
     * handler itself is never read on the calling thread, so a null handler only fails inside the
     * task.
     */
    @Override
    public void queryUrl(final String appid, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // This is a blocking call, which is why it runs on the executor and not on the
                // thread that called queryUrl. Whatever it returns, null included, is passed on
                // unchanged as message.obj.
                queryUrlJson m = mBaseEngine.queryUrl(appid);
                // obtainMessage reuses a pooled Message and sets its target to mHandler, so the
                // plain sendMessage below delivers it to that handler.
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryUrl;
                // Queues the message on the handler's looper, so the handler reads the result on
                // its own thread. No try/catch surrounds this task, so an exception from the
                // engine ends it before any message is sent.
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * The engine returns a Bitmap here rather than a JSON model. It is posted tagged vcode, so the
     * receiver must cast obj to Bitmap.
     */
    @Override
    public void vcode(final String uuid, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The uuid is passed through as given. Whatever the engine does with it is decided
                // inside BaseAppEngine.vcode.
                Bitmap m = mBaseEngine.vcode(uuid);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.vcode;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Passes the four identifiers unchanged to the engine's bind call and posts the generic
     * AllJson reply tagged bind.
     */
    @Override
    public void bind(final String userID, final String channelID, final String pushUserID, final String nativeType, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mBaseEngine.bind(userID, channelID, pushUserID, nativeType);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.bind;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no request arguments. It posts the HotPinpaiJson result tagged hotPinpai.
     */
    @Override
    public void hotPinpai(final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HotPinpaiJson m = mBaseEngine.hotPinpai();
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.hotPinpai;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * page, pageSize and isAll stay strings here and are never parsed or range-checked. An empty
     * or non-numeric page reaches the engine exactly as given.
     */
    @Override
    public void showThing(final String page, final String pageSize, final String isAll, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                showThingJson m = mBaseEngine.showThing(page, pageSize, isAll);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.showThing;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * The tag constant Pinpai is spelled exactly like this method, capital letter included. This
     * is a separate tag from hotPinpai, although both reach the same handler.
     */
    @Override
    public void Pinpai(final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PinpaiJson m = mBaseEngine.Pinpai();
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.Pinpai;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends buyerCateID and posts a queryClassJson reply tagged queryClass.
     */
    @Override
    public void queryClass(final String buyerCateID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryClassJson m = mBaseEngine.queryClass(buyerCateID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryClass;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Same single-argument pattern, keyed by classID, with its reply tagged queryAttribute.
     */
    @Override
    public void queryAttribute(final String classID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryAttributeJson m = mBaseEngine.queryAttribute(classID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryAttribute;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * jsonArrData is a string that the caller has already serialized. Here it is forwarded without
     * parsing, next to the paging, class, brand, status and operating-center filters.
     */
    @Override
    public void queryAttributeResult(final String page, final String pageSize, final String jsonArrData, final String classID, final String brandID, final String status,
                                     final String operCenterID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The reply type is queryGoodsJson, the same type queryProductCategory returns.
                // Only the what tag tells a handler which of the two searches answered.
                queryGoodsJson m = mBaseEngine.queryAttributeResult(page, pageSize, jsonArrData, classID, brandID, status, operCenterID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryAttributeResult;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Unlike the other methods, this one tags its reply MessageWhat.querySpeci rather than a
     * constant named after the method. A handler that waits for the product-detail reply must
     * match on querySpeci.
     */
    @Override
    public void queryProductsDetail(final String typeID, final String businessID, final String provinceID, final String shopName, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The four lookup fields pass through in this order. The handler receives a
                // queryProductsDetailJson.
                queryProductsDetailJson m = mBaseEngine.queryProductsDetail(typeID, businessID, provinceID, shopName);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.querySpeci;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fetches the buyer's addresses. The same handler may also receive deleteAddress, addAddress
     * and updateAddress replies, and their order follows their submission order.
     */
    @Override
    public void addressList(final String buyerID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                addressListJson m = mBaseEngine.addressList(buyerID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.addressList;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Reads the cart for buyerID. updateShoppingCart and delShoppingCart return the same
     * shoppingCartsearchProductListJson type under their own tags.
     */
    @Override
    public void shoppingCartsearchProductList(final String buyerID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                shoppingCartsearchProductListJson m = mBaseEngine.shoppingCartsearchProductList(buyerID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.shoppingCartsearchProductList;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes a model object, not strings. The model is turned to JSON on the worker thread, inside
     * the task, so changes the caller makes to it before the task runs are included in the
     * request.
     */
    @Override
    public void saveShoppingCart(final SaveShoppingCartJson mSaveShoppingCartJson, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Analyze.analyzeToJson serializes the model before the engine sends it. The reply
                // is typed searchProductCountJson, not a cart list, and it is posted under the
                // saveShoppingCart tag.
                searchProductCountJson m = mBaseEngine.saveShoppingCart(Analyze.analyzeToJson(mSaveShoppingCartJson));
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.saveShoppingCart;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes loose fields and builds the request model itself, on the worker thread.
     */
    @Override
    public void updateShoppingCart(final String productNO, final String quantity, final String buyerID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The constructor takes productNO, quantity and buyerID in that order. quantity
                // stays a string and is not checked for zero or negative values here.
                updateShoppingCartJson mupdateShoppingCartJson = new updateShoppingCartJson(productNO, quantity, buyerID);
                // The model is serialized the same way as in saveShoppingCart. The refreshed cart
                // list comes back and is posted tagged updateShoppingCart.
                shoppingCartsearchProductListJson m = mBaseEngine.updateShoppingCart(Analyze.analyzeToJson(mupdateShoppingCartJson));
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.updateShoppingCart;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Expects jsonData to be JSON built by the caller. Unlike saveShoppingCart, nothing is
     * serialized here.
     */
    @Override
    public void delShoppingCart(final String jsonData, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                shoppingCartsearchProductListJson m = mBaseEngine.delShoppingCart(jsonData);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.delShoppingCart;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no request arguments. It posts the bank list tagged searchBankList.
     */
    @Override
    public void searchBankList(final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                searchBankListJson m = mBaseEngine.searchBankList();
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.searchBankList;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * The address is named by id, not by buyer. The generic AllJson reply is tagged deleteAddress.
     */
    @Override
    public void deleteAddress(final String id, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mBaseEngine.deleteAddress(id);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.deleteAddress;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Looks up one business by businessID and posts the result tagged businessInfo.
     */
    @Override
    public void businessInfo(final String businessID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                businessInfoJson m = mBaseEngine.businessInfo(businessID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.businessInfo;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Same businessID key as businessInfo, but a separate request and tag. The two replies arrive
     * in the order they were submitted.
     */
    @Override
    public void businessBrand(final String businessID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                businessBrandJson m = mBaseEngine.businessBrand(businessID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.businessBrand;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Nine address fields are forwarded positionally. Swapping two of the string parameters still
     * compiles, so the order must match BaseAppEngine.addAddress. isDefault is a string passed on
     * as given.
     */
    @Override
    public void addAddress(final String buyerID, final String receiver, final String mobilePhone, final String provinceID, final String cityID, final String countyID, final String streetID, final String address, final String isDefault, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mBaseEngine.addAddress(buyerID, receiver, mobilePhone, provinceID, cityID, countyID, streetID, address, isDefault);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.addAddress;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Mirrors addAddress, except that the first argument is the address id instead of buyerID, so
     * it edits an existing entry.
     */
    @Override
    public void updateAddress(final String id, final String receiver, final String mobilePhone, final String provinceID, final String cityID, final String countyID, final String streetID, final String address, final String isDefault, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mBaseEngine.updateAddress(id, receiver, mobilePhone, provinceID, cityID, countyID, streetID, address, isDefault);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.updateAddress;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes the mobile number, password, typed verification code and the uuid that was used for
     * vcode. The loginJson reply is tagged loginTwo.
     */
    @Override
    public void loginTwo(final String mobilePhone, final String password, final String vcode, final String uuid, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                loginJson m = mBaseEngine.loginTwo(mobilePhone, password, vcode, uuid);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.loginTwo;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * A paged store query for one business and user. page and pageSize are forwarded as strings.
     */
    @Override
    public void queryShopStore(final String page, final String pageSize, final String businessID, final String userid, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryShopStoreJson m = mBaseEngine.queryShopStore(page, pageSize, businessID, userid);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryShopStore;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fifteen order fields go to the engine in this exact order. orderItem is an opaque string
     * that is not built or checked here.
     */
    @Override
    public void saveOrderInfo(final String buyerID, final String consigneeName, final String consigneePhone, final String consigneeAddress, final String province, final String city, final String county, final String village, final String paymentType, final String orderType, final String source, final String orderItem, final String operCenterID, final String logisticsID, final String logisticsName, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The engine call blocks the single worker thread for the whole order submission,
                // so any request queued after it waits.
                saveOrderInfoJson m = mBaseEngine.saveOrderInfo(buyerID, consigneeName, consigneePhone, consigneeAddress, province, city, county, village, paymentType, orderType, source, orderItem, operCenterID, logisticsID, logisticsName);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.saveOrderInfo;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * listPic is handed to the engine as the same reference and is not copied here. Changes the
     * caller makes to the list before the task runs are therefore seen by the engine.
     */
    @Override
    public void savePayConfirmInfo(final String orderNO, final String bankID, final String totalPrice, final String buyerID, final String orderType, final List<String> listPic, final String operCenterID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                savePayConfirmInfoJson m = mBaseEngine.savePayConfirmInfo(orderNO, bankID, totalPrice, buyerID, orderType, listPic, operCenterID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.savePayConfirmInfo;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fetches the default address for a buyer and order type. Its reply type is
     * defaultAddressJson, unlike the list returned by addressList.
     */
    @Override
    public void defaultAddress(final String buyerID, final String orderType, final Handler mHandler) {

        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                defaultAddressJson m = mBaseEngine.defaultAddress(buyerID, orderType);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.defaultAddress;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Keyed by provinceID. The buyerBuyerCateJson reply is tagged buyerBuyerCate.
     */
    @Override
    public void buyerBuyerCate(final String provinceID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                buyerBuyerCateJson m = mBaseEngine.buyerBuyerCate(provinceID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.buyerBuyerCate;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fourteen registration fields are forwarded in order. password and repPassword are not
     * compared here, so any matching check happens inside the engine or on the server.
     */
    @Override
    public void registerTwo(final String mobilePhone, final String vcode, final String password, final String repPassword, final String shopName, final String provinceID, final String cityID, final String countyID, final String streetID, final String address, final String header, final String attribute, final String shopType, final String shopLicenseImage, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mBaseEngine.registerTwo(mobilePhone, vcode, password, repPassword, shopName, provinceID, cityID, countyID, streetID, address, header, attribute, shopType, shopLicenseImage);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.registerTwo;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * As in registration, no local check is made that password equals repPassword before the
     * request.
     */
    @Override
    public void findPassword(final String mobilePhone, final String vcode, final String password, final String repPassword, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mBaseEngine.findPassword(mobilePhone, vcode, password, repPassword);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.findPassword;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * msgType picks the purpose of the SMS, and the code accepts it as any string. The reply is
     * the generic AllJson tagged sendSMS.
     */
    @Override
    public void sendSMS(final String mobilePhone, final String msgType, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mBaseEngine.sendSMS(mobilePhone, msgType);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.sendSMS;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * orderNO goes through as one string. Any list formatting the name suggests must be done by
     * the caller.
     */
    @Override
    public void searchTimerByOrderNOs(final String orderNO, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                searchTimerByOrderNOsJson m = mBaseEngine.searchTimerByOrderNOs(orderNO);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.searchTimerByOrderNOs;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Carries the old and new passwords. The AllJson reply is tagged modifyPassword.
     */
    @Override
    public void modifyPassword(final String mobilePhone, final String oldPassword, final String password, final String repPassword, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mBaseEngine.modifyPassword(mobilePhone, oldPassword, password, repPassword);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.modifyPassword;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Paged order listing filtered by status. All four arguments are strings forwarded unchanged.
     */
    @Override
    public void searchOrderListByBuyerID(final String page, final String pageSize, final String buyerID, final String status, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                searchOrderListJson m = mBaseEngine.searchOrderListByBuyerID(page, pageSize, buyerID, status);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.searchOrderListByBuyerID;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Loads one order by number. The reply is tagged viewOrderDetail.
     */
    @Override
    public void viewOrderDetail(final String orderNO, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                viewOrderDetailJson m = mBaseEngine.viewOrderDetail(orderNO);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.viewOrderDetail;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * confirmArrival and cancelOrder share the OrderBackJson reply type and the same arguments, so
     * only the tag tells them apart.
     */
    @Override
    public void confirmArrival(final String orderNO, final String userid, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                OrderBackJson m = mBaseEngine.confirmArrival(orderNO, userid);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.confirmArrival;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Same shape as confirmArrival, with its reply tagged cancelOrder.
     */
    @Override
    public void cancelOrder(final String orderNO, final String userid, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                OrderBackJson m = mBaseEngine.cancelOrder(orderNO, userid);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.cancelOrder;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Looks up a seller shop by businessID. sellershopqueryProduct below is a separate request.
     */
    @Override
    public void sellerShopQuery(final String businessID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sellerShopQueryJson m = mBaseEngine.sellerShopQuery(businessID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.sellerShopQuery;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fetches the child regions of parentid. getOperationCenterProvince returns the same
     * AddressparentIdJson type under its own tag.
     */
    @Override
    public void addressparentid(final String parentid, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AddressparentIdJson m = mBaseEngine.addressparentid(parentid);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.addressparentid;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Looks up picture detail by typeID. The reply is tagged queryAppPictureDetail.
     */
    @Override
    public void queryAppPictureDetail(final String typeID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryAppPictureDetailJson m = mBaseEngine.queryAppPictureDetail(typeID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryAppPictureDetail;
                mHandler.sendMessage(message);
            }
        });
    }


    /**
     * Fetches tracking info for one order number and posts it tagged viewOrderTrackInfo.
     */
    @Override
    public void viewOrderTrackInfo(final String orderNO, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                viewOrderTrackInfoJson m = mBaseEngine.viewOrderTrackInfo(orderNO);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.viewOrderTrackInfo;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * The method name is lowercase in the middle, and the MessageWhat constant it uses matches
     * that spelling.
     */
    @Override
    public void sellershopqueryProduct(final String businessID, final String userid, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sellerShopQueryProductJson m = mBaseEngine.sellershopqueryProduct(businessID, userid);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.sellershopqueryProduct;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Ten refund fields, including the account and bank strings, are passed on without validation.
     * The reply shares the OrderBackJson type with the order actions.
     */
    @Override
    public void saveRefundInfo(final String refundType, final String businessNO, final String buyerID, final String account, final String bank, final String subBank, final String productCount, final String refundAmount, final String buyerName, final String buyerPhone, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                OrderBackJson m = mBaseEngine.saveRefundInfo(refundType, businessNO, buyerID, account, bank, subBank, productCount, refundAmount, buyerName, buyerPhone);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.saveRefundInfo;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Paged hot-product query filtered by buyerCate and operCenterID. The reply is tagged
     * queryHotProduct.
     */
    @Override
    public void queryHotProduct(final String page, final String pageSize, final String buyerCate, final String operCenterID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryHotProductJson m = mBaseEngine.queryHotProduct(page, pageSize, buyerCate, operCenterID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryHotProduct;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Same filters as queryHotProduct but without paging. The reply is tagged queryHotBrand.
     */
    @Override
    public void queryHotBrand(final String buyerCate, final String operCenterID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryHotBrandJson m = mBaseEngine.queryHotBrand(buyerCate, operCenterID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryHotBrand;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes the same two filters as queryHotBrand and posts its reply tagged queryRecommend.
     */
    @Override
    public void queryRecommend(final String buyerCate, final String operCenterID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryRecommendJson m = mBaseEngine.queryRecommend(buyerCate, operCenterID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryRecommend;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Recommendations for one product, keyed by productNO.
     */
    @Override
    public void queryProductsRecommend(final String productNO, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryProductsRecommendJson m = mBaseEngine.queryProductsRecommend(productNO);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryProductsRecommend;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * productNos and productNums are parallel strings the caller builds. Nothing here checks that
     * they have the same number of entries. The parameter is spelled proviceID and is forwarded as
     * it is.
     */
    @Override
    public void queryPaymentType(final String buyerID, final String operCenterID, final String proviceID, final String productNos, final String productNums, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryPaymentTypeJson m = mBaseEngine.queryPaymentType(buyerID, operCenterID, proviceID, productNos, productNums);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryPaymentType;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes no arguments. The reply reuses AddressparentIdJson, so handlers must tell it apart
     * from addressparentid by the tag.
     */
    @Override
    public void getOperationCenterProvince(final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AddressparentIdJson m = mBaseEngine.getOperationCenterProvince();
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.getOperationCenterProvince;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Adds productPrices to the same parallel lists that queryPaymentType uses. Alignment between
     * the lists is up to the caller.
     */
    @Override
    public void queryProductFreight(final String proviceID, final String productNos, final String productNums, final String productPrices, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryProductFreightJson m = mBaseEngine.queryProductFreight(proviceID, productNos, productNums, productPrices);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryProductFreight;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Confirms a refund by type and business number. The OrderBackJson reply is tagged
     * refundConfirm.
     */
    @Override
    public void refundConfirm(final String refundType, final String businessNO, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                OrderBackJson m = mBaseEngine.refundConfirm(refundType, businessNO);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.refundConfirm;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * This is the first method that calls mAfterSaleEngine rather than mBaseEngine. It still
     * shares the same single worker thread, so after-sale and base requests are ordered together.
     */
    @Override
    public void afterqueryOrderList(final String page, final String pageSize, final String userid, final String keyword, final Handler mHandler) {

        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Paged order search for after-sale use. keyword is forwarded as given, and an
                // empty string is not treated specially here.
                afterqueryOrderListJson m = mAfterSaleEngine.afterqueryOrderList(page, pageSize, userid, keyword);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.afterqueryOrderList;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Paged list of after-sale records for one user, taken from the after-sale engine.
     */
    @Override
    public void queryAfterSalesList(final String page, final String pageSize, final String userid, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryAfterSalesListJson m = mAfterSaleEngine.queryAfterSalesList(page, pageSize, userid);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryAfterSalesList;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Counts after-sale records for a user. The reply is tagged queryAfterSalesCount.
     */
    @Override
    public void queryAfterSalesCount(final String userid, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryAfterSalesCountJson m = mAfterSaleEngine.queryAfterSalesCount(userid);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryAfterSalesCount;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * The history is keyed by afterSalesNO, not by order number.
     */
    @Override
    public void queryAfterSalesFlowHistory(final String afterSalesNO, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryAfterSalesFlowHistoryJson m = mAfterSaleEngine.queryAfterSalesFlowHistory(afterSalesNO);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryAfterSalesFlowHistory;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Like sendProduct, confirmGet and createAfterSalesOrder, this passes a header string to the
     * engine along with userid. All four return AllJson.
     */
    @Override
    public void cancelAfterSalesList(final String afterSalesNO, final String userid, final String header, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mAfterSaleEngine.cancelAfterSalesList(afterSalesNO, userid, header);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.cancelAfterSalesList;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * A business return address, keyed by businessID and taken from the after-sale engine.
     */
    @Override
    public void queryBusinessAddress(final String businessID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryBusinessAddressJson m = mAfterSaleEngine.queryBusinessAddress(businessID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryBusinessAddress;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Reports the shipment of a returned product with its logistics number and name.
     */
    @Override
    public void sendProduct(final String userid, final String header, final String afterSalesNO, final String logisticsNO, final String logisticsName, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mAfterSaleEngine.sendProduct(userid, header, afterSalesNO, logisticsNO, logisticsName);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.sendProduct;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes userid, header and afterSalesNO, in that order. The reply is tagged confirmGet.
     */
    @Override
    public void confirmGet(final String userid, final String header, final String afterSalesNO, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mAfterSaleEngine.confirmGet(userid, header, afterSalesNO);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.confirmGet;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Twenty-one values are forwarded positionally, nearly all of them strings, so reordering them
     * compiles silently. listPic is passed by reference, as in savePayConfirmInfo.
     */
    @Override
    public void createAfterSalesOrder(final String userid, final String header, final String orderNO, final String productNO, final String classID, final String operCenterID, final String productName, final String isOnlyNum, final String businessID, final String type, final String uniqueIdentifiers, final String amount, final String description, final List<String> listPic, final String consigneeName, final String consigneePhone, final String consigneeAddress, final String account, final String subBank, final String bank, final String accountHolder, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AllJson m = mAfterSaleEngine.createAfterSalesOrder(userid, header, orderNO, productNO, classID, operCenterID, productName, isOnlyNum, businessID, type, uniqueIdentifiers, amount, description, listPic, consigneeName, consigneePhone, consigneeAddress, account, subBank, bank, accountHolder);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.createAfterSalesOrder;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Back on mBaseEngine. The reply type is queryGoodsJson, shared with queryAttributeResult, and
     * the tag queryProductCategory tells them apart.
     */
    @Override
    public void queryProductCategory(final String page, final String pageSize, final String buyerCateID, final String keyword, final String operCenterID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryGoodsJson m = mBaseEngine.queryProductCategory(page, pageSize, buyerCateID, keyword, operCenterID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryProductCategory;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Lists logistics companies for one operating center.
     */
    @Override
    public void queryLogistiCompany(final String operCenterID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryLogistiCompanyJson m = mBaseEngine.queryLogistiCompany(operCenterID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.queryLogistiCompany;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Returns a cart count of the same searchProductCountJson type that saveShoppingCart returns,
     * under its own tag.
     */
    @Override
    public void searchProductCount(final String buyerID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                searchProductCountJson m = mBaseEngine.searchProductCount(buyerID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.searchProductCount;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fetches order counts for one buyer. The reply is tagged searchOrderCount.
     */
    @Override
    public void searchOrderCount(final String buyerID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                searchOrderCountJson m = mBaseEngine.searchOrderCount(buyerID);
                Message message = mHandler.obtainMessage();
                message.obj = m;
                message.what = MessageWhat.searchOrderCount;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Paged shop search by keyword, buyer category and operating center.
     */
    @Override
    public void queryShop(final String page, final String pageSize, final String keyword, final String buyerCateID, final String operCenterID, final Handler mHandler) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                queryShopJson m = mBaseEngine.queryShop(page, pageSize, keyword, buyerCateID, operCenterID);
                Message message = mHandler.obtainMessage();
                // Here what is set before obj, unlike in the other methods. Both are plain fields
                // set before sendMessage, so the order makes no difference to the receiver.
                message.what = MessageWhat.queryShop;
                message.obj = m;
                mHandler.sendMessage(message);
            }
        });
    }

}
