/*
 * Bottom popup whose wheel lists the names of the buyer categories in a buyerBuyerCateJson. As the
 * wheel turns, it tracks the selected category object, not just its name. The confirm button
 * dismisses the popup and hands that object to the ChangeData callback if one is set; cancel only
 * dismisses. A release above the options panel also dismisses. The wheel is filled only after the
 * JSON is stored, which happens after the base constructor.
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
import com.b2b.zngkdt.mvp.login.model.buyerBuyerCateArray;
import com.b2b.zngkdt.mvp.login.model.buyerBuyerCateJson;

public class ShopTypeP extends BasePopupWindow implements OnWheelChangedListener {

    private WheelView typeWheel;
    private ChangeData onChangeData;// 回调接口
    private TextView ok, cancel; // 确定,取消按钮
    private buyerBuyerCateArray array;

    private buyerBuyerCateJson mbuyerBuyerCateJson;


    public ShopTypeP(AC ac, buyerBuyerCateJson mbuyerBuyerCateJson) {
        super(ac, R.layout.shop_type_choice_layout);
        this.mbuyerBuyerCateJson = mbuyerBuyerCateJson;

        // initData runs here rather than in a base hook because mbuyerBuyerCateJson is only
        // assigned after super returns. Calling it earlier would read a null field.
        initData();
    }

    @Override
    protected void initView(final View parent) {


        cancel = (TextView) parent.findViewById(R.id.shop_type_choice_layout_close);
        ok = (TextView) parent.findViewById(R.id.shop_type_choice_layout_essue);
        typeWheel = (WheelView) parent.findViewById(R.id.shop_type_choice_layout_data);

        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release with y at or below the options panel's top is ignored, and only one
                // above it dismisses. Returning true consumes every touch on the root.
                int height = parent.findViewById(R.id.shop_type_choice_layout_lin).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        ShopTypeP.this.dismiss();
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
        typeWheel.setVisibleItems(7);
    }

    @Override
    protected void initData() {
        String[] strings = new String[mbuyerBuyerCateJson.getData().getArray().size()];
        // The default selection is the first category, so confirm works without scrolling. The
        // list must be non-empty, since get(0) throws on an empty one.
        array = (buyerBuyerCateArray) mbuyerBuyerCateJson.getData().getArray().get(0);
        for (int i = 0; i < mbuyerBuyerCateJson.getData().getArray().size(); i++) {
            strings[i] = ((buyerBuyerCateArray) mbuyerBuyerCateJson.getData().getArray().get(i)).getName();
        }
        typeWheel.setViewAdapter(new ArrayWheelAdapter<String>(ac.getContext(), strings));
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.shop_type_choice_layout_close:
                dismiss();
                break;
            case R.id.shop_type_choice_layout_essue:
                dismiss();
                if (onChangeData != null) {
                    onChangeData.onChange(array);
                }
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the wheel index, which matches the list index because the names were added
        // in list order.
        array = (buyerBuyerCateArray) mbuyerBuyerCateJson.getData().getArray().get(newValue);
    }

    /**
     * 回调接口
     */

    public void setOnChangeData(ChangeData onChangeData) {
        this.onChangeData = onChangeData;
    }


}
