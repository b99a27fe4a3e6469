/*
 * Carries one brand entry of a business as string fields with plain getters and setters: brand ID,
 * URL, business ID, two name fields and a logo.
 */
package com.b2b.zngkdt.mvp.seller.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

public class businessBrandArray extends HttpEntity {
    /**
     * Nothing here parses or checks values; a field the reply never sets stays null and its getter
     * returns null.
     */
    private String brandID ;
    private String brandUrl;
    private String businessID;
    private String brandEname;

    private String brandCname;
    private String brandLogo;

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getBrandEname() {
        return brandEname;
    }

    public void setBrandEname(String brandEname) {
        this.brandEname = brandEname;
    }

    public String getBrandCname() {
        return brandCname;
    }

    public void setBrandCname(String brandCname) {
        this.brandCname = brandCname;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
