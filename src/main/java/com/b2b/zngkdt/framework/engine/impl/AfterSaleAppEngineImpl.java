/*
 * Calls the backend's after-sale endpoints and turns each response into a model object. Every
 * method follows the same path: it clears the shared params map, looks up the URL with
 * ApiFactory.getAPI("base", name), fills in form fields, posts them through a new HttpClientUtil,
 * logs the raw reply and parses it with Analyze. The query methods first run CheckJsonResponse. On
 * success they parse the full model; otherwise they build an empty model carrying only the
 * server's message and code. The action methods parse straight into AllJson, so any exception
 * makes every method return null.
 */
package com.b2b.zngkdt.framework.engine.impl;

import com.b2b.zngkdt.framework.engine.AfterSaleAppEngine;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.CheckJsonResponse;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.factory.ApiFactory;
import com.b2b.zngkdt.framework.tools.http.HttpClientUtil;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesCountJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesFlowHistoryJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesListJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryBusinessAddressJson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 售后Engine的实现层
 */

public class AfterSaleAppEngineImpl implements AfterSaleAppEngine {

	/**
	 * The endpoint URL of the most recent call; each method overwrites it before posting and
	 * reuses it in its log line.
	 */
	private String path = null;
	/**
	 * One form map is shared by every method on this instance, so each call must clear it before
	 * filling it, and concurrent calls on the same instance would mix their fields.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();

	@Override
	public afterqueryOrderListJson afterqueryOrderList(String page,
			String pageSize, String userid, String keyword) {
		// Clearing first stops keys such as keyword from an earlier request being sent with this
		// one.
		params.clear();
		path = ApiFactory.getAPI("base", "afterqueryOrderList");
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("userid", userid);
		params.put("keyword", keyword);

		HttpClientUtil http = new HttpClientUtil();
		// The reply is read as a raw string; a reply that is not a JSON object makes the
		// JSONObject constructor below throw, which the catch turns into a null result.
		String res = http.sendPost(path, params);

		afterqueryOrderListJson afterqueryOrderListJson = null;
		try {
			LogUtil.log("   查询可以发起售后的订单====" + res + " ==接口==" + path);
			JSONObject mJsonObject = new JSONObject(res);
			// Splits server-side failures from successful replies, so callers get a non-null model
			// in both cases and only network or parse failures give null.
			if (CheckJsonResponse.getInstance().checkResponse(mJsonObject)) {
				afterqueryOrderListJson = Analyze.analyzeJson(res,
						afterqueryOrderListJson.class);
			} else {
				// On failure only message and code are filled and every data field is left unset,
				// so callers must check the code before reading list data.
				afterqueryOrderListJson = new afterqueryOrderListJson();
				afterqueryOrderListJson
						.setMessage(CheckJsonResponse.getInstance()
								.checkResponseGetmessage(mJsonObject));
				afterqueryOrderListJson.setCode(CheckJsonResponse
						.getInstance().checkResponseGetcode(mJsonObject));
			}
		} catch (Exception e) {
			// Callers must treat null as "no usable reply", which is distinct from a server error
			// that still returns a model.
			afterqueryOrderListJson = null;
		}

		return afterqueryOrderListJson;
	}

	/**
	 * Same flow as afterqueryOrderList, but without the keyword field.
	 */
	@Override
	public queryAfterSalesListJson queryAfterSalesList(String page,
			String pageSize, String userid) {
		params.clear();
		path = ApiFactory.getAPI("base", "queryAfterSalesList");
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("userid", userid);

		HttpClientUtil http = new HttpClientUtil();
		String res = http.sendPost(path, params);

		queryAfterSalesListJson queryAfterSalesListJson = null;
		try {
			LogUtil.log("   查询售后单列表====" + res + " ==接口==" + path);
			JSONObject mJsonObject = new JSONObject(res);
			if (CheckJsonResponse.getInstance().checkResponse(mJsonObject)) {
				queryAfterSalesListJson = Analyze.analyzeJson(res,
						queryAfterSalesListJson.class);
			} else {
				queryAfterSalesListJson = new queryAfterSalesListJson();
				queryAfterSalesListJson.setMessage(CheckJsonResponse
						.getInstance().checkResponseGetmessage(mJsonObject));
				queryAfterSalesListJson.setCode(CheckJsonResponse.getInstance()
						.checkResponseGetcode(mJsonObject));
			}
		} catch (Exception e) {
			queryAfterSalesListJson = null;
		}
		return queryAfterSalesListJson;
	}

	/**
	 * Sends only the user ID; the reply parses into queryAfterSalesCountJson by the same success
	 * and failure split.
	 */
	@Override
	public queryAfterSalesCountJson queryAfterSalesCount(String userid) {
		params.clear();
		path = ApiFactory.getAPI("base", "queryAfterSalesCount");
		params.put("userid", userid);

		HttpClientUtil http = new HttpClientUtil();
		String res = http.sendPost(path, params);

		queryAfterSalesCountJson queryAfterSalesCountJson = null;

		try {
			LogUtil.log("   查询售后单总行数====" + res + " ==接口==" + path);
			JSONObject mJsonObject = new JSONObject(res);
			if (CheckJsonResponse.getInstance().checkResponse(mJsonObject)) {
				queryAfterSalesCountJson = Analyze.analyzeJson(res,
						queryAfterSalesCountJson.class);
			} else {
				queryAfterSalesCountJson = new queryAfterSalesCountJson();
				queryAfterSalesCountJson.setMessage(CheckJsonResponse
						.getInstance().checkResponseGetmessage(mJsonObject));
				queryAfterSalesCountJson.setCode(CheckJsonResponse
						.getInstance().checkResponseGetcode(mJsonObject));
			}
		} catch (Exception e) {
			queryAfterSalesCountJson = null;
		}
		return queryAfterSalesCountJson;
	}

	/**
	 * Looks up one after-sale record by its number rather than by user.
	 */
	@Override
	public queryAfterSalesFlowHistoryJson queryAfterSalesFlowHistory(
			String afterSalesNO) {
		params.clear();
		path = ApiFactory.getAPI("base", "queryAfterSalesFlowHistory");
		params.put("afterSalesNO", afterSalesNO);

		HttpClientUtil http = new HttpClientUtil();
		String res = http.sendPost(path, params);

		queryAfterSalesFlowHistoryJson queryAfterSalesFlowHistoryJson = null;

		try {
			LogUtil.log("   查询售后单流转记录====" + res + " ==接口==" + path);
			JSONObject mJsonObject = new JSONObject(res);
			if (CheckJsonResponse.getInstance().checkResponse(mJsonObject)) {
				queryAfterSalesFlowHistoryJson = Analyze.analyzeJson(res,
						queryAfterSalesFlowHistoryJson.class);
			} else {
				queryAfterSalesFlowHistoryJson = new queryAfterSalesFlowHistoryJson();
				queryAfterSalesFlowHistoryJson
						.setMessage(CheckJsonResponse.getInstance()
								.checkResponseGetmessage(mJsonObject));
				queryAfterSalesFlowHistoryJson.setCode(CheckJsonResponse
						.getInstance().checkResponseGetcode(mJsonObject));
			}
		} catch (Exception e) {
			queryAfterSalesFlowHistoryJson = null;
		}
		return queryAfterSalesFlowHistoryJson;
	}

	/**
	 * Action call that skips CheckJsonResponse, so a server rejection still comes back as a parsed
	 * AllJson and the caller must read its code to tell success from failure.
	 */
	@Override
	public AllJson cancelAfterSalesList(String afterSalesNO, String userid,
			String header) {
		params.clear();
		path = ApiFactory.getAPI("base", "cancelAfterSalesList");
		params.put("afterSalesNO", afterSalesNO);
		params.put("userid", userid);
		params.put("header", header);

		HttpClientUtil http = new HttpClientUtil();
		String res = http.sendPost(path, params);

		AllJson allJson = null;
		try {
			LogUtil.log("   取消售后单" + res + " ==接口==" + path);
			// Building the JSONObject makes a non-JSON reply throw here before Analyze runs, which
			// sends it to the catch.
			JSONObject mJsonObject = new JSONObject(res);
			allJson = Analyze.analyzeJson(res, AllJson.class);
		} catch (Exception e) {
			// Unlike the query methods, the action methods print the stack trace before returning
			// null.
			e.printStackTrace();
			allJson = null;
		}
		return allJson;
	}

	@Override
	public queryBusinessAddressJson queryBusinessAddress(String businessID) {
		params.clear();
		path = ApiFactory.getAPI("base", "queryBusinessAddress");
		params.put("businessID", businessID);

		HttpClientUtil http = new HttpClientUtil();
		String res = http.sendPost(path, params);

		queryBusinessAddressJson queryBusinessAddressJson = null;

		try {
			LogUtil.log("   查询店铺收货地址====" + res + " ==接口==" + path);
			JSONObject mJsonObject = new JSONObject(res);
			if (CheckJsonResponse.getInstance().checkResponse(mJsonObject)) {
				queryBusinessAddressJson = Analyze.analyzeJson(res,
						queryBusinessAddressJson.class);
			} else {
				queryBusinessAddressJson = new queryBusinessAddressJson();
				queryBusinessAddressJson.setMessage(CheckJsonResponse
						.getInstance().checkResponseGetmessage(mJsonObject));
				queryBusinessAddressJson.setCode(CheckJsonResponse
						.getInstance().checkResponseGetcode(mJsonObject));
			}
		} catch (Exception e) {
			queryBusinessAddressJson = null;
		}
		return queryBusinessAddressJson;
	}

	/**
	 * Submits the logistics number and carrier name for an after-sale record, with the same
	 * unchecked AllJson handling as cancelAfterSalesList.
	 */
	@Override
	public AllJson sendProduct(String userid, String header,
							   String afterSalesNO, String logisticsNO, String logisticsName) {
		params.clear();
		path = ApiFactory.getAPI("base", "sendProduct");
		params.put("userid", userid);
		params.put("header", header);
		params.put("afterSalesNO", afterSalesNO);
		params.put("logisticsNO", logisticsNO);
		params.put("logisticsName", logisticsName);


		HttpClientUtil http = new HttpClientUtil();
		String res = http.sendPost(path, params);

		AllJson allJson = null;
		try {
			LogUtil.log("   发货" + res+ " ==接口==" + path);
			JSONObject mJsonObject = new JSONObject(res);
			allJson = Analyze.analyzeJson(res, AllJson.class);
		} catch (Exception e) {
			e.printStackTrace();
			allJson = null;
		}
		return allJson;
	}

	/**
	 * Sends user, header and after-sale number only; the result is handled the same way as the
	 * other action calls.
	 */
	@Override
	public AllJson confirmGet(String userid, String header, String afterSalesNO) {
		params.clear();
		path = ApiFactory.getAPI("base", "confirmGet");
		params.put("userid", userid);
		params.put("header", header);
		params.put("afterSalesNO", afterSalesNO);


		HttpClientUtil http = new HttpClientUtil();
		String res = http.sendPost(path, params);

		AllJson allJson = null;
		try {
			LogUtil.log("   确认收货" + res+ " ==接口==" + path);
			JSONObject mJsonObject = new JSONObject(res);
			allJson = Analyze.analyzeJson(res, AllJson.class);
		} catch (Exception e) {
			e.printStackTrace();
			allJson = null;
		}
		return allJson;
	}

	/**
	 * Builds a multipart request: every text argument becomes a form field and each path in
	 * listPic becomes an uploaded file.
	 */
	@Override
	public AllJson createAfterSalesOrder(String userid, String header,
			String orderNO, String productNO, String classID,
			String operCenterID, String productName, String isOnlyNum,
			String businessID, String type, String uniqueIdentifiers,
			String amount, String description,List<String> listPic,
			String consigneeName,String consigneePhone,String consigneeAddress, String account, String subBank, String bank,
			String accountHolder) {
		params.clear();
		params.put("userid", userid);
		params.put("header", header);
		params.put("orderNO", orderNO);
		params.put("productNO", productNO);
		params.put("classID", classID);
		params.put("operCenterID", operCenterID);
		params.put("productName", productName);
		params.put("isOnlyNum", isOnlyNum);
		params.put("businessID", businessID);
		params.put("type", type);
		params.put("uniqueIdentifiers", uniqueIdentifiers);
		params.put("amount", amount);
		params.put("description", description);
		params.put("consigneeName", consigneeName);
		params.put("consigneePhone", consigneePhone);
		params.put("consigneeAddress", consigneeAddress);
		params.put("account", account);
		params.put("subBank", subBank);
		params.put("bank", bank);
		params.put("accountHolder", accountHolder);



		// The path is looked up after the params are filled, unlike the other methods; the order
		// does not matter here because both are set before uploadSubmit.
		path = ApiFactory.getAPI("base", "createAfterSalesOrder");
		HttpClientUtil http = new HttpClientUtil();
		// There are exactly three fixed part names, and files pair with them by index, for example
		// listPic.get(0) goes with "picture" and listPic.get(2) with "picture3".
		List<String> pictureNames = new ArrayList<String>();

		pictureNames.add("picture");
		pictureNames.add("picture2");
		pictureNames.add("picture3");

		// 把图片加到TemplistFile里面
		List<File> TemplistFile = new ArrayList<File>();
		// listPic must be non-null and hold at most three paths; the loop runs outside the try, so
		// a fourth entry would throw IndexOutOfBoundsException from pictureNames.get(3) straight
		// to the caller.
		for (int i = 0; i < listPic.size(); i++) {
			LogUtil.log(pictureNames.get(i) + "========" + listPic.get(i));
			// Only a File handle is made from each path string; whether the file exists is not
			// checked here.
			TemplistFile.add(new File(listPic.get(i)));
		}
		AllJson allJson = null;
		try {
			// The upload is inside the try, so any failure while sending files or reading the
			// reply gives a null result.
			String res = http.uploadSubmit(path, params,TemplistFile,pictureNames);
			LogUtil.log("创建售后单===" + res + " ==接口==" + path);
			JSONObject mJsonObject = new JSONObject(res);
			allJson = Analyze.analyzeJson(res, AllJson.class);
		} catch (Exception e) {
			e.printStackTrace();
			allJson = null;
		}
		return allJson;
	}

}
