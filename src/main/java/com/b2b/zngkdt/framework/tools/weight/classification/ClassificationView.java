/*
 * Label chip inflated from the history text layout. setText fills it, and getTextViewWidth reports
 * its measured width plus 20 pixels. The constructor stores the host activity's own intent, and
 * taps on the label are routed to onClick.
 */
package com.b2b.zngkdt.framework.tools.weight.classification;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;

public class ClassificationView extends LinearLayout implements View.OnClickListener {


    private TextView text;
    private AC ac;
    private Intent mIntent;

    public ClassificationView(AC ac) {
        super(ac.getContext());
        this.ac = ac;
        mIntent = ac.getActivity().getIntent();
        initView(ac.getContext());
    }


    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.history_textview_layout, this, true);
        text = (TextView) findViewById(R.id.histroy_textview_layout_text);
        text.setOnClickListener(this);

    }

    public void setText(String str) {
        text.setText(str);
    }

    public int getTextViewWidth() {
        this.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        return this.getMeasuredWidth() + 20;
    }

    /**
     * Empty handler, so a tap on the label has no effect.
     */
    @Override
    public void onClick(View v) {
    }


}
