/*
 * Shows a grid of hot brands from a brand response, plus a more-brand row, and forwards clicks
 * through the nested OnItemClick callback. loadData calls hideAll and hides the top view first.
 * Only for a non-null response whose code equals constact.code.is200 does it call showAll, show
 * the top view and set a grid adapter over the response's data array. Whatever the response, it
 * then attaches listeners to the grid and the more-brand row. These read the onItemClick field
 * only at click time, so setOnItemClick may be called before or after loadData.
 */
package com.b2b.zngkdt.mvp.activity.ActivityViewStyle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.parent.ActivityViewStyle;
import com.b2b.zngkdt.mvp.activity.adapter.ActivityGridViewAdapter;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandJson;

public class ActivityViewStyleZero extends ActivityViewStyle {

    private ReGridView mReGridView;
    private queryHotBrandJson mqueryHotBrandJson;
    private OnItemClick onItemClick;// 子项目点击事件
    private LinearLayout zng_activity_zero_more_brand;

    public ActivityViewStyleZero(AC ac) {
        super(ac, R.layout.zng_activity_view_zero);
    }

    @Override
    public void initView() {
        mReGridView = (ReGridView) super.findViewById(R.id.zng_activity_zero_content);
        zng_activity_zero_more_brand = (LinearLayout) super.findViewById(R.id.zng_activity_zero_more_brand);
        top_view = super.findViewById(R.id.zng_activity_zero_top_view);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Java picks this empty overload only when the argument's static type is not
     * queryHotBrandJson, for example a reference declared as Object.
     */
    public void loadData(Object object) {

    }

    @Override
    public void setTopView(int... param) {

    }

    /**
     * @param object 从广告位接口得到的实体类
     */
    public void loadData(queryHotBrandJson object) {
        hideAll();
        top_view.setVisibility(View.GONE);
        this.mqueryHotBrandJson = object;
        // A null response or any code other than is200 skips setting the adapter, so the grid
        // keeps whatever adapter an earlier successful call set.
        if (mqueryHotBrandJson == null
                || !mqueryHotBrandJson.getCode().equals(constact.code.is200)) {

        } else {
            showAll();
            top_view.setVisibility(View.VISIBLE);
            top_view.setBackgroundResource(R.mipmap.zs_1);

            ActivityGridViewAdapter activityGridViewAdapter = new ActivityGridViewAdapter(ac,
                    mqueryHotBrandJson.getData().getArray());
            mReGridView.setAdapter(activityGridViewAdapter);
        }
        // The listeners are registered outside the success branch, so clicks are still forwarded
        // after a failed response. Each call replaces the previous listeners with new ones.
        mReGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onItemClick != null) {
                    onItemClick.OnClick(i, mReGridView);
                }
            }
        });
        zng_activity_zero_more_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    // The more-brand row reports position 0, the same as the first grid item, so
                    // the callback must check the view argument to tell them apart.
                    onItemClick.OnClick(0, zng_activity_zero_more_brand);
                }
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * One callback serves both click sources: the grid position with the grid, or 0 with the
     * more-brand row.
     */
    public interface OnItemClick {
        void OnClick(int positon, View view);
    }

    @Override
    public void setNotifView() {
        invalidate();
    }

}
