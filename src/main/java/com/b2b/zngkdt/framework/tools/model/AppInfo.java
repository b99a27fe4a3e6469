/*
 * Holds a width, height, OS version string, OS code and package name, all set in the constructor
 * and changeable by setters. It derives two scale factors from the width and height.
 */
package com.b2b.zngkdt.framework.tools.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class AppInfo extends HttpEntity{

	private String packname;
	private int osCode;
	private float width;
	private float height;
	private String osVersion;
	public AppInfo(float width, float height, String osVersion,int osCode,String packname) {
		super();
		this.width = width;
		this.height = height;
		this.osVersion = osVersion;
		this.osCode = osCode;
		this.packname = packname;
	}
	
	
	
	public int getOsCode() {
		return osCode;
	}



	public void setOsCode(int osCode) {
		this.osCode = osCode;
	}



	public String getPackname() {
		return packname;
	}



	public void setPackname(String packname) {
		this.packname = packname;
	}



	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	
	/**
	 * 屏幕比例
	 * @return
	 */
	public float getScreenRat(){
		// This is the square root of the area over 921600. For example, 1440 by 2560 gives
		// sqrt(3686400 / 921600) = 2, and a zero width or height gives 0.
		return (float) Math.sqrt((width*height)/921600);
	}
	
	public float getWidthRat(){
		// This uses only the width: 2880 gives sqrt(4) = 2, while a negative width gives NaN.
		return (float) Math.sqrt((width/720));
	}
	
}
