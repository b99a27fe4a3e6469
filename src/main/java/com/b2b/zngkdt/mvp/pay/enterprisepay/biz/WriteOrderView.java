/*
 * View contract for the order-writing screen: a horizontal product strip with its count, billing
 * and submit controls, price texts, and note text through getEditTextValue. It also supplies the
 * recipient's name, phone and address, separate layouts for having or lacking an address, and
 * goChoiceAddress.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.biz;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.listview.HorizontalListView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface WriteOrderView extends BaseInteface{
	HorizontalListView getReGridView();
	TextView getwrite_order_layout_h_product_num();
	LinearLayout getBill();
	Button getSubmitButton();
	TextView getSign();
	LinearLayout getwrite_order_layout_all_lin();
	TextView getwrite_order_layout_bottom_price();
	TextView getwrite_order_layout_mark_bottom_price();
	String getEditTextValue();
	LinearLayout getwrite_order_layout_has_address();
	LinearLayout getwrite_order_layout_no_has_address();
	TextView getName();
	TextView getPhone();
	TextView getAddress();
	void goChoiceAddress();
}
