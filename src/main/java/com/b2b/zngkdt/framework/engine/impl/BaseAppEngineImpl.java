/*
 * Wraps each server call the app makes behind one BaseAppEngine method. Each method fills a form
 * parameter map, looks up the endpoint URL with ApiFactory.getAPI under the "base" group, posts it
 * through a new HttpClientUtil, and turns the reply string into a model object with
 * Analyze.analyzeJson. Most methods first test the parsed reply with
 * CheckJsonResponse.checkResponse. When that test fails, they return a freshly built model that
 * holds just the server's message and code. The other methods map the reply into the model as it
 * comes. The fields path and params are shared by all methods, so each call overwrites what the
 * previous one left. When new JSONObject or analyzeJson throws inside a try block, the exception
 * is printed and the method returns null.
 */
package com.b2b.zngkdt.framework.engine.impl;

import android.graphics.Bitmap;

import com.b2b.zngkdt.framework.engine.BaseAppEngine;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.CheckJsonResponse;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.factory.ApiFactory;
import com.b2b.zngkdt.framework.tools.http.HttpClientUtil;
import com.b2b.zngkdt.framework.tools.push.model.queryUrlJson;
import com.b2b.zngkdt.framework.tools.rsa.RsaUtil;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BaseAppEngineImpl implements BaseAppEngine {
    /**
     * URL of the request being sent. Every method reassigns it from ApiFactory before posting, so
     * after a call it holds the most recent endpoint, and that is what the log lines print next to
     * the reply.
     */
    private String path = null;
    /**
     * Form parameters shared across calls. Every method except showThing clears this map before
     * filling it, so keys set by an earlier request are not posted with the next one.
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    /**
     * Posts the four push identifiers under keys of the same names. The reply does not go through
     * checkResponse, so a server-side rejection still comes back as a parsed AllJson, and the
     * caller must read the outcome from it. A reply that cannot be parsed gives null.
     */
    @Override
    public AllJson bind(String userID, String channelID, String pushUserID, String nativeType) {
        // Clearing first matters because params outlives the call. Without it, keys left by an
        // earlier method, for example "buyerID" from addressList, would also be posted to this
        // endpoint.
        params.clear();
        path = ApiFactory.getAPI("base", "bind");
        params.put("userID", userID);
        params.put("channelID", channelID);
        params.put("pushUserID", pushUserID);
        params.put("nativeType", nativeType);
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        // The request runs outside the try block, so anything sendPost throws reaches the caller
        // instead of being printed here.
        String id = httpClientUtil.sendPost(path, params);
        AllJson json = null;
        try {
            LogUtil.log("   push绑定=====" + id + " ==接口==" + path + "   userID=====" + userID + "     channelID====" + channelID + "      pushUserID====" + pushUserID + "     nativeType==="+nativeType);
            // Building the JSONObject makes a reply that is not JSON throw at this point. The
            // method then falls into the catch and returns null before analyzeJson runs.
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, AllJson.class);
        } catch (Exception e) {
            // Control reaches here with json still null, because both throwing calls come before
            // or inside its assignment. That null is what the caller receives.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts appid and shows the checked pattern that most methods here follow. If checkResponse
     * accepts the reply, the whole reply is mapped into queryUrlJson. Otherwise a new queryUrlJson
     * carries only the server's message and code. Callers can therefore tell a rejected call
     * (non-null, with a code) from an unparsable reply (null).
     */
    @Override
    public queryUrlJson queryUrl(String appid) {
        params.clear();
        path = ApiFactory.getAPI("base", "queryUrl");
        params.put("appid", appid);
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryUrlJson json = null;
        try {
            LogUtil.log("   获取 全体推送 打开的URL=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            // checkResponse decides the branch from the parsed object alone. The raw string id is
            // parsed again by analyzeJson only on the success branch.
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryUrlJson.class);
            } else {
                // The failure branch builds the model by hand instead of parsing, so every field
                // other than message and code keeps its default value.
                json = new queryUrlJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns the image verification code for uuid as the Bitmap produced by
     * sendPostGetInputStream. No JSON is involved and there is no try block, so whatever that
     * helper returns or throws goes straight to the caller. loginTwo posts a value under the same
     * "uuid" key next to the typed code.
     */
    @Override
    public Bitmap vcode(String uuid) {
        params.clear();
        path = ApiFactory.getAPI("base", "vcode");
        params.put("uuid", uuid);
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        Bitmap bitmap = httpClientUtil.sendPostGetInputStream(path, params);
        LogUtil.log("获取图片验证码");
        return bitmap;
    }

    /**
     * Posts the address id and userid. The key passed to ApiFactory is "mymupdateDefaultAddress",
     * not the method name, so the URL lookup depends on that exact spelling. The reply is parsed
     * without checkResponse.
     */
    @Override
    public AllJson myupdateDefaultAddress(String id, String userid) {
        params.clear();
        params.put("userid", userid);
        params.put("id", id);
        path = ApiFactory.getAPI("base", "mymupdateDefaultAddress");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        // The reply goes into id1 because the parameter id already holds the address id, and Java
        // does not allow a local variable to reuse a parameter's name.
        String id1 = httpClientUtil.sendPost(path, params);
        AllJson json = null;
        try {
            LogUtil.log(id1 + "========修改默认地址 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id1);
            json = Analyze.analyzeJson(id1, AllJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts an empty map. The clear() is still needed so that keys left by a previous call are not
     * sent. The checked pattern maps a good reply into HotPinpaiJson.
     */
    @Override
    public HotPinpaiJson hotPinpai() {
        params.clear();
        path = ApiFactory.getAPI("base", "hotPinpai");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        HotPinpaiJson json = null;
        try {
            LogUtil.log("   热门品牌查询接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, HotPinpaiJson.class);
            } else {
                json = new HotPinpaiJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Uses a local HashMap that hides the params field, so this call neither clears nor fills the
     * shared map. Whatever the previous call left in the field stays there. page, pageSize and
     * isAll are forwarded unchanged as strings, for example "1", "20", "0", so any number
     * formatting is the caller's job. path is still the shared field and is overwritten.
     */
    @Override
    public showThingJson showThing(String page, String pageSize, String isAll) {
        // This local map is the one passed to sendPost below. Inside this method the name params
        // refers to it, not to the field.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("isAll", isAll);
        path = ApiFactory.getAPI("base", "showThing");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        showThingJson json = null;
        try {
            LogUtil.log("   显示产品=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, showThingJson.class);
            } else {
                json = new showThingJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Like hotPinpai, but uses the "Pinpai" key and the PinpaiJson model. It also posts an empty
     * parameter set after clearing the shared map.
     */
    @Override
    public PinpaiJson Pinpai() {
        params.clear();
        path = ApiFactory.getAPI("base", "Pinpai");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        PinpaiJson json = null;
        try {
            LogUtil.log("   品牌查询接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, PinpaiJson.class);
            } else {
                json = new PinpaiJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts one value under "buyerCateID". queryProductCategory and queryShop use the same key,
     * while queryHotProduct, queryHotBrand and queryRecommend use "buyerCate". The server's key
     * names must match exactly.
     */
    @Override
    public queryClassJson queryClass(String buyerCateID) {
        params.clear();
        params.put("buyerCateID", buyerCateID);
        path = ApiFactory.getAPI("base", "queryClass");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryClassJson json = null;
        try {
            LogUtil.log("   商品分类接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryClassJson.class);
            } else {
                json = new queryClassJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts classID alone and maps an accepted reply into queryAttributeJson. A rejected reply
     * yields a queryAttributeJson holding just message and code.
     */
    @Override
    public queryAttributeJson queryAttribute(String classID) {
        params.clear();
        params.put("classID", classID);
        path = ApiFactory.getAPI("base", "queryAttribute");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryAttributeJson json = null;
        try {
            LogUtil.log("   商品筛选=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryAttributeJson.class);
            } else {
                json = new queryAttributeJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts seven filter values. jsonArrData is passed through as a string, so the caller must
     * already have serialised it. Because params is a HashMap, the order of the put calls has no
     * effect on the order in which the map yields its entries. An accepted reply becomes
     * queryGoodsJson, the same type that queryProductCategory returns.
     */
    @Override
    public queryGoodsJson queryAttributeResult(String page, String pageSize, String jsonArrData, String classID,String brandID, String status,String operCenterID) {
        params.clear();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("jsonArrData", jsonArrData);
        params.put("brandID", brandID);
        params.put("status", status);
        params.put("classID", classID);
        params.put("operCenterID", operCenterID);
        path = ApiFactory.getAPI("base", "queryAttributeResult");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryGoodsJson json = null;
        try {
            LogUtil.log("   商品筛选结果=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryGoodsJson.class);
            } else {
                json = new queryGoodsJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts typeID, businessID, provinceID and shopName under keys of the same names. typeID is
     * also the sole key sent by queryAppPictureDetail. The checked pattern returns
     * queryProductsDetailJson.
     */
    @Override
    public queryProductsDetailJson queryProductsDetail(String typeID, String businessID, String provinceID, String shopName) {
        params.clear();
        params.put("typeID", typeID);
        params.put("businessID", businessID);
        params.put("provinceID", provinceID);
        params.put("shopName", shopName);
        path = ApiFactory.getAPI("base", "queryProductsDetail");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryProductsDetailJson json = null;
        try {
            LogUtil.log("   选择规格加载数据=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryProductsDetailJson.class);
            } else {
                json = new queryProductsDetailJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts buyerID and returns the buyer's address list as addressListJson when checkResponse
     * accepts the reply. Otherwise it returns an addressListJson holding only message and code.
     */
    @Override
    public addressListJson addressList(String buyerID) {
        params.clear();
        params.put("buyerID", buyerID);
        path = ApiFactory.getAPI("base", "addressList");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        addressListJson json = null;
        try {
            LogUtil.log("   商品筛选结果=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, addressListJson.class);
            } else {
                json = new addressListJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts the cart entry as one jsonData string. The reply is parsed as searchProductCountJson,
     * the type searchProductCount also returns. There is no checkResponse step, so a rejected add
     * still gives a parsed object, and the caller must read its code.
     */
    @Override
    public searchProductCountJson saveShoppingCart(String jsonData) {
        params.clear();
        params.put("jsonData", jsonData);
        path = ApiFactory.getAPI("base", "saveShoppingCart");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        searchProductCountJson json = null;
        try {
            LogUtil.log(id + "========加入购物车 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, searchProductCountJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts jsonData and, on an accepted reply, maps it into shoppingCartsearchProductListJson.
     * That is the same model returned by shoppingCartsearchProductList and delShoppingCart, so all
     * three cart calls hand back one result shape.
     */
    @Override
    public shoppingCartsearchProductListJson updateShoppingCart(String jsonData) {
        params.clear();
        params.put("jsonData", jsonData);
        path = ApiFactory.getAPI("base", "updateShoppingCart");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        shoppingCartsearchProductListJson json = null;
        try {
            LogUtil.log("   采购车更新商品信息接口(刷新购物车)=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, shoppingCartsearchProductListJson.class);
            } else {
                json = new shoppingCartsearchProductListJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same flow as updateShoppingCart but against the "delShoppingCart" endpoint. The log prints
     * the raw reply before the endpoint URL.
     */
    @Override
    public shoppingCartsearchProductListJson delShoppingCart(String jsonData) {
        params.clear();
        params.put("jsonData", jsonData);
        path = ApiFactory.getAPI("base", "delShoppingCart");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        shoppingCartsearchProductListJson json = null;
        try {
            LogUtil.log(id + "========采购车删除商品信息 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, shoppingCartsearchProductListJson.class);
            } else {
                json = new shoppingCartsearchProductListJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts no parameters, only a cleared map. The checked pattern maps an accepted reply into
     * searchBankListJson.
     */
    @Override
    public searchBankListJson searchBankList() {
        params.clear();
        path = ApiFactory.getAPI("base", "searchBankList");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        searchBankListJson json = null;
        try {
            LogUtil.log("   银行账户信息展示接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, searchBankListJson.class);
            } else {
                json = new searchBankListJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts the address id under "id" and parses the reply into AllJson without checkResponse. As
     * in myupdateDefaultAddress, the reply is held in id1 so it does not clash with the parameter
     * name.
     */
    @Override
    public AllJson deleteAddress(String id) {
        params.clear();
        params.put("id", id);
        path = ApiFactory.getAPI("base", "deleteAddress");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id1 = httpClientUtil.sendPost(path, params);
        AllJson json = null;
        try {
            LogUtil.log(id1 + "========买家删除收货地址接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id1);
            json = Analyze.analyzeJson(id1, AllJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts businessID and returns businessInfoJson on an accepted reply. businessBrand and
     * sellerShopQuery send the same single key to other endpoints.
     */
    @Override
    public businessInfoJson businessInfo(String businessID) {
        params.clear();
        params.put("businessID", businessID);
        path = ApiFactory.getAPI("base", "businessInfo");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        businessInfoJson json = null;
        try {
            LogUtil.log("   卖家基本信息接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, businessInfoJson.class);
            } else {
                json = new businessInfoJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts buyerID and returns the cart contents as shoppingCartsearchProductListJson. A rejected
     * reply gives a model carrying only the server message and code.
     */
    @Override
    public shoppingCartsearchProductListJson shoppingCartsearchProductList(String buyerID) {
        params.clear();
        params.put("buyerID", buyerID);
        path = ApiFactory.getAPI("base", "shoppingCartsearchProductList");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        shoppingCartsearchProductListJson json = null;
        try {
            LogUtil.log("   采购车列表展示接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, shoppingCartsearchProductListJson.class);
            } else {
                json = new shoppingCartsearchProductListJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts businessID to the "businessBrand" endpoint and applies the checked pattern with
     * businessBrandJson.
     */
    @Override
    public businessBrandJson businessBrand(String businessID) {
        params.clear();
        params.put("businessID", businessID);
        path = ApiFactory.getAPI("base", "businessBrand");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        businessBrandJson json = null;
        try {
            LogUtil.log("   卖家销售权限接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, businessBrandJson.class);
            } else {
                json = new businessBrandJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts nine address values. isDefault is sent as whatever string the caller passes. The log
     * line runs before the request, so it is printed even if sendPost then throws. The reply is
     * parsed into AllJson without checkResponse.
     */
    @Override
    public AllJson addAddress(String buyerID, String receiver, String mobilePhone, String provinceID, String cityID, String countyID, String streetID, String address, String isDefault) {
        params.clear();
        params.put("buyerID", buyerID);
        params.put("receiver", receiver);
        params.put("mobilePhone", mobilePhone);
        params.put("provinceID", provinceID);
        params.put("cityID", cityID);
        params.put("countyID", countyID);
        params.put("streetID", streetID);
        params.put("address", address);
        params.put("isDefault", isDefault);
        path = ApiFactory.getAPI("base", "addAddress");
        LogUtil.log("============电话" + mobilePhone  + "============省" + provinceID   + "============市" + cityID  + "==============区" + countyID  + "==============默认" + isDefault);
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        AllJson json = null;
        try {
            LogUtil.log(id + "========买家添加收货地址接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, AllJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends the same fields as addAddress, except the first key is "id" instead of "buyerID". The
     * reply is kept in id1 because id is taken by the parameter.
     */
    @Override
    public AllJson updateAddress(String id, String receiver, String mobilePhone, String provinceID, String cityID, String countyID, String streetID, String address, String isDefault) {
        params.clear();
        params.put("id", id);
        params.put("receiver", receiver);
        params.put("mobilePhone", mobilePhone);
        params.put("provinceID", provinceID);
        params.put("cityID", cityID);
        params.put("countyID", countyID);
        params.put("streetID", streetID);
        params.put("address", address);
        params.put("isDefault", isDefault);
        path = ApiFactory.getAPI("base", "updateAddress");
        LogUtil.log("============电话" + mobilePhone  + "============省" + provinceID   + "============市" + cityID  + "==============区" + countyID  + "==============默认" + isDefault);
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id1 = httpClientUtil.sendPost(path, params);
        AllJson json = null;
        try {
            LogUtil.log(id1 + "========买家更新收货地址 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id1);
            json = Analyze.analyzeJson(id1, AllJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * mobilePhone and password are RSA-encrypted before any request is made, while vcode and uuid
     * go as plain text. A null mobilePhone or password throws on getBytes() outside the try, so
     * the exception reaches the caller. An accepted reply becomes loginJson.
     */
    @Override
    public loginJson loginTwo(String mobilePhone, String password, String vcode, String uuid) {
        params.clear();
        // getBytes() uses the platform default charset, so the bytes that get encrypted depend on
        // that charset for non-ASCII input.
        params.put("mobilePhone", RsaUtil.encryptByPublicKey(mobilePhone.getBytes()));
        params.put("password", RsaUtil.encryptByPublicKey(password.getBytes()));
        params.put("vcode", vcode);
        params.put("uuid", uuid);
        path = ApiFactory.getAPI("base", "loginTwo");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        loginJson json = null;
        try {
            LogUtil.log("   买家登录接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, loginJson.class);
            } else {
                json = new loginJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts paging values plus businessID and userid. For example, page "2" and pageSize "10" go
     * out exactly as those strings. The checked pattern returns queryShopStoreJson.
     */
    @Override
    public queryShopStoreJson queryShopStore(String page, String pageSize, String businessID,String userid) {
        params.clear();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("businessID", businessID);
        params.put("userid",userid);
        path = ApiFactory.getAPI("base", "queryShopStore");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryShopStoreJson json = null;
        try {
            LogUtil.log("   全部商品(店铺)=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryShopStoreJson.class);
            } else {
                json = new queryShopStoreJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Copies fifteen strings one-to-one into keys of the same names. orderItem goes out as a
     * single string. The location keys here are province, city, county and village, not the
     * "...ID" keys used by the address calls. An accepted reply becomes saveOrderInfoJson.
     */
    @Override
    public saveOrderInfoJson saveOrderInfo(String buyerID, String consigneeName, String consigneePhone, String consigneeAddress, String province, String city, String county, String village, String paymentType, String orderType, String source, String orderItem, String operCenterID, String logisticsID, String logisticsName) {
        params.clear();
        params.put("buyerID", buyerID);
        params.put("consigneeName", consigneeName);
        params.put("consigneePhone", consigneePhone);
        params.put("consigneeAddress", consigneeAddress);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("village", village);
        params.put("paymentType", paymentType);
        params.put("orderType", orderType);
        params.put("source", source);
        params.put("orderItem", orderItem);
        params.put("operCenterID", operCenterID);
        params.put("logisticsID", logisticsID);
        params.put("logisticsName", logisticsName);
        path = ApiFactory.getAPI("base", "saveOrderInfo");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        saveOrderInfoJson json = null;
        try {
            LogUtil.log("   全部商品(店铺)=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, saveOrderInfoJson.class);
            } else {
                json = new saveOrderInfoJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends six text fields plus image files as a multipart upload through uploadSubmit. Here the
     * upload runs inside the try, so a failed upload is printed and the method returns null
     * instead of throwing.
     */
    @Override
    public savePayConfirmInfoJson savePayConfirmInfo(String orderNO, String bankID, String totalPrice, String buyerID, String orderType, List<String> listPic,String operCenterID) {
        params.clear();
        params.put("orderNO", orderNO);
        params.put("bankID", bankID);
        params.put("totalPrice", totalPrice);
        params.put("buyerID", buyerID);
        params.put("orderType", orderType);
        params.put("operCenterID", operCenterID);
        path = ApiFactory.getAPI("base", "savePayConfirmInfo");
        HttpClientUtil httpClientUtil = new HttpClientUtil();

        // Field names are assigned by position. listPic ["a.jpg", "b.jpg"] gives the fields
        // imageFileUrl and imageFileUrl1 with those two files, and an empty list sends no files.
        // listPic is expected to hold at most three paths, the length of this array.
        String imageFieldNames[] = new String[]{"imageFileUrl", "imageFileUrl1", "imageFileUrl2"};
        List<String> fieldNames = new ArrayList<String>();
        List<File> TemplistFile = new ArrayList<File>();
        for (int i = 0; i < listPic.size(); i++) {
            fieldNames.add(imageFieldNames[i]);
            // new File only wraps the path string. Whether the file exists is left to
            // uploadSubmit.
            TemplistFile.add(new File(listPic.get(i)));
        }

        // id starts as null and is assigned inside the try. If uploadSubmit throws, parsing is
        // skipped and json stays null.
        String id = null;
        savePayConfirmInfoJson json = null;
        try {
            id = httpClientUtil.uploadSubmit(path, params,TemplistFile,fieldNames);
            LogUtil.log("银行转账提交===" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, savePayConfirmInfoJson.class);
            } else {
                json = new savePayConfirmInfoJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts buyerID and orderType and returns defaultAddressJson on an accepted reply. A rejected
     * reply gives just message and code.
     */
    @Override
    public defaultAddressJson defaultAddress(String buyerID, String orderType) {
        params.clear();
        params.put("buyerID", buyerID);
        params.put("orderType", orderType);
        path = ApiFactory.getAPI("base", "defaultAddress");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        defaultAddressJson json = null;
        try {
            LogUtil.log("   买家默认地址展示接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, defaultAddressJson.class);
            } else {
                json = new defaultAddressJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts provinceID and returns buyerBuyerCateJson through the checked pattern.
     */
    @Override
    public buyerBuyerCateJson buyerBuyerCate(String provinceID) {
        params.clear();
        params.put("provinceID", provinceID);
        path = ApiFactory.getAPI("base", "buyerBuyerCate");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        buyerBuyerCateJson json = null;
        try {
            LogUtil.log("   买家分类数据接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, buyerBuyerCateJson.class);
            } else {
                json = new buyerBuyerCateJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Encrypts mobilePhone, password and repPassword as loginTwo does, and sends the other ten
     * text values as plain text. The license image path is not a form field. It is sent as a file
     * by uploadSubmit inside the try. The reply is parsed into AllJson without checkResponse.
     */
    @Override
    public AllJson registerTwo(String mobilePhone, String vcode, String password, String repPassword, String shopName, String provinceID, String cityID, String countyID, String streetID, String address, String header, String attribute, String shopType, String shopLicenseImage) {
        params.clear();
        params.put("mobilePhone", RsaUtil.encryptByPublicKey(mobilePhone.getBytes()));
        params.put("vcode", vcode);
        params.put("password", RsaUtil.encryptByPublicKey(password.getBytes()));
        params.put("repPassword", RsaUtil.encryptByPublicKey(repPassword.getBytes()));
        params.put("shopName", shopName);
        params.put("provinceID", provinceID);
        params.put("cityID", cityID);
        params.put("countyID", countyID);
        params.put("streetID", streetID);
        params.put("address", address);
        params.put("header", header);
        params.put("attribute", attribute);
        params.put("shopType", shopType);
        path = ApiFactory.getAPI("base", "registerTwo");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        AllJson json = null;
        try {
            // One file is sent under the field "shopLicenseImage". The two lists pair by index,
            // the same way as in savePayConfirmInfo.
            List<String> stringList = new ArrayList<>();
            stringList.add("shopLicenseImage");
            List<File> fileList = new ArrayList<>();
            fileList.add(new File(shopLicenseImage));
            String id = httpClientUtil.uploadSubmit(path, params, fileList, stringList);
            LogUtil.log(id + "========买家注册 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, AllJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Encrypts mobilePhone, password and repPassword and sends vcode as plain text. The reply is
     * parsed straight into AllJson.
     */
    @Override
    public AllJson findPassword(String mobilePhone, String vcode, String password, String repPassword) {
        params.clear();
        params.put("mobilePhone", RsaUtil.encryptByPublicKey(mobilePhone.getBytes()));
        params.put("vcode", vcode);
        params.put("password", RsaUtil.encryptByPublicKey(password.getBytes()));
        params.put("repPassword", RsaUtil.encryptByPublicKey(repPassword.getBytes()));
        path = ApiFactory.getAPI("base", "findPassword");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        AllJson json = null;
        try {
            LogUtil.log(id + "========买家找回密码 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, AllJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends mobilePhone as plain text. The login and password calls, by contrast, encrypt it.
     * msgType is forwarded unchanged, and the reply is parsed into AllJson without checkResponse.
     */
    @Override
    public AllJson sendSMS(String mobilePhone, String msgType) {
        params.clear();
        params.put("mobilePhone", mobilePhone);
        params.put("msgType", msgType);
        path = ApiFactory.getAPI("base", "sendSMS");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        AllJson json = null;
        try {
            LogUtil.log(id + "========获取验证码 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, AllJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts orderNO and returns searchTimerByOrderNOsJson on an accepted reply. A rejected reply
     * yields a model holding just message and code.
     */
    @Override
    public searchTimerByOrderNOsJson searchTimerByOrderNOs(String orderNO) {
        params.clear();
        params.put("orderNO", orderNO);
        path = ApiFactory.getAPI("base", "searchTimerByOrderNOs");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        searchTimerByOrderNOsJson json = null;
        try {
            LogUtil.log(id + "========订单付款倒计时剩余时间查询接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, searchTimerByOrderNOsJson.class);
            } else {
                json = new searchTimerByOrderNOsJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Encrypts all four values, including oldPassword, before posting. A null argument throws
     * outside the try. The reply is parsed into AllJson without checkResponse.
     */
    @Override
    public AllJson modifyPassword(String mobilePhone, String oldPassword, String password, String repPassword) {
        params.clear();
        params.put("mobilePhone", RsaUtil.encryptByPublicKey(mobilePhone.getBytes()));
        params.put("oldPassword", RsaUtil.encryptByPublicKey(oldPassword.getBytes()));
        params.put("password", RsaUtil.encryptByPublicKey(password.getBytes()));
        params.put("repPassword", RsaUtil.encryptByPublicKey(repPassword.getBytes()));
        path = ApiFactory.getAPI("base", "modifyPassword");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        AllJson json = null;
        try {
            LogUtil.log(id + "========修改密码 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, AllJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts page, pageSize, buyerID and status as strings. The checked pattern returns
     * searchOrderListJson.
     */
    @Override
    public searchOrderListJson searchOrderListByBuyerID(String page, String pageSize, String buyerID, String status) {
        params.clear();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("buyerID", buyerID);
        params.put("status", status);
        path = ApiFactory.getAPI("base", "searchOrderListByBuyerID");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        searchOrderListJson json = null;
        try {
            LogUtil.log("   订单列表查询=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, searchOrderListJson.class);
            } else {
                json = new searchOrderListJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts orderNO and returns viewOrderDetailJson on an accepted reply.
     */
    @Override
    public viewOrderDetailJson viewOrderDetail(String orderNO) {
        params.clear();
        params.put("orderNO", orderNO);
        path = ApiFactory.getAPI("base", "viewOrderDetail");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        viewOrderDetailJson json = null;
        try {
            LogUtil.log("   订单详情查看接口=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, viewOrderDetailJson.class);
            } else {
                json = new viewOrderDetailJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts orderNO and userid and parses the reply into OrderBackJson without checkResponse.
     * cancelOrder, saveRefundInfo and refundConfirm return results the same way.
     */
    @Override
    public OrderBackJson confirmArrival(String orderNO, String userid) {
        params.clear();
        params.put("orderNO", orderNO);
        params.put("userid", userid);
        path = ApiFactory.getAPI("base", "confirmArrival");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        OrderBackJson json = null;
        try {
            LogUtil.log(id + "========订单确认到货接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, OrderBackJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same parameters and result handling as confirmArrival, but sent to the "cancelOrder"
     * endpoint.
     */
    @Override
    public OrderBackJson cancelOrder(String orderNO, String userid) {
        params.clear();
        params.put("orderNO", orderNO);
        params.put("userid", userid);
        path = ApiFactory.getAPI("base", "cancelOrder");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        OrderBackJson json = null;
        try {
            LogUtil.log(id + "========订单取消接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, OrderBackJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts businessID and returns sellerShopQueryJson through the checked pattern.
     */
    @Override
    public sellerShopQueryJson sellerShopQuery(String businessID) {
        params.clear();
        params.put("businessID", businessID);
        path = ApiFactory.getAPI("base", "sellerShopQuery");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        sellerShopQueryJson json = null;
        try {
            LogUtil.log("   店铺首页=====" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, sellerShopQueryJson.class);
            } else {
                json = new sellerShopQueryJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts parentID and returns AddressparentIdJson, the same model getOperationCenterProvince
     * uses. Both calls can therefore feed one region-list shape.
     */
    @Override
    public AddressparentIdJson addressparentid(String parentID) {
        params.clear();
        params.put("parentID", parentID);
        path = ApiFactory.getAPI("base", "addressparentid");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        AddressparentIdJson json = null;
        try {
            LogUtil.log(id + "========省市区乡镇接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, AddressparentIdJson.class);
            } else {
                json = new AddressparentIdJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts typeID and applies the checked pattern with queryAppPictureDetailJson.
     */
    @Override
    public queryAppPictureDetailJson queryAppPictureDetail(String typeID) {
        params.clear();
        params.put("typeID", typeID);
        path = ApiFactory.getAPI("base", "queryAppPictureDetail");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryAppPictureDetailJson json = null;
        try {
            LogUtil.log(id + "========获取商品详情 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryAppPictureDetailJson.class);
            } else {
                json = new queryAppPictureDetailJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts orderNO and returns viewOrderTrackInfoJson on an accepted reply.
     */
    @Override
    public viewOrderTrackInfoJson viewOrderTrackInfo(String orderNO) {
        params.clear();
        params.put("orderNO", orderNO);
        path = ApiFactory.getAPI("base", "viewOrderTrackInfo");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        viewOrderTrackInfoJson json = null;
        try {
            LogUtil.log(id + "========订单追踪信息接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, viewOrderTrackInfoJson.class);
            } else {
                json = new viewOrderTrackInfoJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts businessID and userid and returns sellerShopQueryProductJson through the checked
     * pattern.
     */
    @Override
    public sellerShopQueryProductJson sellershopqueryProduct(String businessID, String userid) {
        params.clear();
        params.put("businessID", businessID);
        params.put("userid", userid);
        path = ApiFactory.getAPI("base", "sellershopqueryProduct");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        sellerShopQueryProductJson json = null;
        try {
            LogUtil.log(id + "========店铺首页商品信息 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, sellerShopQueryProductJson.class);
            } else {
                json = new sellerShopQueryProductJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Copies ten strings into keys of the same names. refundAmount and productCount go out
     * unchanged as text. The reply is parsed into OrderBackJson without checkResponse.
     */
    @Override
    public OrderBackJson saveRefundInfo(String refundType, String businessNO, String buyerID, String account, String bank, String subBank, String productCount, String refundAmount, String buyerName, String buyerPhone) {
        params.clear();
        params.put("refundType", refundType);
        params.put("businessNO", businessNO);
        params.put("buyerID", buyerID);
        params.put("account", account);
        params.put("bank", bank);
        params.put("subBank", subBank);
        params.put("productCount", productCount);
        params.put("refundAmount", refundAmount);
        params.put("buyerName", buyerName);
        params.put("buyerPhone", buyerPhone);
        path = ApiFactory.getAPI("base", "saveRefundInfo");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        OrderBackJson json = null;
        try {
            LogUtil.log(id + "========订单提交退款信息 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, OrderBackJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts paging plus buyerCate and operCenterID. For example, ("1", "10", "5", "2") gives
     * {page=1, pageSize=10, buyerCate=5, operCenterID=2}. The checked pattern returns
     * queryHotProductJson.
     */
    @Override
    public queryHotProductJson queryHotProduct(String page, String pageSize, String buyerCate, String operCenterID) {
        params.clear();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("buyerCate", buyerCate);
        params.put("operCenterID",operCenterID);
        path = ApiFactory.getAPI("base", "queryHotProduct");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryHotProductJson json = null;
        try {
            LogUtil.log(id + "========首页热门商品推荐接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryHotProductJson.class);
            } else {
                json = new queryHotProductJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts buyerCate and operCenterID and returns queryHotBrandJson on an accepted reply.
     */
    @Override
    public queryHotBrandJson queryHotBrand(String buyerCate, String operCenterID) {

        params.clear();
        params.put("buyerCate", buyerCate);
        params.put("operCenterID",operCenterID);
        path = ApiFactory.getAPI("base", "queryHotBrand");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryHotBrandJson json = null;
        try {
            LogUtil.log(id + "========首页热门品牌推荐接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryHotBrandJson.class);
            } else {
                json = new queryHotBrandJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;

    }

    /**
     * Sends the same two keys as queryHotBrand to the "queryRecommend" endpoint, and returns
     * queryRecommendJson through the checked pattern.
     */
    @Override
    public queryRecommendJson queryRecommend(String buyerCate, String operCenterID) {
        params.clear();
        params.put("buyerCate", buyerCate);
        params.put("operCenterID",operCenterID);
        path = ApiFactory.getAPI("base", "queryRecommend");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryRecommendJson json = null;
        try {
            LogUtil.log(id + "========首页展位数据接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryRecommendJson.class);
            } else {
                json = new queryRecommendJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts productNO and returns queryProductsRecommendJson on an accepted reply.
     */
    @Override
    public queryProductsRecommendJson queryProductsRecommend(String productNO) {
        params.clear();
        params.put("productNO", productNO);
        path = ApiFactory.getAPI("base", "queryProductsRecommend");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryProductsRecommendJson json = null;
        try {
            LogUtil.log(id + "========推荐位查看详情 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryProductsRecommendJson.class);
            } else {
                json = new queryProductsRecommendJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts five values. The province key is spelled "proviceID" here and in queryProductFreight,
     * while other calls send "provinceID", and the server matches these names exactly. productNos
     * and productNums are passed through as strings.
     */
    @Override
    public queryPaymentTypeJson queryPaymentType(String buyerID, String operCenterID, String proviceID, String productNos, String productNums) {
        params.clear();
        params.put("buyerID", buyerID);
        params.put("operCenterID",operCenterID);
        params.put("proviceID",proviceID);
        params.put("productNos",productNos);
        params.put("productNums",productNums);
        path = ApiFactory.getAPI("base", "queryPaymentType");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryPaymentTypeJson json = null;
        try {
            LogUtil.log(id + "========推荐位查看详情 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryPaymentTypeJson.class);
            } else {
                json = new queryPaymentTypeJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts a cleared, empty map and maps an accepted reply into AddressparentIdJson, as
     * addressparentid does.
     */
    @Override
    public AddressparentIdJson getOperationCenterProvince() {
        params.clear();
        path = ApiFactory.getAPI("base", "getOperationCenterProvince");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        AddressparentIdJson json = null;
        try {
            LogUtil.log(id + "========获取运营中心省份接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, AddressparentIdJson.class);
            } else {
                json = new AddressparentIdJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts "proviceID" together with productNos, productNums and productPrices, each as one
     * string supplied by the caller. The checked pattern returns queryProductFreightJson.
     */
    @Override
    public queryProductFreightJson queryProductFreight(String proviceID, String productNos, String productNums, String productPrices) {
        params.clear();
        params.put("proviceID",proviceID);
        params.put("productNos",productNos);
        params.put("productNums",productNums);
        params.put("productPrices",productPrices);
        path = ApiFactory.getAPI("base", "queryProductFreight");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryProductFreightJson json = null;
        try {
            LogUtil.log(id + "========获取运费接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryProductFreightJson.class);
            } else {
                json = new queryProductFreightJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts refundType and businessNO and parses the reply into OrderBackJson without
     * checkResponse.
     */
    @Override
    public OrderBackJson refundConfirm(String refundType, String businessNO) {
        params.clear();
        params.put("refundType", refundType);
        params.put("businessNO",businessNO);
        path = ApiFactory.getAPI("base", "refundConfirm");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        OrderBackJson json = null;
        try {
            LogUtil.log(id + "========订单退款确认收货 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            json = Analyze.analyzeJson(id, OrderBackJson.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts paging, buyerCateID, keyword and operCenterID. An empty keyword is sent as an empty
     * string. An accepted reply becomes queryGoodsJson, the type queryAttributeResult also
     * returns.
     */
    @Override
    public queryGoodsJson queryProductCategory(String page, String pageSize, String buyerCateID, String keyword, String operCenterID) {
        params.clear();
        params.put("page", page);
        params.put("pageSize",pageSize);
        params.put("buyerCateID",buyerCateID);
        params.put("keyword",keyword);
        params.put("operCenterID",operCenterID);
        path = ApiFactory.getAPI("base", "queryProductCategory");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryGoodsJson json = null;
        try {
            LogUtil.log("======搜索" + id + " ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryGoodsJson.class);
            } else {
                json = new queryGoodsJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts operCenterID alone and returns queryLogistiCompanyJson through the checked pattern.
     */
    @Override
    public queryLogistiCompanyJson queryLogistiCompany(String operCenterID) {
        params.clear();
        params.put("operCenterID",operCenterID);
        path = ApiFactory.getAPI("base", "queryLogistiCompany");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryLogistiCompanyJson json = null;
        try {
            LogUtil.log(id + "========配送方式信息展示接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryLogistiCompanyJson.class);
            } else {
                json = new queryLogistiCompanyJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts buyerID and returns searchProductCountJson on an accepted reply. saveShoppingCart
     * returns this same type, but without the check.
     */
    @Override
    public searchProductCountJson searchProductCount(String buyerID) {
        params.clear();
        params.put("buyerID",buyerID);
        path = ApiFactory.getAPI("base", "searchProductCount");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        searchProductCountJson json = null;
        try {
            LogUtil.log(id + "========查询购物车商品数量接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, searchProductCountJson.class);
            } else {
                json = new searchProductCountJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts buyerID and returns searchOrderCountJson through the checked pattern.
     */
    @Override
    public searchOrderCountJson searchOrderCount(String buyerID) {
        params.clear();
        params.put("buyerID",buyerID);
        path = ApiFactory.getAPI("base", "searchOrderCount");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        searchOrderCountJson json = null;
        try {
            LogUtil.log(id + "========查询订单数量接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, searchOrderCountJson.class);
            } else {
                json = new searchOrderCountJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts paging, keyword, buyerCateID and operCenterID, the same keys queryProductCategory
     * uses, and returns queryShopJson on an accepted reply.
     */
    @Override
    public queryShopJson queryShop(String page, String pageSize, String keyword, String buyerCateID, String operCenterID) {
        params.clear();
        params.put("page",page);
        params.put("pageSize",pageSize);
        params.put("keyword",keyword);
        params.put("buyerCateID",buyerCateID);
        params.put("operCenterID",operCenterID);
        path = ApiFactory.getAPI("base", "queryShop");
        HttpClientUtil httpClientUtil = new HttpClientUtil();
        String id = httpClientUtil.sendPost(path, params);
        queryShopJson json = null;
        try {
            LogUtil.log(id + "========搜索店铺接口 ==接口==" + path);
            JSONObject jsonObject = new JSONObject(id);
            if (CheckJsonResponse.getInstance().checkResponse(jsonObject)) {
                json = Analyze.analyzeJson(id, queryShopJson.class);
            } else {
                json = new queryShopJson();
                json.setMessage(CheckJsonResponse.getInstance().checkResponseGetmessage(jsonObject));
                json.setCode(CheckJsonResponse.getInstance().checkResponseGetcode(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


}
