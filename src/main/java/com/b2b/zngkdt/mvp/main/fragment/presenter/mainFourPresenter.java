/*
 * Drives the account tab. It fills the version, name and account-type labels from the app version
 * and the shared login data. It hands each menu action to the inherited setIntent with a target
 * screen class. It sets up a sticky header once the layout is measured and asks for confirmation
 * before logging out. No handler messages are processed here.
 */
package com.b2b.zngkdt.mvp.main.fragment.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.VersionUtil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.headview.StikkyHeaderBuilder;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.about.AboutATY;
import com.b2b.zngkdt.mvp.aftersaleservice.AfterSaleServiceATY;
import com.b2b.zngkdt.mvp.company.companyContainer;
import com.b2b.zngkdt.mvp.deliveryaddress.CreateUpdateAddressATY;
import com.b2b.zngkdt.mvp.main.fragment.biz.mainFourView;
import com.b2b.zngkdt.mvp.main.fragment.model.searchOrderCountJson;
import com.b2b.zngkdt.mvp.onekeyhelp.OneKeyHelpATY;
import com.b2b.zngkdt.mvp.order.AllOrderATY;
import com.b2b.zngkdt.mvp.order.CollectOrderATY;
import com.b2b.zngkdt.mvp.order.DueOutATY;
import com.b2b.zngkdt.mvp.order.ObligationATY;
import com.b2b.zngkdt.mvp.resetpsw.UserResetPswATY;

public class mainFourPresenter extends BasePresenter {

    private mainFourView mmainFourView;
    private searchOrderCountJson msearchOrderCountJson;

    public mainFourPresenter(AC ac,mainFourView mmainFourView) {
        super(ac);
        this.mmainFourView = mmainFourView;
        this.mIntent = new Intent();
    }

    public void initView(){
        // The label is "V" followed by the version name, so a version name of "1.2" shows as
        // "V1.2".
        mmainFourView.getmain_container_four_layout_version_name().setText("V"+ VersionUtil.getVersionName(ac.getContext()));
        // Reads the global login result in constact.mloginJson, so initView must run only after
        // login data has been stored there.
        mmainFourView.getName().setText(constact.mloginJson.getData().getName());
        // Property "0" and "1" choose one of two account-type labels; any other value leaves the
        // level text as it was.
        if(constact.mloginJson.getData().getProperty().equals("0")){
            mmainFourView.getLevel().setText("个体");
        }else if (constact.mloginJson.getData().getProperty().equals("1")){
            mmainFourView.getLevel().setText("企业");

        }
    }


    @Override
    public void callBackMessage(Message msg) {
    }

    /**
     * 版本号
     */
    public void goVersionRl(){
        setIntent(AboutATY.class,null);
    }

    /**
     * 退货售后
     */
    public void goAfterSale() {
        setIntent(AfterSaleServiceATY.class,null);
    }

    /**
     * 收货地址
     */
    public void goDeliveryAddress() {
        // Unlike the other go* methods, the address screen gets a bundle, with the extra "sign"
        // set to the value "sign".
        Bundle mBundle = new Bundle();
        mBundle.putString("sign","sign");
        setIntent(CreateUpdateAddressATY.class,mBundle);
    }

    public void goChangePassword() {
        setIntent(UserResetPswATY.class,null);
    }

    public void oneKeyHelp(){
        setIntent(OneKeyHelpATY.class,null);
    }

    /**
     * Defers the sticky-header setup until layout has run, because before that the top bar's
     * getHeight() would still be zero.
     */
    public void setAnima(){
        ViewTreeObserver vto2 = mmainFourView.getmain_container_four_layout_top_lin().getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Unregistering first makes the header build only once; otherwise every later
                // layout pass would call onGlobalLayout again and rebuild it.
                mmainFourView.getmain_container_four_layout_top_lin().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Binds the head view found inside the fragment's root view to the scroll view,
                // and uses the measured top bar height as the minimum header height.
                StikkyHeaderBuilder.stickTo(mmainFourView.getmain_container_four_layout_scroll())
                        .setHeader(R.id.main_container_four_layout_head, (ViewGroup) ac.getView())
                        .minHeightHeader(mmainFourView.getmain_container_four_layout_top_lin().getHeight()).build();
            }
        });

    }


    public void goObligation() {
        setIntent(ObligationATY.class,null);
    }

    public void goDueOut() {
        setIntent(DueOutATY.class,null);
    }

    public void goCollect() {
        setIntent(CollectOrderATY.class,null);
    }

    public void goAll() {
        setIntent(AllOrderATY.class,null);
    }

    public void goCompany() {
        setIntent(companyContainer.class,null);

    }

    public void exit(){
        // Shows a two-button confirm dialog. Only the confirm button logs out through
        // ExitUtils.exitLogin; cancel does nothing.
        DialogUtil.getInstanse().showTwoDialog(ac,new DialogUtil.onChange(){

            @Override
            public void onClickSure() {
                ExitUtils.exitLogin(ac);
            }

            @Override
            public void onClickCancel() {

            }
        },"确认退出");
    }

    @Override
    public void removeCallbacksAndMessages() {
        super.removeCallbacksAndMessages();
    }
}
