/*
 * Response entity whose array field holds the queryRecommendArray items of a recommend query.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryRecommendData extends HttpEntity
{

	private List<queryRecommendArray> array;

	public List<queryRecommendArray> getArray()
	{
		return array;
	}

	public void setArray(List<queryRecommendArray> array)
	{
		this.array = array;
	}

}
