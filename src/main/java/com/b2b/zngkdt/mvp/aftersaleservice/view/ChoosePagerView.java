/*
 * Popup that lets the user pick one of num pages on a wheel and reports the chosen page number,
 * counted from 1. The constructor stores num and then fills the wheel with labels, and each wheel
 * change updates position. The confirm button closes the popup and passes position to the
 * registered ChangeData. Cancel, or releasing a touch above the list container, only closes it.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.view;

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

/**
 * 申请售后服务/选择页数
 * 
 */
public class ChoosePagerView extends BasePopupWindow implements OnWheelChangedListener
{

    private TextView cancel, ok;
    private WheelView typeWheel;
    private ChangeData onChangeData;
    private int num;
    private String[] strings;
    /**
     * Page number counted from 1; it starts at 1, so confirming without scrolling reports the
     * first page.
     */
    private int position = 1;

    public ChoosePagerView(AC ac, int num)
    {
        super(ac, R.layout.after_sale_service_plan_choose_pager_layout);
        // num must be stored before initData because it sizes the label array, and a negative num
        // makes that allocation throw NegativeArraySizeException; initData also dereferences
        // typeWheel, so initView's lookup must already have run.
        this.num = num;
        initData();
    }

    @Override
    protected void initView(final View parent)
    {
        cancel = (TextView) parent.findViewById(R.id.after_sale_service_plan_choose_layout_close);
        ok = (TextView) parent.findViewById(R.id.after_sale_service_plan_choose_layout_essue);
        typeWheel = (WheelView) parent.findViewById(R.id.after_sale_service_plan_choose_layout_data);
        typeWheel.setVisibleItems(7);
        parent.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // A touch counts as outside when it is above the top edge of the container holding
                // the wheel and buttons; returning true consumes every touch on the root.
                int height = parent.findViewById(R.id.after_sale_service_plan_choose_layout_lin).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y < height)
                    {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void bindComponentEvent()
    {
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        typeWheel.addChangingListener(this);
    }

    @Override
    protected void initData()
    {

        strings = new String[num];
        for (int i = 0; i < num; i++)
        {
            // Labels count from 1: with num 3 the wheel shows 第 1 页, 第 2 页, 第 3 页, and num 0 gives
            // an empty wheel.
            strings[i] = "第 " + (i + 1) + " 页";
        }
        typeWheel.setViewAdapter(new ArrayWheelAdapter<String>(ac.getContext(), strings));
    }

    @Override
    protected void onClickEvent(View view)
    {
        switch (view.getId())
        {
        case R.id.after_sale_service_plan_choose_layout_close:
            dismiss();
            break;
        case R.id.after_sale_service_plan_choose_layout_essue:
            dismiss();
            if (onChangeData != null)
            {
                onChangeData.onChange(position);
            }
            break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        // Wheel indexes start at 0, so index 2 becomes page 3.
        position = newValue + 1;
    }

    public void setOnChangeData(ChangeData onChangeData)
    {
        this.onChangeData = onChangeData;
    }
}
