/*
 * View contract exposing only the ListView of a detailed list screen.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.biz;

import android.widget.ListView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface DetailedListView extends BaseInteface{
	ListView getListView();
}
