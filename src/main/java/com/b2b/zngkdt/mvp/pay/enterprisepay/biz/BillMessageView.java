/*
 * View contract for a billing information screen: editable name, phone and detail area fields,
 * text views for address, area and company bank details, a container and a button.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.biz;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface BillMessageView extends BaseInteface{
	LinearLayout getLinearLayout();
	Button getButton();
	
	EditText getName();
	EditText getDetailArea();
	EditText getPhone();
	
	TextView getAddressDetail();
	TextView getArea();
	TextView getAddress();
	
	TextView getCode();
	TextView getBankAccount();
	TextView getBank();
	TextView getCompany();
}
