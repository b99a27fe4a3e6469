package com.b2b.zngkdt.mvp.login.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of loginTwo. The whole reply is kept in constact.mloginJson and saved in the preferences.
 */
public class loginJson extends AllJson {
	private loginData data;

	public loginData getData() {
		return data;
	}

	public void setData(loginData data) {
		this.data = data;
	}
}
