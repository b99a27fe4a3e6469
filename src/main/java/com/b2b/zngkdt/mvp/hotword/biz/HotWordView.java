/*
 * Lets HotWordPresenter reach the search screen's widgets: the input field, the search or cancel
 * button, the history list with its delete-all button and empty-state layouts, and the two tab
 * switches that pick product or supplier history.
 */
package com.b2b.zngkdt.mvp.hotword.biz;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.listview.ReListView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;
import com.b2b.zngkdt.mvp.productdetail.view.SwitchView;

public interface HotWordView extends BaseInteface {
	
	
	EditText getHotEditText();
	
	
	TextView getSearchAndCancel();
	

	ReListView getReListView();
	
	
	Button getDeleteAll();
	
	
	LinearLayout getHistorySearchLin();
	
	LinearLayout getSearchArea();
	
	SwitchView getTab1();
	
	SwitchView getTab2();
	
	
	LinearLayout getHistorySearchNoHistory();

}
