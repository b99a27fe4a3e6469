/*
 * Drives the after-sale application form for one order line. The constructor takes the product
 * record and the return permission from the launching intent. It resets the record's IMEI list,
 * picture list and type, then builds the IMEI rows and fills in the product header. After that,
 * the quantity buttons, type tabs, picture grid and problem field all write into that one shared
 * record. goApplyForConfirm checks the record and sends the same object on to the confirm screen.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.presenter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.aftersaleservice.AfterSaleServiceApplyForConfirmATY;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.ImeiAdapter;
import com.b2b.zngkdt.mvp.aftersaleservice.biz.AfterSaleServiceApplyForView;
import com.b2b.zngkdt.mvp.aftersaleservice.model.ImeiJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListProducts;

import java.util.ArrayList;

public class AfterSaleServiceApplyForPresenter extends BasePresenter{

    /**
     * View contract that supplies every widget this presenter reads and writes.
     */
    private AfterSaleServiceApplyForView mAfterSaleServiceApplyForView;
    private ImeiAdapter imeiAdapter;
    /**
     * Shared record that is filled in on this screen and forwarded unchanged to the confirm
     * screen.
     */
    private afterqueryOrderListProducts mafterqueryOrderListProducts;
    /**
     * Flag from the intent; the value "0" blocks choosing type 2 in changeType.
     */
    private String isAllowReturn;



    public AfterSaleServiceApplyForPresenter(AC ac, AfterSaleServiceApplyForView mAfterSaleServiceApplyForView) {
        super(ac);
        this.mAfterSaleServiceApplyForView=mAfterSaleServiceApplyForView;
        mIntent=ac.getActivity().getIntent();
        mafterqueryOrderListProducts=(afterqueryOrderListProducts) mIntent.getExtras().getSerializable("data");
        isAllowReturn=mIntent.getExtras().getString("isAllowReturn");
        // The lists are replaced before notifitionAdapter runs, because initData sizes the IMEI
        // list to the quantity field.
        mafterqueryOrderListProducts.setImeiJsons(new ArrayList<ImeiJson>());
        mafterqueryOrderListProducts.setPicStringList(new ArrayList<String>());
        // Type "1" matches the first tab in changeType's list, which is used as the default.
        mafterqueryOrderListProducts.setType("1");
        notifitionAdapter();
        GetReadyLoadImage();
        initProduct();
    }

    /**
     * 数量减号
     */
    public void jianhao(){

        if (StringConvertUtil.parseStringToInteger(mAfterSaleServiceApplyForView.getNum().getText().toString().trim())==1){
            showMessage("最少一个");
        }else {
            mAfterSaleServiceApplyForView.getNum().setText((StringConvertUtil.parseStringToInteger(mAfterSaleServiceApplyForView.getNum().getText().toString().trim())-1)+"");
            notifitionAdapter();
        }

    }

    /**
     * 数量加号
     */
    public void jiahao(){
        if (StringConvertUtil.parseStringToInteger(mAfterSaleServiceApplyForView.getNum().getText().toString().trim())== StringConvertUtil.parseStringToInteger(mafterqueryOrderListProducts.getCanAfterSalesAmount())){
            showMessage("最多"+mafterqueryOrderListProducts.getCanAfterSalesAmount()+"个");
        }else {
            mAfterSaleServiceApplyForView.getNum().setText((StringConvertUtil.parseStringToInteger(mAfterSaleServiceApplyForView.getNum().getText().toString().trim())+1)+"");
            notifitionAdapter();
        }
    }

    /**
     * 刷新imei的数据
     */
    private void notifitionAdapter(){
        initData();
        if (imeiAdapter == null) {
            imeiAdapter = new ImeiAdapter(ac, mafterqueryOrderListProducts.getImeiJsons());
            mAfterSaleServiceApplyForView.getReListView().setAdapter(imeiAdapter);
        } else {
            imeiAdapter.setItem(mafterqueryOrderListProducts.getImeiJsons());
        }
    }

    /**
     * 根据数量增减imei列表的条目
     */
    private void initData(){
        if (StringConvertUtil.parseStringToInteger(mAfterSaleServiceApplyForView.getNum().getText().toString().trim())>mafterqueryOrderListProducts.getImeiJsons().size()){
                for (int i=0;i<StringConvertUtil.parseStringToInteger(mAfterSaleServiceApplyForView.getNum().getText().toString().trim())-mafterqueryOrderListProducts.getImeiJsons().size();i++){
                    ImeiJson imei=new ImeiJson();
                    imei.setImei("");
                    mafterqueryOrderListProducts.getImeiJsons().add(imei);
                }
        }else if (StringConvertUtil.parseStringToInteger(mAfterSaleServiceApplyForView.getNum().getText().toString().trim())<mafterqueryOrderListProducts.getImeiJsons().size()){
            // The starting size is cached because each removal shrinks the list. For example, with
            // 5 rows and a quantity of 3, exactly 2 rows are removed from the end, so IMEIs
            // already entered in earlier rows are kept.
            int imei=mafterqueryOrderListProducts.getImeiJsons().size();
            for (int i=0;i<imei-StringConvertUtil.parseStringToInteger(mAfterSaleServiceApplyForView.getNum().getText().toString().trim());i++){
                mafterqueryOrderListProducts.getImeiJsons().remove(mafterqueryOrderListProducts.getImeiJsons().size()-1);
            }
        }
    }

    @Override
    public void callBackMessage(Message msg) {
    }


    /**
     * Fills the header with the picture, name and a "￥price Xquantity" line taken from the record.
     */
    private void initProduct(){
        imageLoader.displayImage(mafterqueryOrderListProducts.getPicture(),mAfterSaleServiceApplyForView.getImageView(),options);
        mAfterSaleServiceApplyForView.getProductName().setText(mafterqueryOrderListProducts.getProductName());
        mAfterSaleServiceApplyForView.getProductPrice().setText("￥"+mafterqueryOrderListProducts.getUnitPrice()+" X"+mafterqueryOrderListProducts.getQuantity());
    }

    public afterqueryOrderListProducts getMafterqueryOrderListProducts() {
        return mafterqueryOrderListProducts;
    }

    /**
     * 改变状态的类型
     */
    public void changeType(int type){

        if (type==2&&isAllowReturn.equals("0")){
            showMessage("该信用支付订单未完成支付，无法发起退货");
            return;
        }
        mafterqueryOrderListProducts.setType(type+"");
        for (int i=0;i<mAfterSaleServiceApplyForView.getListTextView().size();i++){
            if (i+1==type){
                mAfterSaleServiceApplyForView.getListTextView().get(i).setTextColor(ac.getContext().getResources().getColor(R.color.custem_red));
                mAfterSaleServiceApplyForView.getListTextView().get(i).setBackgroundResource(R.drawable.choose_pay_way_button_red);
            }else {
                mAfterSaleServiceApplyForView.getListTextView().get(i).setTextColor(ac.getContext().getResources().getColor(R.color.edittext_left));
                mAfterSaleServiceApplyForView.getListTextView().get(i).setBackgroundResource(R.drawable.choose_pay_way_button_gray);
            }
        }
    }

    /**
     * 进入到确认页每次进行申请售后
     */
    public void goApplyForConfirm(){
        // Navigation happens only when checkData passes, and checkData also copies the problem
        // text into the record.
        if (checkData()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mafterqueryOrderListProducts);
            setIntent(AfterSaleServiceApplyForConfirmATY.class, bundle);
        }
    }

    /**
     * 点击选择图片
     */
    public void initGridViewListener() {
        mAfterSaleServiceApplyForView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions at or beyond the number of chosen pictures are the trailing add cell;
                // taps on existing pictures do nothing here.
                if (position>= mAfterSaleServiceApplyForView.getListStringPic().size()){
                    mAfterSaleServiceApplyForView.showSelectPic();
                }
            }
        });
    }

    /**
     * 显示最多可售后的数量，不需要唯一标识时隐藏imei列表
     */
    public void verCheckCondition() {
        mAfterSaleServiceApplyForView.getMaxpRroductNum().setText("最多可以添加" + mafterqueryOrderListProducts.getCanAfterSalesAmount() + "个商品");
        // Any flag value other than "1" means no unique identifier is needed, so the IMEI rows are
        // hidden and checkData skips them.
        if (!mafterqueryOrderListProducts.getIsHaveUniqueIdentifier().equals("1")) {//不需要唯一标识
            mAfterSaleServiceApplyForView.getListViewLin().setVisibility(View.GONE);
        }
    }

    /**
     * 发起售后的时候校验数据
     */
    private boolean checkData(){
        boolean ischeck=true;
        if (mafterqueryOrderListProducts.getIsHaveUniqueIdentifier().equals("1")) {//需要唯一标识
           for (int i=0;i<mafterqueryOrderListProducts.getImeiJsons().size();i++){
               if (StringUtil.isNullOrEmpty(mafterqueryOrderListProducts.getImeiJsons().get(i).getImei())){
                   showMessage("请填写唯一标识符");
                   return false;
               }
           }
        }
        if (StringUtil.isNullOrEmpty(mAfterSaleServiceApplyForView.getAfterProblem().getText().toString().trim())){
            ischeck=false;
            showMessage("请描述详细问题");
        }else {
            mafterqueryOrderListProducts.setDescribe(mAfterSaleServiceApplyForView.getAfterProblem().getText().toString().trim());
        }
        return ischeck;
    }
}
