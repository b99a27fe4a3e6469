/*
 * Lists what the product-detail screen view must supply beyond BaseInteface: four SwitchView tabs,
 * a NoFlingViewPager, a FragmentManager, a NavigationChild and a left ImageView. It also requires
 * the setTop and setBottom actions.
 */
package com.b2b.zngkdt.mvp.productdetail.biz;

import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.b2b.zngkdt.framework.tools.weight.NavigationChild;
import com.b2b.zngkdt.framework.tools.weight.viewpager.NoFlingViewPager;
import com.b2b.zngkdt.mvp.Base.BaseInteface;
import com.b2b.zngkdt.mvp.productdetail.view.SwitchView;

public interface ProductDetailView extends BaseInteface {
	NavigationChild getCar() ;

	ImageView getLeftImage() ;

	SwitchView getTab4() ;

	NoFlingViewPager getViewPager() ;

	void setBottom() ;

	void setTop() ;

	SwitchView getTab1() ;

	SwitchView getTab2() ;

	SwitchView getTab3() ;

	FragmentManager getFM() ;
}
