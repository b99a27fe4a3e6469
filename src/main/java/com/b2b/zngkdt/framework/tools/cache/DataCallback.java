/*
 * Receives a cache lookup's result: the stored map on a hit, or a bare call on a miss.
 */
package com.b2b.zngkdt.framework.tools.cache;

import java.util.Map;

public interface DataCallback
{

	/**
	 * 查到缓存
	 */
	public void onSuccessCallBack(Map<String, Object> data);

	/**
	 * 没有缓存
	 */
	public void onFailCallBack();
}
