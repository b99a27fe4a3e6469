/*
 * A popup that hosts a four-level address picker with four level tabs, a list of areas and a close
 * button. The view only finds its widgets and routes input. SelectorAddressPresenter loads the
 * areas, fills the list and moves between levels through the ISelectorAddressView methods. When
 * the presenter finishes, it calls mdismiss to close the popup, and onChange hands the chosen
 * entries to the caller's SelectorChange.
 */
package com.b2b.zngkdt.framework.tools.weight.address;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.address.biz.ISelectorAddressView;
import com.b2b.zngkdt.framework.tools.weight.address.biz.SelectorChange;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdArray;
import com.b2b.zngkdt.framework.tools.weight.address.presenter.SelectorAddressPresenter;
import com.b2b.zngkdt.framework.tools.weight.basepopwindow.BasePopupWindow;

import java.util.List;

public class SelectorAddressView extends BasePopupWindow implements ISelectorAddressView {

    private TextView show_popwindow_selector_address_layout_tab1;
    private TextView show_popwindow_selector_address_layout_tab2;
    private TextView show_popwindow_selector_address_layout_tab3;
    private TextView show_popwindow_selector_address_layout_tab4;
    private ListView show_popwindow_selector_address_layout_lv;
    private ImageView show_popwindow_selector_address_layout_close;
    private SelectorAddressPresenter mSelectorAddressPresenter;
    private SelectorChange onSelectorChange;

    public SelectorAddressView(AC activityContext, SelectorChange onSelectorChange,boolean isAddCenter) {
        super(activityContext, R.layout.show_popwindow_selector_address_layout);
        this.onSelectorChange = onSelectorChange;
        // The presenter is built after the superclass constructor, and initData runs only once the
        // presenter exists, because initData calls straight into it.
        mSelectorAddressPresenter = new SelectorAddressPresenter(activityContext, this, isAddCenter);
        initData();
    }

    @Override
    protected void initView(View parent) {
        show_popwindow_selector_address_layout_tab1 = (TextView) parent.findViewById(R.id.show_popwindow_selector_address_layout_tab1);
        show_popwindow_selector_address_layout_tab2 = (TextView) parent.findViewById(R.id.show_popwindow_selector_address_layout_tab2);
        show_popwindow_selector_address_layout_tab3 = (TextView) parent.findViewById(R.id.show_popwindow_selector_address_layout_tab3);
        show_popwindow_selector_address_layout_tab4 = (TextView) parent.findViewById(R.id.show_popwindow_selector_address_layout_tab4);
        show_popwindow_selector_address_layout_lv = (ListView) parent.findViewById(R.id.show_popwindow_selector_address_layout_lv);
        show_popwindow_selector_address_layout_close = (ImageView) parent.findViewById(R.id.show_popwindow_selector_address_layout_close);
        //点击空白处，销毁
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch is compared with the top of the inner panel, and a release above it
                // closes the popup. For example, with the panel top at 400 px, lifting at y = 250
                // dismisses, while lifting at y = 500 does not.
                int height = parent.findViewById(R.id.show_popwindow_selector_address_layout_linview).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event so the root keeps the gesture through to ACTION_UP.
                // If ACTION_DOWN were not consumed, the release would never reach this listener.
                return true;
            }
        });
    }

    @Override
    protected void bindComponentEvent() {
        show_popwindow_selector_address_layout_tab1.setOnClickListener(this);
        show_popwindow_selector_address_layout_tab2.setOnClickListener(this);
        show_popwindow_selector_address_layout_tab3.setOnClickListener(this);
        show_popwindow_selector_address_layout_tab4.setOnClickListener(this);
        show_popwindow_selector_address_layout_close.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts the first area request before wiring list clicks. The click handler reads the
        // level data that this request later fills.
        mSelectorAddressPresenter.initData();
        mSelectorAddressPresenter.setListener();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.show_popwindow_selector_address_layout_close:
                dismiss();
                break;
            case R.id.show_popwindow_selector_address_layout_tab1:
                // Tabs map to levels 0 to 3. setSelect makes that level current and shows its
                // cached list.
                mSelectorAddressPresenter.setSelect(0);
                break;
            case R.id.show_popwindow_selector_address_layout_tab2:
                mSelectorAddressPresenter.setSelect(1);
                break;
            case R.id.show_popwindow_selector_address_layout_tab3:
                mSelectorAddressPresenter.setSelect(2);
                break;
            case R.id.show_popwindow_selector_address_layout_tab4:
                mSelectorAddressPresenter.setSelect(3);
                break;
        }
    }

    @Override
    public TextView getTab1() {
        return show_popwindow_selector_address_layout_tab1;
    }

    @Override
    public TextView getTab2() {
        return show_popwindow_selector_address_layout_tab2;
    }

    @Override
    public TextView getTab3() {
        return show_popwindow_selector_address_layout_tab3;
    }

    @Override
    public TextView getTab4() {
        return show_popwindow_selector_address_layout_tab4;
    }

    @Override
    public ListView getListView() {
        return show_popwindow_selector_address_layout_lv;
    }

    @Override
    public void mdismiss() {
        dismiss();
    }

    @Override
    public void onChange(List<AddressparentIdArray> stringList) {
        // The caller's callback is optional. When it is null, the chosen list is dropped.
        if (onSelectorChange != null) {
            onSelectorChange.onChange(stringList);
        }
    }
}
