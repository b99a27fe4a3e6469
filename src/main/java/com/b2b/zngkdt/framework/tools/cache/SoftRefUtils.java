/*
 * Holds cached maps in a static name-keyed table behind soft references, so the garbage collector
 * may reclaim a map under memory pressure while its entry stays in the table.
 */
package com.b2b.zngkdt.framework.tools.cache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class SoftRefUtils {
	/**
	 * 保持软引用
	 */
	private static  Map<String, SoftReference<Map<String,Object>>> mapSoft = new HashMap<String, SoftReference<Map<String,Object>>>();
	/**
	 * 获取软引用的数据
	 */
	public static Map<String,Object> getSoftRData(String dataName){
		Map<String,Object> softReferenceCache = null;
		boolean isVis = mapSoft.containsKey(dataName);
		if (isVis) {
			// The entry can outlive its referent, so get() may give null, which is returned as a
			// miss.
			softReferenceCache = mapSoft.get(dataName).get();
			if (softReferenceCache!=null) {
				return softReferenceCache;
			}
		}
		return softReferenceCache;
	}
	/**
	 * 保存软引用数据
	 */
	public static void saveSoftData(String cacheName,Map<String,Object> data){
		SoftReference<Map<String,Object>> msoft = new SoftReference<Map<String, Object>>(data);
		// put replaces any earlier reference stored under the same name.
		mapSoft.put(cacheName, msoft);
	}
	/**
	 * 删除软引用数据
	 */
	public static void deleteSoftData(String cacheName) {
		if (mapSoft!=null) {
			boolean isVis = mapSoft.containsKey(cacheName);
			if (isVis) {
				mapSoft.remove(cacheName);
			}
		}
	}
}
