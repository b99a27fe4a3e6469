/*
 * View contract for payment confirmation: the picture grid, two lists of picture path strings, and
 * a call that shows picture selection for a position.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.biz;

import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

import java.util.List;

public interface PayConfirmView extends BaseInteface{
	ReGridView getGridView();
	List<String> getListStringPicProxy();
	List<String> getListStringPic();
	void showSelectPic(int position);
}
