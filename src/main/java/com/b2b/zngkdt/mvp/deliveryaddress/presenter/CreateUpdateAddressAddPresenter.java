/*
 * Runs the add/edit delivery address screen. If the launching intent carries the extra
 * "mymsearchAddressArray", the screen is in edit mode: initUI fills the form and the region names
 * and ids from that entry and offers deletion; otherwise it is in add mode. choiceAddress opens
 * the region picker, whose callback overwrites the region fields. submit validates with checkData
 * and then calls updateAddress or addAddress on managerEngine, and deleteAddress calls
 * deleteAddress after a confirmation. Every server reply comes back through mHandler into
 * callBackMessage, which closes the page when the code is 200.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.presenter;

import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.VerifyCheck;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.address.SelectorAddressView;
import com.b2b.zngkdt.framework.tools.weight.address.biz.SelectorChange;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdArray;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.deliveryaddress.biz.CreateUpdateAddressAddView;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListArray;

import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * @Description:新增收货地址
 */
public class CreateUpdateAddressAddPresenter extends BasePresenter {

    /**
     * A new picker is created on each choiceAddress call.
     */
    private SelectorAddressView mSelectorAddressView;
    /**
     * Region names and ids come from the edited entry or from the picker. submit sends only the
     * ids, and checkData treats an empty province as no region chosen.
     */
    private String province, city, county, street,provinceId,cityId,countyId,streetId;
    private   CreateUpdateAddressAddView mCreateUpdateAddressAddView;
    /**
     * True only when an entry was passed in. It selects update or add in submit and relaxes the
     * phone check in checkData.
     */
    private boolean isUpdate=false ;
    private addressListArray mmymsearchAddressArray;
    /**
     * Set once the phone field gains focus in edit mode and never reset. After that, the typed
     * number is validated and sent instead of the stored one.
     */
    private boolean  isexchangePhone=false;
    /**
     * Filled by checkData with the first failed rule and shown by submit.
     */
    private StringBuffer strB;
    public CreateUpdateAddressAddPresenter(AC ac,CreateUpdateAddressAddView mCreateUpdateAddressAddView) {
        super(ac,false);
        this.mCreateUpdateAddressAddView=mCreateUpdateAddressAddView;
        // Reads the extras of the launching intent; the key must match the one used by
        // CreateUpdateAddressAdapter.
        mIntent = ac.getActivity().getIntent();
        if (mIntent.getExtras() != null) {
            mmymsearchAddressArray = (addressListArray) mIntent.getExtras().getSerializable("mymsearchAddressArray");
        }
        // initUI runs from the constructor, so the view's widgets must already be available when
        // the presenter is built.
        initUI();
    }

    @Override
    public void callBackMessage(Message msg) {
        // All three cases share one scheme. A null obj shows "网络异常". Otherwise the server message
        // is shown, and then code 200 closes the page sliding down, is601 goes to
        // ExitUtils.tokenHistory and is20000 shows the forced-update prompt. Any other code only
        // shows the message.
        switch (msg.what){
            case MessageWhat.deleteAddress:
                if(msg.obj==null){
                    showMessage("网络异常");
                    return;
                }
                AllJson mAllJson=(AllJson)msg.obj;
                showMessage(mAllJson.getMessage());
                if (mAllJson.getCode().equals(constact.code.is200)) {
                    Autil.finishPager(ac.getActivity(),AnimaType.DOWN);
                } else if(mAllJson.getCode().equals(constact.code.is601)){
                    ExitUtils.tokenHistory(ac);
                }else if(mAllJson.getCode().equals(constact.code.is20000)){
                    ExitUtils.exitUpdate(ac,"请退出更新应用","警告");
                }
                break;
            // The add reply is handled exactly like the delete reply.
            case MessageWhat.addAddress:
                if(msg.obj==null){
                    showMessage("网络异常");
                    return;
                }
                AllJson mAllJsonLogin=(AllJson)msg.obj;
                showMessage(mAllJsonLogin.getMessage());
                if (mAllJsonLogin.getCode().equals(constact.code.is200)) {
                    Autil.finishPager(ac.getActivity(),AnimaType.DOWN);
                } else if(mAllJsonLogin.getCode().equals(constact.code.is601)){
                    ExitUtils.tokenHistory(ac);
                }else if(mAllJsonLogin.getCode().equals(constact.code.is20000)){
                    ExitUtils.exitUpdate(ac,"请退出更新应用","警告");
                }
                break;
            // The update reply is handled the same way as well.
            case MessageWhat.updateAddress:
                if(msg.obj==null){
                    showMessage("网络异常");
                    return;
                }
                AllJson mAllJsonUodate=(AllJson)msg.obj;
                showMessage(mAllJsonUodate.getMessage());
                if (mAllJsonUodate.getCode().equals(constact.code.is200)) {
                    Autil.finishPager(ac.getActivity(),AnimaType.DOWN);
                } else if(mAllJsonUodate.getCode().equals(constact.code.is601)){
                    ExitUtils.tokenHistory(ac);
                }else if(mAllJsonUodate.getCode().equals(constact.code.is20000)){
                    ExitUtils.exitUpdate(ac,"请退出更新应用","警告");
                }
                break;
        }
    }

    public void intelligenceListener() {

    }

    public void initUI() {
        // Edit mode: the title gets a "删除" action and every field is filled from the passed entry.
        if(mmymsearchAddressArray!=null){
            isUpdate=true;
            TitleManager.getInstanse(ac).setTitle02("编辑收货地址", ac.getContext().getResources().getColor(R.color.title))
                    .setTitle03("删除", ac.getContext().getResources().getColor(R.color.title))
                    .setTitle04(R.drawable.back);
            province=mmymsearchAddressArray.getProvinceName();
            city=mmymsearchAddressArray.getCityName();
            county=mmymsearchAddressArray.getCountyName();
            street=mmymsearchAddressArray.getStreetName();
            provinceId=mmymsearchAddressArray.getProvinceID();
            cityId=mmymsearchAddressArray.getCityID();
            countyId=mmymsearchAddressArray.getCountyID();
            streetId=mmymsearchAddressArray.getStreetID();

            mCreateUpdateAddressAddView.getcreate_order_address_add_layout_name().setText(mmymsearchAddressArray.getReceiver());
            if(!StringUtil.isNullOrEmpty(mmymsearchAddressArray.getReceiver())){
                // Selects the whole receiver name; this is guarded because calling length() on a
                // null name would throw.
                mCreateUpdateAddressAddView.getcreate_order_address_add_layout_name().setSelection(0,mmymsearchAddressArray.getReceiver().length());
            }
            // The field shows the getPassPhone form, not the raw number, which is why submit sends
            // the stored number unless the user focused this field.
            mCreateUpdateAddressAddView.getcreate_order_address_add_layout_phone().setText(StringUtil.getPassPhone(mmymsearchAddressArray.getMobilePhone()));
            mCreateUpdateAddressAddView.getcreate_order_address_add_layout_address().setText(mmymsearchAddressArray.getAddress());
            mCreateUpdateAddressAddView.getToggleButton().setChecked(mmymsearchAddressArray.getIsDefault().equals("1"));
            // An address that is already the default hides the relative layout.
            if(mmymsearchAddressArray.getIsDefault().equals("1")){
                mCreateUpdateAddressAddView.getRelativeLayout().setVisibility(View.GONE);
            }else{
                mCreateUpdateAddressAddView.getRelativeLayout().setVisibility(View.VISIBLE);
            }
            // Names are joined without spaces here, while the picker callback joins them with
            // spaces.
            mCreateUpdateAddressAddView.getcreate_order_address_add_layout_area().setText(province+city+county+street);
            // Focusing the phone field clears it and sets isexchangePhone. For example, if the
            // user taps the field and types a new number, that number is checked and sent; if the
            // field is never touched, the stored number is sent.
            mCreateUpdateAddressAddView.getcreate_order_address_add_layout_phone().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        isexchangePhone=true;
                        mCreateUpdateAddressAddView.getcreate_order_address_add_layout_phone().setText("");
                    }
                }
            });
        }else{
            // Add mode: same title but no delete action, and the region stays empty until the
            // picker is used.
            isUpdate=false;
            TitleManager.getInstanse(ac).setTitle02("编辑收货地址", ac.getContext().getResources().getColor(R.color.title))
                    .setTitle04(R.drawable.back);
        }

    }

    public void choiceAddress() {
        // The soft keyboard is hidden before the popup opens.
        InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
        mSelectorAddressView = new SelectorAddressView(ac, new SelectorChange() {
            @Override
            public void onChange(List<AddressparentIdArray> stringList) {
                province = stringList.get(0).getAreaname();
                city = stringList.get(1).getAreaname();
                county = stringList.get(2).getAreaname();
                street = stringList.get(3).getAreaname();
                provinceId = stringList.get(0).getAreaID();
                cityId = stringList.get(1).getAreaID();
                countyId = stringList.get(2).getAreaID();
                streetId = stringList.get(3).getAreaID();
                mCreateUpdateAddressAddView.getcreate_order_address_add_layout_area().setText(province + " " + city + " " + county + " " + street);
            }
        }, false);
        // The popup is anchored at the bottom centre of the form's root layout.
        mSelectorAddressView.showAtLocation((View) ac.getActivity().findViewById(R.id.create_order_address_add_layout_lin), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * @Description:保存信息
     */
    public void  submit(){
        // Nothing is sent unless every rule in checkData passes.
        if(checkData()){
            InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
            showDialog("提交中...");
            if(isUpdate){
                // Edit mode sends the entry id and the region ids. The phone is the typed text
                // only if isexchangePhone is set, otherwise mmymsearchAddressArray's stored
                // number; the toggle is sent as "1" or "0".
                managerEngine.updateAddress(mmymsearchAddressArray.getId(), mCreateUpdateAddressAddView.getcreate_order_address_add_layout_name().getText().toString().trim(), isexchangePhone?mCreateUpdateAddressAddView.getcreate_order_address_add_layout_phone().getText().toString().trim():mmymsearchAddressArray.getMobilePhone(),provinceId,cityId,countyId,streetId, mCreateUpdateAddressAddView.getcreate_order_address_add_layout_address().getText().toString().trim(), mCreateUpdateAddressAddView.getToggleButton().isChecked()?"1":"0", mHandler);
            }else{
                // Add mode takes the user id from constact.mloginJson, so a login response must
                // already be stored there.
                managerEngine.addAddress(constact.mloginJson.getData().getUserID(), mCreateUpdateAddressAddView.getcreate_order_address_add_layout_name().getText().toString().trim(), mCreateUpdateAddressAddView.getcreate_order_address_add_layout_phone().getText().toString().trim(),provinceId,cityId,countyId,streetId, mCreateUpdateAddressAddView.getcreate_order_address_add_layout_address().getText().toString().trim(), mCreateUpdateAddressAddView.getToggleButton().isChecked()?"1":"0", mHandler);
            }

        }else{
            // Shows the single message checkData left for the first failed rule.
            showMessage(strB.toString());
        }
    }

    /**
     * @Description:删除
     */
    public void  deleteAddress(){
        // Relies on edit mode, because the id comes from mmymsearchAddressArray, which is set only
        // when an entry was passed in.
        InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
        // The request is sent only when the user confirms; cancelling does nothing.
        DialogUtil.getInstanse().showTwoDialog(ac, new DialogUtil.onChange() {
            @Override
            public void onClickSure() {
                showDialog("删除中...");
                managerEngine.deleteAddress(mmymsearchAddressArray.getId(),mHandler);
            }

            @Override
            public void onClickCancel() {

            }
        },"确认删除");
    }

    /**
     * @Description:验证
     */
    public boolean  checkData(){
        // Rules are checked in order and stop at the first failure, so strB always holds one
        // message. The phone format is checked only when adding or after the phone was refocused
        // in edit mode. For example, when editing without touching the phone, isUpdate is true and
        // isexchangePhone is false, so the displayed getPassPhone text skips the format check.
        boolean out=false;
        strB=new StringBuffer();
        if(StringUtil.isNullOrEmpty(mCreateUpdateAddressAddView.getcreate_order_address_add_layout_name().getText().toString().trim())){
            strB.append("请填写收件人");
        }else if(StringUtil.isNullOrEmpty(mCreateUpdateAddressAddView.getcreate_order_address_add_layout_phone().getText().toString().trim())){
            strB.append("请填写联系方式");
        }else if(!VerifyCheck.isMobilePhoneVerify(mCreateUpdateAddressAddView.getcreate_order_address_add_layout_phone().getText().toString().trim())&&(isexchangePhone||!isUpdate)){
            strB.append("请输入正确的手机号码");
        }else if(StringUtil.isNullOrEmpty(province)){
            strB.append("请选择收货地址");
        }else if(StringUtil.isNullOrEmpty(mCreateUpdateAddressAddView.getcreate_order_address_add_layout_address().getText().toString().trim())){
            strB.append("请输入详细地址");
        }else{
            out=true;
        }

        return out;

    }
}
