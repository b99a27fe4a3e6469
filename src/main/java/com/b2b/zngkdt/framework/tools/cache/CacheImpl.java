/*
 * Delegates storage and removal to the static soft-reference store, so every instance shares the
 * same entries; getInstance lazily creates one shared object.
 */
package com.b2b.zngkdt.framework.tools.cache;

import java.util.Map;

public class CacheImpl implements CacheIF
{

	private static CacheImpl mCacheImpl;

	public static CacheImpl getInstance()
	{
		if (mCacheImpl != null)
		{
			return mCacheImpl;
		}
		else
		{
			mCacheImpl = new CacheImpl();
			return mCacheImpl;
		}
	}

	@Override
	public void innnerData(String cacheName, Map<String, Object> object)
	{
		SoftRefUtils.saveSoftData(cacheName, object);
	}
	@Override
	public void outterData(String cacheName, DataCallback mDataCallback)
	{
		Map<String, Object> cacheData =SoftRefUtils.getSoftRData(cacheName);
		// Null covers both a name never stored and an entry the collector cleared, and both run
		// the fail branch; a null callback makes the lookup do nothing.
		if(cacheData!=null){
			if (mDataCallback!=null) {
				mDataCallback.onSuccessCallBack(cacheData);
			}
		}else{
			if (mDataCallback!=null) {
				mDataCallback.onFailCallBack();
			}
		}
	}
	/**
	 * 删除缓存
	 */
	public void deleteDate(String cacheName)
	{
		SoftRefUtils.deleteSoftData(cacheName);
	}
}
