/*
 * Wraps the data object of the showThing reply; getData returns null until setData stores one.
 */
package com.b2b.zngkdt.mvp.activity.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of showThing.
 */
public class showThingJson extends AllJson {
	private showThingData data;

	public showThingData getData() {
		return data;
	}

	public void setData(showThingData data) {
		this.data = data;
	}
}
