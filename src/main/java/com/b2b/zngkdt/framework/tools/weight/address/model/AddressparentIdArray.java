package com.b2b.zngkdt.framework.tools.weight.address.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One area of a level. isCheck is the picker's own mark of the chosen row, not sent by the server.
 */
public class AddressparentIdArray extends HttpEntity {
	private String areaID;
	private String areaname;
	private boolean isCheck = false;

	public String getAreaID() {
		return areaID;
	}

	public void setAreaID(String areaID) {
		this.areaID = areaID;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}
}
