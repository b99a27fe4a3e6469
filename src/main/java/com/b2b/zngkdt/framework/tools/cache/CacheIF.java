/*
 * Contract for a name-keyed cache of maps whose lookup reports a hit or a miss through a callback.
 */
package com.b2b.zngkdt.framework.tools.cache;

import java.util.Map;

public interface CacheIF
{

	/**
	 * 存入缓存数据
	 */
	public void innnerData(String cacheName, Map<String, Object> object);

	/**
	 * 读取缓存数据
	 */
	public void outterData(String cacheName, DataCallback dataCallBack);

	/**
	 * 删除缓存
	 */

	public void deleteDate(String cacheName);
}
