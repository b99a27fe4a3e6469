/*
 * Converts between JSON text and objects with Gson, creating a new Gson for each call. The list
 * methods pass an anonymous TypeToken subclass so the generic element type survives erasure and
 * Gson builds elements of that type rather than generic maps.
 */
package com.b2b.zngkdt.framework.tools.data;

import com.b2b.zngkdt.framework.tools.weight.address.addresslink.ProvinceModel;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.deliveryaddress.model.queryAreaProvinceList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Analyze {

	/**
	 * 解析json数据
	 * 
	 * @param data
	 *            json数据
	 * @param cla
	 *            实体类class对象
	 * @return 返回实体类
	 */
	public static <T> T analyzeJson(String data, Class<T> cla) {
		Gson mGson = new Gson();
		// Gson returns null for null or empty input and throws JsonSyntaxException on malformed
		// text; the list methods below behave the same way.
		return mGson.fromJson(data, cla);
	}

	/**
	 * 对象转json字符串
	 *
	 * @param cla
	 *            实体对象
	 * @return 返回json字符串
	 */
	public static String analyzeToJson(Object cla){
		Gson mGson = new Gson();
		return mGson.toJson(cla);
	}
	/**
	 * 解析list结构json数据
	 * @param json
	 * 		    josn数据源
	 * @return
	 */
	public static List<ProvinceModel> analyListJson(String json){
		Gson gson = new Gson();
		// The TypeToken captures List<ProvinceModel>, so each array element becomes a
		// ProvinceModel; analyAddressJson repeats this exact parse.
		List<ProvinceModel> listObject = gson.fromJson(json,new TypeToken<List<ProvinceModel>>(){}.getType());
		return listObject;
	}

	/**
	 * 解析list结构json数据
	 * @param json
	 * 		    josn数据源
	 * @return
	 */
	public static List<queryAreaProvinceList> analyListNewJson(String json){
		Gson gson = new Gson();
		List<queryAreaProvinceList> listObject = gson.fromJson(json,
				new TypeToken<List<queryAreaProvinceList>>(){}.getType());
		return listObject;
	}

	/**
	 * 解析list字符串数据
	 * @param json
	 * 			josn数据源
	 * @return
	 */
	public static List<String> analyListStringJson(String json){
		Gson gson = new Gson();
		// For example, the array ["a","b"] becomes a two-element list of strings.
		List<String> listObject = gson.fromJson(json,new TypeToken<List<String>>(){}.getType());
		return listObject;
	}

	/**
	 * 解析address.json数据
	 * @param json
	 * 			josn数据源
	 * @return
	 */
	public static List<ProvinceModel> analyAddressJson(String json){
		Gson gson = new Gson();
		List<ProvinceModel> listObject = gson.fromJson(json,new TypeToken<List<ProvinceModel>>(){}.getType());
		return listObject;
	}
	public static List<shoppingCartsearchProductListproductProductData> analyDeliveryproducts(String json){
		Gson gson = new Gson();
		// Parses a JSON array into a list of cart product entries, following the same pattern as
		// the other list parsers.
		List<shoppingCartsearchProductListproductProductData> listObject = gson.fromJson(json,new TypeToken<List<shoppingCartsearchProductListproductProductData>>(){}.getType());
		return listObject;
	}
}
