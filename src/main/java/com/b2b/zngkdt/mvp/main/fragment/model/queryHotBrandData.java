/*
 * Response entity whose array field holds the queryHotBrandArray items of a hot brand query.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryHotBrandData extends HttpEntity
{
	private List<queryHotBrandArray> array;

	public List<queryHotBrandArray> getArray()
	{
		return array;
	}

	public void setArray(List<queryHotBrandArray> array)
	{
		this.array = array;
	}

}
