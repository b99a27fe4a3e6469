/*
 * A tab item made of a text label and a separate indicator view, inflated into itself; callers set
 * its text, color, size, indicator visibility and click handler.
 */
package com.b2b.zngkdt.mvp.productdetail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.StringUtil;

/**
 * Tab view
 */
public class SwitchView extends LinearLayout {

    private LinearLayout layout;

    private View view;
    private TextView text;

    public SwitchView(Context context) {
        super(context);
        layout = (LinearLayout) View.inflate(context,
                getChildViewLayoutId(), this);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = (LinearLayout) View.inflate(context, getChildViewLayoutId(), this);
        init();
    }

    @SuppressLint("NewApi")
    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layout = (LinearLayout) View.inflate(context, getChildViewLayoutId(), this);
        init();
    }

    private void init() {
        // The indicator view that setVis shows or hides.
        view = (View) layout.findViewById(R.id.product_detail_switch_layout_view);
        text = (TextView) layout.findViewById(R.id.product_detail_switch_layout_text);
    }


    protected int getChildViewLayoutId() {
        return R.layout.product_detail_switch_layout;
    }


    public void setClickEvent(OnClickListener listen) {
        // View.inflate with this as root returns this view, so the listener covers the whole tab,
        // not only the label.
        layout.setOnClickListener(listen);
    }

    public void setText(String content) {
        // Null or empty content leaves the previous text in place instead of clearing it.
        if (!StringUtil.isNullOrEmpty(content))
            text.setText(content);
    }

    public TextView getText() {
        return text;
    }

    public void setVis(int status) {
        // status takes View.VISIBLE, View.INVISIBLE or View.GONE.
        view.setVisibility(status);
    }

    public void setTextColor(int colorid) {
        // colorid is a color resource id, not a color value; it is resolved through the context's
        // resources.
        text.setTextColor(this.getContext().getResources().getColor(colorid));
    }

    public void setTextSize(int sp) {
        // TextView.setTextSize(float) reads the value as sp.
        text.setTextSize(sp);
    }


}
