/*
 * Displays one specification group: a title plus its values as ChoiceAttView chips wrapped into
 * horizontal rows. loadData clears the previous rows, sets the title, then places chips left to
 * right while summing each chip's text-view width, and starts a new row once the running total
 * would exceed the screen width held in constact.mAppInfo. Finished rows collect in linView and
 * are added to the container in order. The chips are built with the AC that is passed in or
 * created from the context.
 */
package com.b2b.zngkdt.mvp.productdetail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.choiceattview.ChoiceAttView;
import com.b2b.zngkdt.mvp.productdetail.model.SpeciArray;
import com.b2b.zngkdt.mvp.productdetail.model.SpeciSpeciValue;

import java.util.ArrayList;
import java.util.List;

public class SpeciView extends LinearLayout {

    private LinearLayout layout;

    private LinearLayout product_detail_choice_att_speci_layout_lin;
    private TextView product_detail_choice_att_speci_layout_text;

    private List<LinearLayout> linView;
    private AC ac;

    /**
     * loadData needs ac to build its lines and chips; the layout constructors make it from their
     * context.
     */
    public SpeciView(AC ac) {
        super(ac.getContext());
        this.ac = ac;
        // With this view as the root, View.inflate attaches the layout and returns this view, so
        // layout refers to this view itself and init searches its children.
        layout = (LinearLayout) View.inflate(ac.getContext(),
                getChildViewLayoutId(), this);
        init();
    }


    public SpeciView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views created from XML have no activity to hand, so the AC is built from the context
        // alone with this view as its root.
        ac = new AC(context, null, this);
        layout = (LinearLayout) View.inflate(context, getChildViewLayoutId(), this);
        init();
    }

    @SuppressLint("NewApi")
    public SpeciView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ac = new AC(context, null, this);
        layout = (LinearLayout) View.inflate(context, getChildViewLayoutId(), this);
        init();
    }

    private void init() {
        product_detail_choice_att_speci_layout_lin = (LinearLayout) layout.findViewById(R.id.product_detail_choice_att_speci_layout_lin);
        product_detail_choice_att_speci_layout_text = (TextView) layout.findViewById(R.id.product_detail_choice_att_speci_layout_text);
    }


    /**
     * A subclass may supply another layout, but it must contain both ids that init looks up, or
     * those fields stay null and loadData fails.
     */
    protected int getChildViewLayoutId() {
        return R.layout.product_detail_choice_att_speci_layout;
    }


    /**
     * 加载规格数据
     *
     * @param mquerySpeciArray
     */
    public void loadData(SpeciArray mquerySpeciArray) {
        product_detail_choice_att_speci_layout_lin.removeAllViews();
        product_detail_choice_att_speci_layout_text.setText(mquerySpeciArray.getSpeciName());
        // linView is reused across calls; clearing it keeps rows from an earlier load from being
        // added again.
        if (linView == null) {
            linView = new ArrayList<LinearLayout>();
        } else {
            linView.clear();
        }
        float width = 0;
        LinearLayout lin = new LinearLayout(ac.getContext());
        lin.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        lin.setOrientation(LinearLayout.HORIZONTAL);
        for (SpeciSpeciValue speciValue : mquerySpeciArray.getSpeciValue()) {
            ChoiceAttView mChoiceAttView = new ChoiceAttView(ac);
            mChoiceAttView.setObject(speciValue);
            width += mChoiceAttView.getTextViewWidth();
            // Example with a 720 screen width and chips 300, 300 and 200 wide: the totals run 300,
            // 600, then 900, which exceeds 720, so row one closes with two chips, width restarts
            // at 200 and the third chip opens row two. If a first chip alone exceeds the width,
            // the still-empty row is closed before that chip gets its own row.
            if (constact.mAppInfo.getWidth() < width) {
                linView.add(lin);
                width = mChoiceAttView.getTextViewWidth();
                lin = new LinearLayout(ac.getContext());
                lin.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                lin.setOrientation(LinearLayout.HORIZONTAL);
            }
            lin.addView(mChoiceAttView);
        }
        // The row being filled is always added at the end, so an empty value list still leaves one
        // empty row under the title.
        linView.add(lin);
        for (LinearLayout linn : linView) {
            product_detail_choice_att_speci_layout_lin.addView(linn);
        }
    }


}
