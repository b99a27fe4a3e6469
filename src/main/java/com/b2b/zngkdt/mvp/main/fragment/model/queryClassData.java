/*
 * Response entity whose array field holds the queryClassArray items of a class query.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class queryClassData extends HttpEntity
{
	private List<queryClassArray> array;

	public List<queryClassArray> getArray()
	{
		return array;
	}

	public void setArray(List<queryClassArray> array)
	{
		this.array = array;
	}

}
