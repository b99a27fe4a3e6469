/*
 * Carries the two parts of the picture-detail response. The fragments and presenter read date2 for
 * the introduction HTML and date1 for the specification markup.
 */
package com.b2b.zngkdt.mvp.productdetail.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class queryAppPictureDetailData extends HttpEntity {
    private queryAppPictureDetailDataDate2 date2;
    private queryAppPictureDetailDataDate1 date1;

    public queryAppPictureDetailDataDate2 getDate2() {
        return date2;
    }

    public void setDate2(queryAppPictureDetailDataDate2 date2) {
        this.date2 = date2;
    }

    public queryAppPictureDetailDataDate1 getDate1() {
        return date1;
    }

    public void setDate1(queryAppPictureDetailDataDate1 date1) {
        this.date1 = date1;
    }
}
