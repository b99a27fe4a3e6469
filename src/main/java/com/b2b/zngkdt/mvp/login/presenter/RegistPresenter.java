/*
 * Runs a merchant registration screen. It reads input from a RegistView, checks it field by field
 * and sends it through managerEngine; replies come back through mHandler into callBackMessage,
 * which branches on the message type. The area must be chosen before the business type, because
 * type lists are fetched per province and picking a new area clears any type and attribute already
 * chosen. The attribute field only counts when the chosen type id is "1". CheckData copies the
 * view values into the fields; registerSubmit sends those fields, and a successful reply stores
 * the captured phoneName.
 */
package com.b2b.zngkdt.mvp.login.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.VerifyCheck;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.framework.tools.timer.CountDownButtonHelper;
import com.b2b.zngkdt.framework.tools.weight.address.SelectorAddressView;
import com.b2b.zngkdt.framework.tools.weight.address.biz.SelectorChange;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdArray;
import com.b2b.zngkdt.framework.tools.weight.popchoice.ShopAttP;
import com.b2b.zngkdt.framework.tools.weight.popchoice.ShopTypeP;
import com.b2b.zngkdt.framework.tools.weight.popchoice.biz.ChangeData;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.login.DisClaimerATY;
import com.b2b.zngkdt.mvp.login.LoginATY;
import com.b2b.zngkdt.mvp.login.RegistCompleteATY;
import com.b2b.zngkdt.mvp.login.biz.RegistView;
import com.b2b.zngkdt.mvp.login.model.buyerBuyerCateArray;
import com.b2b.zngkdt.mvp.login.model.buyerBuyerCateJson;

import java.io.File;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/***************************************
 *  注册
 **************************************/
public class RegistPresenter extends BasePresenter {
    /**
     * Supplies every widget this presenter reads or updates; all UI access goes through its
     * getters.
     */
    private RegistView mRegistView;
    /**
     * Overwritten in initStatus whenever the launching intent has extras, so this default applies
     * only when it has none.
     */
    private String status = "main2login";//main2login是点击首页到登录页面activity走finish这个分支；middle2loginOrRegister：是从登录页面和注册页面切换的时activity走finish这个分支；
    private Bundle bundle;
    private boolean isAgreen = true;//记录是否同意协议，默认同意
    /**
     * This and the following text fields are refilled from the views by each CheckData call, so
     * they hold what was validated and submitted.
     */
    private String phoneName = "";
    private String vcode = "";
    private String password1 = "";
    private String password2 = "";
    private String shopName = "";
    private String shopLicenseImage = "";
    /**
     * Set only by the area selector callback; provinceID also gates shopType(), which refuses to
     * fetch types while it is empty.
     */
    private String provinceID = "", cityID = "", countyID = "", streetID = "";
    private String province = "", city = "", county = "", street = "";
    private String address = "";
    /**
     * Holds the id of the chosen buyerBuyerCateArray; it is cleared when the area changes.
     */
    private String shopType = "";
    /**
     * Three states occur: "" after an area reset, "-1" right after a type is picked, or the value
     * from the attribute popup.
     */
    private String attribute = "";//店铺属性（这个要特别注意，不可以是空，如果null了就会和没有填一样要求必填）
    private String header = "";
    /**
     * true means the password is shown as plain text; setTextInputType flips it.
     */
    private boolean psd_state = false;// 密码状态,默认是隐藏密码
    /**
     * Rebuilt by each CheckData call; it holds the first failed check's message, which
     * registerSubmit shows.
     */
    private StringBuffer strB;
    private SelectorAddressView mSelectorAddressView;
    /**
     * Replaced with a new popup on every successful type fetch, so it always lists the types
     * returned for the current province.
     */
    private ShopTypeP shopTypePop;//经营类型选择框（重要）
    /**
     * Created lazily on first use and then reused.
     */
    private ShopAttP shopAttributePop;//店铺属性选择框
    private buyerBuyerCateJson mbuyerBuyerCateJson;
    private buyerBuyerCateArray mbuyerBuyerCateArray;

    public RegistPresenter(AC ac, RegistView mRegistView) {
        super(ac, false);
        this.mRegistView = mRegistView;
        // mIntent must be assigned before initStatus, which reads its extras.
        mIntent = ac.getActivity().getIntent();
        initStatus();
    }

    //接受传过来的状态值
    private void initStatus() {
        bundle = mIntent.getExtras();
        if (bundle != null) {
            status = bundle.getString("status");
        }
    }

    /**
     * 添加跳转逻辑
     */
    public void statusToFinishPager() {
        // Coming from the login/register switch only closes this page with a downward animation;
        // any other status hides the keyboard and exits the app.
        if (status.equals("middle2loginOrRegister")) {//从登录页面和注册页面切换而来
            Autil.finishPager(ac.getActivity(), AnimaType.DOWN);
        } else {
            InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
            exitApp();
        }
    }

    /**
     * 选择地区
     */
    public void choiceArea() {
        InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
        // The callback expects four levels in index order 0 to 3: province, city, county, street.
        mSelectorAddressView = new SelectorAddressView(ac, new SelectorChange() {
            @Override
            public void onChange(List<AddressparentIdArray> stringList) {
                // Reset first because business types depend on the province, so a type picked for
                // the old area may no longer apply.
                resetShopTypeAtt();
                //数据传递
                province = stringList.get(0).getAreaname();
                city = stringList.get(1).getAreaname();
                county = stringList.get(2).getAreaname();
                street = stringList.get(3).getAreaname();
                provinceID = stringList.get(0).getAreaID();
                cityID = stringList.get(1).getAreaID();
                countyID = stringList.get(2).getAreaID();
                streetID = stringList.get(3).getAreaID();
                // Names are joined with single spaces, e.g. four names A, B, C, D show as "A B C
                // D".
                mRegistView.getregister_layout_area().setText(province + " " + city + " " + county + " " + street);
            }
        }, true);
        // Anchored to the bottom centre of the page's root layout.
        mSelectorAddressView.showAtLocation((View) ac.getActivity().findViewById(R.id.register_layout_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 选择经营类型
     */
    public void shopType() {
        InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
        if (StringUtil.isNullOrEmpty(provinceID)) {
            showMessage("请先选择地区");
        } else {
            showDialog("获取中...");
            // The popup is built only when the reply arrives, in the buyerBuyerCate branch of
            // callBackMessage.
            managerEngine.buyerBuyerCate(provinceID, mHandler);
        }
    }

    /**
     * 选择店铺属性
     */
    public void shopAttribute() {
        InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
        if (shopAttributePop == null) {
            shopAttributePop = new ShopAttP(ac);
        }
        shopAttributePop.showAtLocation((View) ac.getActivity().findViewById(R.id.register_layout_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The listener is set again on every call and replaces the previous one; args[0] is the
        // label shown and args[1] the value stored in attribute.
        shopAttributePop.setOnChangeData(new ChangeData() {
            @Override
            public void onChange(Object... args) {
                mRegistView.getregister_layout_shopattribute_textview().setText(args[0] + "");
                attribute = args[1] + "";
            }
        });

    }

    /**
     * 重置店铺属性和经营类型
     */
    private void resetShopTypeAtt() {
        attribute = "";
        mRegistView.getregister_layout_shopattribute_textview().setText("");
        // The attribute row is hidden until a type with id "1" is picked again.
        mRegistView.getregister_layout_shopattribute_lin().setVisibility(View.GONE);
        shopType = "";
        mRegistView.getregister_layout_shoptype_edittext().setText("");
    }


    //去登录
    public void goLogin() {
        // Opens login with an upward animation, then finishes this page so the two don't stack.
        setIntent(LoginATY.class, null, BasePresenter.AnimaType.UP);
        Autil.finishPager(ac.getActivity(), null);
    }

    /**
     * 查看协议
     */
    public void lookRegister() {
        setIntent(DisClaimerATY.class, null);
    }

    /**
     * 提交注册
     */
    public void registerSubmit() {
        // CheckData both validates and copies the view values into the fields used in the request
        // below.
        boolean flag = CheckData();
        if (flag) {
            showDialog("提交中...");
            // The outcome is handled in the registerTwo branch of callBackMessage.
            managerEngine.registerTwo(phoneName, vcode, password1, password2, shopName, provinceID, cityID, countyID, streetID, address, header, attribute, shopType, shopLicenseImage, mHandler);
        } else {
            showMessage(strB.toString());
        }
    }

    /**
     * 获取验证码
     */
    public void getVode() {
        InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
        // Not trimmed here, unlike CheckData, so surrounding spaces reach the phone check.
        String phone_number = mRegistView.getregister_phone_number().getText().toString();
        if (StringUtil.isNullOrEmpty(phone_number)) {
            showMessage("请输入手机号");
        } else if (!VerifyCheck.isMobilePhoneVerify(phone_number)) {
            showMessage("请输入正确的手机号");
        } else {
            showDialog("发送中...");
            // Passes "0" where the password-recovery presenter passes "1" for the same request.
            managerEngine.sendSMS(phone_number, "0", mHandler);
        }
    }

    // 切换密码显示方式
    public void setTextInputType() {
        // When the password is visible, mask it and show the psdbg01 icon; otherwise remove the
        // mask and show psdbg02.
        if (psd_state) {
            mRegistView.getregister_exchange_pass().setImageResource(R.mipmap.psdbg01);
            psd_state = false;
            mRegistView.getregister_PassWord().setTransformationMethod(PasswordTransformationMethod.getInstance());
            //将光标移动至输入框文字的末尾-移动光标的代码
            Editable etable = mRegistView.getregister_PassWord().getText();
            // Setting the selection to the text length puts the caret after the last character,
            // e.g. "abc" gives position 3.
            Selection.setSelection(etable, etable.length());
        } else {
            mRegistView.getregister_exchange_pass().setImageResource(R.mipmap.psdbg02);
            psd_state = true;
            mRegistView.getregister_PassWord().setTransformationMethod(null);
            //将光标移动至输入框文字的末尾-移动光标的代码
            Editable etable = mRegistView.getregister_PassWord().getText();
            Selection.setSelection(etable, etable.length());
        }
    }

    /**
     * 集中验证数据
     *
     * @return
     */
    private boolean CheckData() {
        // The else-if chain stops at the first failure, so strB holds exactly one message.
        // Examples: a code must be exactly 6 characters after trimming; a password of 5 characters
        // fails and one of 20 passes; header may be up to 16 characters.
        boolean result = false;
        strB = new StringBuffer();
        phoneName = mRegistView.getregister_phone_number().getText().toString().trim();
        vcode = mRegistView.getregister_Yanzhengma().getText().toString().trim();
        password1 = mRegistView.getregister_PassWord().getText().toString().trim();
        password2 = mRegistView.getregister_layout_psw_again().getText().toString().trim();
        shopName = mRegistView.getregister_layout_shopName().getText().toString().trim();
        address = mRegistView.getregister_layout_address().getText().toString().trim();
        header = mRegistView.getregister_layout_header().getText().toString().trim();
        // The licence path comes from the view as is, without trimming.
        shopLicenseImage = mRegistView.getregister_layout_shopLicenseImage();
        if (StringUtil.isNullOrEmpty(phoneName)) {
            strB.append("手机号为空");
        } else if (!VerifyCheck.isMobilePhoneVerify(phoneName)) {
            strB.append("手机号格式不对");
        } else if (StringUtil.isNullOrEmpty(vcode)) {
            strB.append("验证码为空");
        } else if (vcode.length() != 6) {
            strB.append("验证码输入有误");
        } else if (StringUtil.isNullOrEmpty(password1)) {
            strB.append("密码为空");
        } else if (password1.length() < 6 || password1.length() > 20) {
            strB.append("请输入6到20位密码");
        } else if (StringUtil.isNullOrEmpty(password2)) {
            strB.append("密码为空");
        } else if (!password2.equals(password1)) {
            strB.append("两次密码不一致");
        } else if (StringUtil.isNullOrEmpty(shopName)) {
            strB.append("请输入企业名称");
        } else if (StringUtil.isNullOrEmpty(shopLicenseImage)) {
            strB.append("请选择营业执照");
        } else if (!new File(shopLicenseImage).isFile()) {
            strB.append("营业执照不存在");
        } else if (StringUtil.isNullOrEmpty(provinceID)) {
            strB.append("请选择店铺地区");
        } else if (StringUtil.isNullOrEmpty(address)) {
            strB.append("请选择店铺详细地址");
        } else if (StringUtil.isNullOrEmpty(shopType)) {
            strB.append("请选择店铺类型");
        } else if (shopType.equals("1") && (StringUtil.isNullOrEmpty(attribute) || attribute.equals("-1"))) {
            strB.append("请选择店铺属性");
        } else if (StringUtil.isNullOrEmpty(header)) {
            strB.append("请输入店铺负责人");
        } else if (!StringUtil.isNullOrEmpty(header) && header.length() > 16) {
            strB.append("店铺负责人字数太多");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void removeCallbacksAndMessages() {
        super.removeCallbacksAndMessages();
    }

    //返回网络数据集中处理
    @Override
    public void callBackMessage(Message msg) {
        // In every branch a null msg.obj is reported as a network error before any cast.
        switch (msg.what) {
            case MessageWhat.buyerBuyerCate://获取经营类型
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    mbuyerBuyerCateJson = (buyerBuyerCateJson) msg.obj;
                    if (mbuyerBuyerCateJson.getCode().equals(constact.code.is200)) {
                        // A new popup is built from each successful reply, so the list reflects
                        // the province sent in shopType().
                        shopTypePop = new ShopTypeP(ac, mbuyerBuyerCateJson);
                        shopTypePop.showAtLocation((View) ac.getActivity().findViewById(R.id.register_layout_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        shopTypePop.setOnChangeData(new ChangeData() {
                            @Override
                            public void onChange(Object... args) {
                                // "-1" marks that no attribute has been chosen after a type
                                // change; CheckData treats it as missing for type "1".
                                attribute = "-1";//重置为没有填写店铺属性
                                // args[0] carries the chosen buyerBuyerCateArray; its id becomes
                                // shopType.
                                mbuyerBuyerCateArray = (buyerBuyerCateArray) args[0];
                                shopType = mbuyerBuyerCateArray.getId();
                                // Hide first, then show only for id "1", so switching from type
                                // "1" to another type hides the row.
                                mRegistView.getregister_layout_shopattribute_lin().setVisibility(View.GONE);
                                if (mbuyerBuyerCateArray.getId().equals("1")) {//经营类型为1时才显示店铺属性
                                    mRegistView.getregister_layout_shopattribute_lin().setVisibility(View.VISIBLE);
                                }
                                mRegistView.getregister_layout_shoptype_edittext().setText(mbuyerBuyerCateArray.getName());
                            }
                        });
                    } else {
                        showMessage(mbuyerBuyerCateJson.getMessage());
                        // On code is20000 the user is told to quit and update the app.
                        if (mbuyerBuyerCateJson.getCode().equals(constact.code.is20000)) {//退出升级
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }
                    }
                }
                break;
            case MessageWhat.registerTwo://注册
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    AllJson mAllJson = (AllJson) msg.obj;
                    showMessage(mAllJson.getMessage());
                    if (mAllJson.getCode().equals(constact.code.is200)) {
                        // Saves the phone number that CheckData captured before submitting.
                        ToolsPreferencesImpl.getInstanse(ac).setPreferences("LOGINAME_MAR_SIGN", "" + phoneName);
                        // This page finishes first, then the completion page opens with a downward
                        // animation.
                        Autil.finishPager(ac.getActivity());
                        setIntent(RegistCompleteATY.class, null, AnimaType.DOWN);
                    } else {
                        if (mAllJson.getCode().equals(constact.code.is20000)) {//退出升级
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }
                    }
                }
                break;
            case MessageWhat.sendSMS://获取验证码
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    AllJson mAllJson = (AllJson) msg.obj;
                    showMessage(mAllJson.getMessage());
                    if (mAllJson.getCode().equals(constact.code.is200)) {
                        // The number field is locked while the button counts down, so the number
                        // can't change after a code was sent; the finish listener unlocks it and
                        // labels the button "重新发送".
                        CountDownButtonHelper mCountDownHelper = new CountDownButtonHelper(mRegistView.getregister_getPhone_Send_Yanzhengma(), 60, 1);
                        mRegistView.getregister_phone_number().setEnabled(false);
                        mCountDownHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {

                            @Override
                            public void finish() {
                                mRegistView.getregister_phone_number().setEnabled(true);
                                mRegistView.getregister_getPhone_Send_Yanzhengma().setText("重新发送");
                            }

                        });
                        mCountDownHelper.start();
                    } else {
                        if (mAllJson.getCode().equals(constact.code.is20000)) {//退出升级
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


}
