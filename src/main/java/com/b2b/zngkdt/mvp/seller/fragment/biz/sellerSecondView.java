/*
 * Exposes the widgets sellerSecondPresenter fills from the business-info and brand replies. These
 * are a horizontal strip of certificate images, a brand grid, the logo and display name, and
 * company fields for name, address, time, phone and introduction.
 */
package com.b2b.zngkdt.mvp.seller.fragment.biz;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.framework.tools.weight.imageview.CircleImageView;
import com.b2b.zngkdt.framework.tools.weight.listview.HorizontalListView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface sellerSecondView extends BaseInteface
{
	HorizontalListView getHorizontalListView();
	ReGridView getReGridView();

	CircleImageView getLogo();
	TextView getShowName();
	TextView getCompanyName();
	TextView getCompanyAddress();
	TextView getTime();
	TextView getPhoneTextView();
	LinearLayout getPhoneLinearLayout();
	TextView getCompanyIntroduction();



}
