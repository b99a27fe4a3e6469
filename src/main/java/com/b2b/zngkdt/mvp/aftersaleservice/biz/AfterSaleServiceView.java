/*
 * Exposes the search input, a text view beside it and their container, the XRecyclerView showing
 * the data, and a text view for the after-sale progress lookup, each handed out as the widget
 * itself.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.biz;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface AfterSaleServiceView extends BaseInteface {
    /**
     * 搜索
     * @return
     */
    EditText getEditText();

    TextView getSearchTextView();

    /**
     * 显示数据
     * @return
     */
    XRecyclerView getXRecyclerView();

    /**
     * 搜索容器
     * @return
     */
    LinearLayout getSearchLin();

    /**
     * 售后进度查询
     * @return
     */
    TextView getAfterSalePlan();

}
