/*
 * Runs the confirmation step of an after-sale application, which collects consignee, area, address
 * and bank account fields. After inflating and injecting the layout, initView creates
 * AfterSaleServiceApplyForConfirmPresenter and calls checkType, setAccountListener and loadData,
 * in that order. The presenter reads and fills the fields through this class's getters. Clicking
 * the area field calls choiceArea, submit calls submitData, and the title back image closes the
 * screen through Autil.
 */
package com.b2b.zngkdt.mvp.aftersaleservice;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.aftersaleservice.biz.AfterSaleServiceApplyForConfirmView;
import com.b2b.zngkdt.mvp.aftersaleservice.presenter.AfterSaleServiceApplyForConfirmPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/** 
 * @文件名：AfterSaleServiceApplyForConfirmATY
 * @功能： 售后申请确认
 */
public class AfterSaleServiceApplyForConfirmATY extends BaseActivity implements AfterSaleServiceApplyForConfirmView{

	@ViewInject(R.id.after_sale_service_apply_for_confirm_layout_consigneeName)
	private EditText after_sale_service_apply_for_confirm_layout_consigneeName;
	
	@ViewInject(R.id.after_sale_service_apply_for_confirm_layout_consignePhone)
	private EditText after_sale_service_apply_for_confirm_layout_consignePhone;
	
	/**
	 * Handed to the presenter through getExitProductLin. Nothing in this class changes it.
	 */
	@ViewInject(R.id.after_sale_service_apply_for_confirm_layout_exitProduct_lin)
	private LinearLayout after_sale_service_apply_for_confirm_layout_exitProduct_lin;
	
	/**
	 * Although it is an EditText, it has a click listener, and onClickEvent sends that click to
	 * the presenter's choiceArea.
	 */
	@ViewInject(R.id.after_sale_service_apply_for_confirm_layout_area)
	private EditText after_sale_service_apply_for_confirm_layout_area;
	
	@ViewInject(R.id.after_sale_service_apply_for_confirm_layout_address)
	private EditText after_sale_service_apply_for_confirm_layout_address;
	
	@ViewInject(R.id.after_sale_service_apply_for_confirm_layout_accountHolder)
	private EditText after_sale_service_apply_for_confirm_layout_accountHolder;
	
	@ViewInject(R.id.after_sale_service_apply_for_confirm_layout_subBank)
	private EditText after_sale_service_apply_for_confirm_layout_subBank;
	
	@ViewInject(R.id.after_sale_service_apply_for_confirm_layout_bank)
	private EditText after_sale_service_apply_for_confirm_layout_bank;
	
	@ViewInject(R.id.after_sale_service_apply_for_confirm_layout_account)
	private EditText after_sale_service_apply_for_confirm_layout_account;
	
	@ViewInject(R.id.after_sale_service_apply_for_confirm_layout_submit)
	private TextView after_sale_service_apply_for_confirm_layout_submit;
	
	private AfterSaleServiceApplyForConfirmPresenter mAfterSaleServiceApplyForConfirmPresenter ;
	
	@Override
	public void setContentLayout() {
		// Same setup order as the application screen. setContentView comes before ViewUtils.inject
		// so the injected fields can be found, and ac is built before initView passes it to the
		// presenter.
		view = LayoutInflater.from(this).inflate(R.layout.after_sale_service_apply_for_confirm_layout, null) ;
		setContentView(view) ;
		context = this ;
		activity = this ;
		ac = new AC(context,activity, view) ;
		ViewUtils.inject(this) ;
		Autil.addToBackAfterSaleActivity(activity);
		TAG = getClass().getSimpleName() ;
	}

	@Override
	public void dealLogicBeforeInitView() {
		TitleManager.getInstanse(ac)
		.setTitle04(R.drawable.back)
		.setTitle02("售后信息确认", getResources().getColor(R.color.title)) ;
	}

	@Override
	public void initView() {
		// The presenter exists only after this line. onClickEvent calls it without a null check,
		// so any click handling assumes initView has run. checkType and setAccountListener run
		// before loadData.
		mAfterSaleServiceApplyForConfirmPresenter = new AfterSaleServiceApplyForConfirmPresenter(ac, this) ;
		mAfterSaleServiceApplyForConfirmPresenter.checkType() ;
		mAfterSaleServiceApplyForConfirmPresenter.setAccountListener() ;
		mAfterSaleServiceApplyForConfirmPresenter.loadData() ;
	}

	@Override
	public void dealLogicAfterInitView() {
		TitleManager.getLeft_Image().setOnClickListener(this) ;
		// Only submit and area get this activity as listener here. The title back image gets it on
		// the line above, and these three ids are the only ones onClickEvent handles.
		after_sale_service_apply_for_confirm_layout_submit.setOnClickListener(this) ;
		after_sale_service_apply_for_confirm_layout_area.setOnClickListener(this) ;
	}

	@Override
	public void onClickEvent(View view) {
		switch(view.getId())
		{
		// Area selection goes through the presenter rather than through typing into the field.
		case R.id.after_sale_service_apply_for_confirm_layout_area 			: mAfterSaleServiceApplyForConfirmPresenter.choiceArea() ; break ;
		case R.id.after_sale_service_apply_for_confirm_layout_submit 		: mAfterSaleServiceApplyForConfirmPresenter.submitData() ; break ;
		case R.id.title_leftImage									: Autil.finishPager(this) ; break ;
		}	
	}
	
	@Override
	public LinearLayout getExitProductLin() {
		return after_sale_service_apply_for_confirm_layout_exitProduct_lin;
	}

	@Override
	public EditText getArea() {
		return after_sale_service_apply_for_confirm_layout_area;
	}

	@Override
	public EditText getAddress() {
		return after_sale_service_apply_for_confirm_layout_address;
	}

	@Override
	public EditText getAccountHolder() {
		return after_sale_service_apply_for_confirm_layout_accountHolder;
	}

	@Override
	public EditText getAccount() {
		return after_sale_service_apply_for_confirm_layout_account;
	}

	@Override
	public EditText getBank() {
		return after_sale_service_apply_for_confirm_layout_bank;
	}

	@Override
	public EditText getSubBank() {
		return after_sale_service_apply_for_confirm_layout_subBank;
	}

	@Override
	public EditText getConsigneeName() {
		return after_sale_service_apply_for_confirm_layout_consigneeName;
	}

	@Override
	public EditText getConsigneePhone() {
		return after_sale_service_apply_for_confirm_layout_consignePhone;
	}

}
