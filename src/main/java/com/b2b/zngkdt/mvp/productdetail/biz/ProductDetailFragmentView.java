/*
 * Lists the widgets a product-detail fragment view must expose for its lower section, on top of
 * whatever BaseInteface requires: two WebViews, plus a TextView and its RelativeLayout container
 * for each of the speci and introduce entries.
 */
package com.b2b.zngkdt.mvp.productdetail.biz;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface ProductDetailFragmentView extends BaseInteface {
	WebView getproduct_detail_product_detail_layout_bottom_web1();

	TextView getproduct_detail_product_layout_bottom_speci_text();

	RelativeLayout getproduct_detail_product_layout_bottom_speci();

	TextView getproduct_detail_product_layout_bottom_introduce_text();

	RelativeLayout getproduct_detail_product_layout_bottom_introduce();

	WebView getproduct_detail_product_detail_layout_bottom_web2();
}
