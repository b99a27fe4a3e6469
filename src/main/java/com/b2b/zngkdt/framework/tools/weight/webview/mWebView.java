package com.b2b.zngkdt.framework.tools.weight.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the product detail pages (intro and spec HTML); the screens set it up through
 * getSettings and loadData.
 */
public class mWebView extends WebView {

	public mWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
