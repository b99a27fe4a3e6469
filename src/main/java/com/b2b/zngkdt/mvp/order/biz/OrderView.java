/*
 * View contract that the order-list presenter drives. Through these getters it reads the
 * select-all checkbox and updates the list, the bottom price and count texts, the pay button, the
 * bottom bar and the empty-state layout.
 */
package com.b2b.zngkdt.mvp.order.biz;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface OrderView extends BaseInteface{

    XRecyclerView getListView();

    CheckBox getOrderCheckBox();

    TextView getorder_layout_bottom_price();

    TextView getorder_layout_bottom_num();

    Button getorder_layout_gopay();

    RelativeLayout getBottom();

    LinearLayout getLinearLayout();

    Button getGoButton();

}
