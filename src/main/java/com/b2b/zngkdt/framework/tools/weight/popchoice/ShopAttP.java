/*
 * Bottom popup with a wheel of five fixed shop-type labels. Scrolling the wheel records the
 * selected label and index. The confirm button dismisses the popup and passes both to the
 * ChangeData callback if one was set, while the cancel button only dismisses. A release above the
 * options panel also dismisses the popup.
 */
package com.b2b.zngkdt.framework.tools.weight.popchoice;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.address.addresslink.ArrayWheelAdapter;
import com.b2b.zngkdt.framework.tools.weight.address.addresslink.OnWheelChangedListener;
import com.b2b.zngkdt.framework.tools.weight.address.addresslink.WheelView;
import com.b2b.zngkdt.framework.tools.weight.basepopwindow.BasePopupWindow;
import com.b2b.zngkdt.framework.tools.weight.popchoice.biz.ChangeData;

public class ShopAttP extends BasePopupWindow implements OnWheelChangedListener {

    private WheelView typeWheel;
    private ChangeData onChangeData;// 回调接口
    private TextView ok, cancel; // 确定,取消按钮
    /**
     * Value and position start at the first wheel entry and index 0, which confirm reports if the
     * wheel was never scrolled. Their initializers run after the base constructor, which does not
     * touch them.
     */
    private String Value = "联通门店";
    private String[] strings;
    private int position = 0;


    public ShopAttP(AC ac) {
        super(ac, R.layout.shop_attribute_chioce_layout);
    }

    @Override
    protected void initView(final View parent) {


        cancel = (TextView) parent.findViewById(R.id.shop_attribute_choice_layout_close);
        ok = (TextView) parent.findViewById(R.id.shop_attribute_choice_layout_essue);
        typeWheel = (WheelView) parent.findViewById(R.id.shop_attribute_choice_layout_data);
        typeWheel.setVisibleItems(7);
        // Dismisses on a release whose y lies above the panel's top. With the panel top at 600px,
        // releasing at y=400 closes the popup, while releasing at y=700 leaves it open. Returning
        // true consumes every touch on the root.
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = parent.findViewById(R.id.shop_attribute_choice_layout_lin).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        ShopAttP.this.dismiss();
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void bindComponentEvent() {
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        typeWheel.addChangingListener(this);

        // The list is built in this hook, which the base constructor calls, and onChanged indexes
        // into it by the wheel position.
        strings = new String[]{"联通门店","移动门店","电信门店","综合门店","其它门店"};
        typeWheel.setViewAdapter(new ArrayWheelAdapter<String>(ac.getContext(), strings));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.shop_attribute_choice_layout_close:
                dismiss();
                break;
            case R.id.shop_attribute_choice_layout_essue:
                dismiss();
                if (onChangeData != null) {
                    onChangeData.onChange(Value, position);
                }
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        Value = strings[newValue];
        position = newValue;
    }

    /**
     * 回调接口
     */

    public void setOnChangeData(ChangeData onChangeData) {
        this.onChangeData = onChangeData;
    }


}
