/*
 * Supplies plain values for a registration submit, such as region parts, store fields, an
 * agreement flag and a picture file, plus two calls that ask the screen to show its picture or
 * address selection.
 */
package com.b2b.zngkdt.mvp.login.biz;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

import java.io.File;

public interface RegisterSubmitView extends BaseInteface {
    String getProvince();

    String getCity();

    String getCounty();

    public String getStoreName();

    public String getAddress();

    public String getLegalPerson();

    public String getWX();

    public boolean isAgree();

    public File getPic();

    public void showSelectPic();

    public void showSelectAddress();
}
