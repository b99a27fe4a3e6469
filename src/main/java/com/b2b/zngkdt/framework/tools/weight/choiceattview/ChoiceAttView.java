/*
 * Shows one attribute value as a clickable chip whose color and background reflect its checked and
 * enable flags. setObject must run before the view is shown or clicked, since setStatus and
 * onClick read the stored value. One Intent is reused for every broadcast, with its action and
 * extra rewritten on each click.
 */
package com.b2b.zngkdt.framework.tools.weight.choiceattview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.productdetail.model.SpeciSpeciValue;

/**
 * One selectable attribute value. A click sends a local broadcast with action com.broadcast.onclick
 * carrying the value name.
 */
public class ChoiceAttView extends LinearLayout implements View.OnClickListener {


    private TextView text;
    private AC ac;
    private Intent mIntent;

    private SpeciSpeciValue speciValue;

    public ChoiceAttView(AC ac) {
        super(ac.getContext());
        this.ac = ac;
        initView(ac.getContext());
        mIntent = new Intent();
    }


    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.item_product_detail_choice_att_layout, this, true);
        text = (TextView) findViewById(R.id.item_product_detail_choice_att_layout_text);
        text.setOnClickListener(this);
    }

    public void setObject(SpeciSpeciValue c) {
        this.speciValue = c;
        // The text view is enabled exactly when isEnable() returns false. Android delivers no
        // clicks to a disabled view, so only those values send a broadcast.
        text.setEnabled(!c.isEnable());
        text.setText(c.getSpeciValueName());
        // getIsChecked must not be null, and only the string "1" counts as checked.
        setStatus(c.getIsChecked().equals("1"));
    }

    /**
     * Checked wins over the enable flag: checked gives red. Otherwise, isEnable() false gives the
     * gray drawable and true gives the other gray drawable, both with the same text color.
     */
    private void setStatus(boolean b) {
        if (b) {
            text.setTextColor(getResources().getColor(R.color.custem_red));
            text.setBackgroundResource(R.drawable.product_choice_att_red);
        } else {
            if (!speciValue.isEnable()) {
                text.setTextColor(getResources().getColor(R.color.edittext_left));
                text.setBackgroundResource(R.drawable.product_choice_att_gray);
            } else {
                text.setTextColor(getResources().getColor(R.color.edittext_left));
                text.setBackgroundResource(R.drawable.product_choice_att__enable_gray);
            }
        }
    }


    public int getTextViewWidth() {
        this.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Returns the measured width plus a fixed 20 pixels.
        return this.getMeasuredWidth() + 20;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_product_detail_choice_att_layout_text:
                mIntent.setAction("com.broadcast.onclick");
                mIntent.putExtra("SpeciValueName", speciValue.getSpeciValueName());
                LocalBroadcastManager.getInstance(ac.getContext()).sendBroadcast(mIntent);
                break;
        }
    }


}
