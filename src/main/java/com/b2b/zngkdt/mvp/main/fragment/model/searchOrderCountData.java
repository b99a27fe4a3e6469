/*
 * Response entity holding five order counts as strings. Each setter stores the raw value, and each
 * getter normalises it for display before returning it. The getter writes the normalised value
 * back into the field, so later reads see "0" or "99+" rather than the raw value.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;

public class searchOrderCountData extends HttpEntity
{
	private String after;

	private String waitPay;

	private String waitSend;

	private String waitReceive;

	private String all;

	public String getAfter()
	{
		// A null or empty count becomes "0" and is stored that way.
		if (StringUtil.isNullOrEmpty(after))
		{
			after = "0";
		}
		// Counts above 99 are capped, so "150" is stored and returned as "99+" while "99" is
		// returned unchanged. The four getters below use the same two steps.
		if (StringConvertUtil.parseStringToInteger(after) > 99)
		{
			after = "99+";
		}
		return after;
	}

	public void setAfter(String after)
	{
		this.after = after;
	}

	public String getWaitPay()
	{
		if (StringUtil.isNullOrEmpty(waitPay))
		{
			waitPay = "0";
		}
		if (StringConvertUtil.parseStringToInteger(waitPay) > 99)
		{
			waitPay = "99+";
		}
		return waitPay;
	}

	public void setWaitPay(String waitPay)
	{
		this.waitPay = waitPay;
	}

	public String getWaitSend()
	{
		if (StringUtil.isNullOrEmpty(waitSend))
		{
			waitSend = "0";
		}
		if (StringConvertUtil.parseStringToInteger(waitSend) > 99)
		{
			waitSend = "99+";
		}
		return waitSend;
	}

	public void setWaitSend(String waitSend)
	{
		this.waitSend = waitSend;
	}

	public String getWaitReceive()
	{
		if (StringUtil.isNullOrEmpty(waitReceive))
		{
			waitReceive = "0";
		}
		if (StringConvertUtil.parseStringToInteger(waitReceive) > 99)
		{
			waitReceive = "99+";
		}
		return waitReceive;
	}

	public void setWaitReceive(String waitReceive)
	{
		this.waitReceive = waitReceive;
	}

	public String getAll()
	{
		if (StringUtil.isNullOrEmpty(all))
		{
			all = "0";
		}
		if (StringConvertUtil.parseStringToInteger(all) > 99)
		{
			all = "99+";
		}
		return all;
	}

	public void setAll(String all)
	{
		this.all = all;
	}

}
