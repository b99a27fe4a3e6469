/*
 * Wraps the introduction HTML string that the detail fragments and presenter load into a WebView.
 */
package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class queryAppPictureDetailDataDate2 extends HttpEntity {
    private String appPictureDetail;

    public String getAppPictureDetail() {
        return appPictureDetail;
    }

    public void setAppPictureDetail(String appPictureDetail) {
        this.appPictureDetail = appPictureDetail;
    }
}
