/*
 * Shows the invoice information form (title 发票信息) and hands every widget to BillMessagePresenter,
 * which does the work. setContentLayout inflates the layout, builds the AC holder from context,
 * activity and view, injects the annotated fields, registers the page with
 * Autil.addAfterCarActivity and creates the presenter. A click on the back icon closes the page. A
 * tap on the area row asks the presenter to choose an address, and the submit button calls the
 * presenter's finishPage. The getters return the injected widgets themselves, so the presenter
 * reads and fills the form directly.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.BillMessageView;
import com.b2b.zngkdt.mvp.pay.enterprisepay.presenter.BillMessagePresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class BillMessageATY extends BaseActivity implements BillMessageView {

	@ViewInject(R.id.bill_message_layout_address)
	private TextView bill_message_layout_address;
	@ViewInject(R.id.bill_message_layout_address_detail)
	private TextView bill_message_layout_address_detail;
	@ViewInject(R.id.bill_message_layout_area_ll)
	private LinearLayout bill_message_layout_area_ll;
	@ViewInject(R.id.bill_message_layout_area)
	private TextView bill_message_layout_area;
	@ViewInject(R.id.bill_message_layout_code)
	private TextView bill_message_layout_code;
	@ViewInject(R.id.bill_message_layout_bank)
	private TextView bill_message_layout_bank;
	@ViewInject(R.id.bill_message_layout_bank_account)
	private TextView bill_message_layout_bank_account;
	@ViewInject(R.id.bill_message_layout_company)
	private TextView bill_message_layout_company;

	/**
	 * The three EditText fields are the parts of the form the user types into; the fields above
	 * are plain TextViews.
	 */
	@ViewInject(R.id.bill_message_layout_name)
	private EditText bill_message_layout_name;
	@ViewInject(R.id.bill_message_layout_detail_area)
	private EditText bill_message_layout_detail_area;
	@ViewInject(R.id.bill_message_layout_phone)
	private EditText bill_message_layout_phone;

	@ViewInject(R.id.bill_message_layout_submit)
	private Button bill_message_layout_submit;

	private BillMessagePresenter mBillMessagePresenter;

	@Override
	public void setContentLayout() {
		// Inflated with no parent; the same view is both the content view and the view stored in
		// AC.
		view = LayoutInflater.from(this).inflate(R.layout.bill_message_layout, null);
		setContentView(view);
		context = this;
		activity = this;
		ac = new AC(context, activity, view);

		// Must run after setContentView: xUtils fills each @ViewInject field by looking up its id,
		// and before that every field would stay null.
		ViewUtils.inject(this);
		Autil.addAfterCarActivity(this);
		TAG = this.getClass().getSimpleName();

		// Created last, once ac and the injected fields exist, so the presenter is handed both.
		mBillMessagePresenter = new BillMessagePresenter(ac,this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("发票信息", getResources().getColor(R.color.title));
	}

	@Override
	public void initView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		TitleManager.getLeft_Image().setOnClickListener(this);
		bill_message_layout_area_ll.setOnClickListener(this);
		bill_message_layout_submit.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		// Ids other than these three fall through and do nothing.
		switch (v.getId()){
			case R.id.title_leftImage:
				Autil.finishPager(this);
				break;
			case R.id.bill_message_layout_area_ll:
				mBillMessagePresenter.choiceAddress();
				break;
			case R.id.bill_message_layout_submit:
				mBillMessagePresenter.finishPage();
				break;
		}
	}

	public TextView getCompany(){
		return  bill_message_layout_company;
	}

	public TextView getAddress(){
		return  bill_message_layout_address;
	}

	public TextView getAddressDetail(){
		return  bill_message_layout_address_detail;
	}

	public TextView getCode(){
		return  bill_message_layout_code;
	}

	public TextView getBank(){
		return  bill_message_layout_bank;
	}

	public TextView getBankAccount(){
		return  bill_message_layout_bank_account;
	}

	public EditText getName(){
		return  bill_message_layout_name;
	}

	public LinearLayout getLinearLayout(){
		return  bill_message_layout_area_ll;
	}

	public TextView getArea(){
		return  bill_message_layout_area;
	}

	public EditText getDetailArea(){
		return  bill_message_layout_detail_area;
	}

	public EditText getPhone(){
		return  bill_message_layout_phone;
	}

	public Button getButton(){
		return  bill_message_layout_submit;
	}
}
