/*
 * Lists the widgets a product fragment view must expose beyond BaseInteface. These are a carousel
 * pager and a RelativeLayout; text views for name, make price, status, spec value, page count,
 * title, top detail, free shipping, freight and serverfor; a shop CircleImageView and shop name;
 * two mWebView instances; and a ScrollViewContainer. Every method only returns a widget.
 */
package com.b2b.zngkdt.mvp.productdetail.biz;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.detailscrollview.ScrollViewContainer;
import com.b2b.zngkdt.framework.tools.weight.imageview.CircleImageView;
import com.b2b.zngkdt.framework.tools.weight.webview.mWebView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;
import com.b2b.zngkdt.mvp.productdetail.view.ProductDetailCarouseViewPager;

public interface ProductFragmentView extends BaseInteface {
	RelativeLayout getproduct_detail_product_layout_top_width_height();

	ProductDetailCarouseViewPager getproduct_detail_product_layout_pictureDetail();

	TextView getproduct_detail_product_layout_speciValueName();

	mWebView getproduct_detail_product_detail_layout_bottom_web1();

	mWebView getproduct_detail_product_detail_layout_bottom_web2();

	TextView getproduct_detail_product_layout_product_status();

	TextView getproduct_detail_product_layout_makePrice();

	TextView getproduct_detail_product_layout_productName();

	TextView getproduct_detail_product_layout_count_page();

	TextView getTitle() ;

	TextView getproduct_detail_layout_top_detail();

	CircleImageView getproduct_detail_layout_top_shop_pic() ;

	TextView getproduct_detail_layout_top_shop_name();

	ScrollViewContainer getproduct_detail_product_layout_scrollView();

	TextView getFreeShipping();

	TextView getFreight();

	TextView getServerfor();
}
