/*
 * Shows four ad-slot items in a horizontal list with a top view. loadMainActivityData calls
 * hideAll and hides the top view first. Only for a list of exactly four items does it call
 * showAll, set the height, show the top view with its background, and install a new myAdapter
 * built from the list along with the caller's item-click listener.
 */
package com.b2b.zngkdt.mvp.activity.ActivityViewStyle;

import android.view.View;
import android.widget.AdapterView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.listview.HorizontalListView;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.parent.ActivityViewStyle;
import com.b2b.zngkdt.mvp.activity.adapter.myAdapter;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendArray;

import java.util.List;

public class ActivityViewStyleTwo extends ActivityViewStyle {

    private List<queryRecommendArray> recommendList;
    private View top_view;
    private HorizontalListView mHorizontalListView;

    public ActivityViewStyleTwo(AC ac) {
        super(ac, R.layout.zng_activity_view_two);
    }

    @Override
    public void initView() {
        mHorizontalListView = (HorizontalListView) super
                .findViewById(R.id.zng_activity_two_content);
        top_view = findViewById(R.id.zng_activity_two_top_view);
        // The horizontal list serves as both the content view and widthHeightParamView.
        widthHeightParamView = findViewById(R.id.zng_activity_two_content);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void setTopView(int... param) {

    }

    /**
     * @param recommendList 从广告位接口得到的实体类
     */
    public void loadMainActivityData(List<queryRecommendArray> recommendList,
                                     AdapterView.OnItemClickListener onItemClickListener) {
        hideAll();
        top_view.setVisibility(View.GONE);
        this.recommendList = recommendList;
        if (recommendList == null || recommendList.size() == 0) {

        } else {
            // Any other size, such as three or five, ends the call after hideAll, and the adapter
            // from an earlier qualifying call stays attached.
            if (recommendList.size() == 4) {
                showAll();
                int height = AutoCalculationHeight(0f, 188, 188, 4);
                setViewParam(height);
                top_view.setVisibility(View.VISIBLE);
                top_view.setBackgroundResource(R.mipmap.zs_2);
                // A new adapter is created on every qualifying call rather than updating the
                // previous one.
                myAdapter adapter = new myAdapter(ac.getContext(), recommendList);
                mHorizontalListView.setAdapter(adapter);
                // The listener's position argument is the clicked row's position in this adapter.
                mHorizontalListView.setOnItemClickListener(onItemClickListener);
            }
        }
    }

    @Override
    public void setNotifView() {
        invalidate();
    }

}
