/*
 * Fills the home page's booth views from a recommendation response and a hot-brand response. The
 * constructor attaches the inherited booth views to two layouts and then creates the presenter.
 * startActivity loads hot brands, checks the recommendation response, sorts its items by sort
 * value, groups them in the map under keys "1" to "7", and binds each group to one booth view.
 * Every click on a recommendation item ends in BoothJudemengControl, which picks a presenter
 * method by the item's type. The map, the two stored responses and the presenter persist between
 * calls, and only a response that passes the check rebuilds the map.
 */
package com.b2b.zngkdt.mvp.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.framework.tools.weight.viewpager.autoviewpager.CarouseViewPager;
import com.b2b.zngkdt.mvp.activity.ActivityViewStyle.ActivityViewStyleZero;
import com.b2b.zngkdt.mvp.activity.activitystyle.ActivityStyle;
import com.b2b.zngkdt.mvp.activity.biz.MainActivityView;
import com.b2b.zngkdt.mvp.activity.presenter.MainActivityPresenter;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandArray;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendArray;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:首页展位管理，按推荐位分组并填充各展位视图<br>
 */
public class MainActivityManager extends ActivityManager implements MainActivityView {

    //展位分组键
    private final String BOOTH_0 = "1";
    /**
     * Group keys "1" to "7". BoothJudgment(queryRecommendJson) folds the response's recommend IDs
     * "1" to "14" into these seven keys, and BoothJudgment() binds each key to one booth view.
     */
    private final String BOOTH_1 = "2";
    private final String BOOTH_2 = "3";
    private final String BOOTH_3 = "4";
    private final String BOOTH_4 = "5";
    private final String BOOTH_5 = "6";
    private final String BOOTH_6 = "7";

    private View view;
    /**
     * Maps a booth key to that booth's items, which are in ascending sort order because sorting
     * runs before grouping. An invalid response returns before the map is cleared, so the previous
     * groups stay in place.
     */
    private Map<String, List<queryRecommendArray>> map = new HashMap<>();
    /**
     * Holds the last recommendation response given to startActivity, stored even when it then
     * fails the check.
     */
    private queryRecommendJson mTexmpQueryRecommendJson;
    private MainActivityPresenter mMainActivityPresenter;
    /**
     * The hot-brand click listener reads this field at click time, so a later startActivity
     * changes which array a grid click indexes.
     */
    private queryHotBrandJson mqueryHotBrandJson;

    /**
     * addView runs first and reads the inherited view lists, so when super returns, one and three
     * must hold at least two views each and zero, two, four and five at least one each.
     */
    public MainActivityManager(View view, AC activityContext, ActivityStyle... style) {
        super(activityContext, style);
        this.view = view;
        addView();
        mMainActivityPresenter = new MainActivityPresenter(activityContext, this);


    }

    /**
     * description:把各展位视图添加到页面布局<br>
     **/
    private void addView() {

        ((LinearLayout) view.findViewById(R.id.main_activity_top_layout_banner)).addView(one.get(0));
        ((LinearLayout) view.findViewById(R.id.main_activity_top_layout_gv)).addView(zero.get(0));
        ((LinearLayout) view.findViewById(R.id.main_activity_top_layout_gv)).addView(two.get(0));
        ((LinearLayout) view.findViewById(R.id.main_activity_top_layout_gv)).addView(three.get(0));
        ((LinearLayout) view.findViewById(R.id.main_activity_top_layout_gv)).addView(four.get(0));
        ((LinearLayout) view.findViewById(R.id.main_activity_top_layout_gv)).addView(five.get(0));
        ((LinearLayout) view.findViewById(R.id.main_activity_top_layout_gv)).addView(three.get(1));
        ((LinearLayout) view.findViewById(R.id.main_activity_top_layout_gv)).addView(one.get(1));
    }

    /**
     * description:加载首页数据，推荐数据无效时返回 null<br>
     **/
    public MainActivityManager startActivity(queryRecommendJson mqueryRecommendJson, queryHotBrandJson mqueryHotBrandJson) {
        // Runs before the validity check, so it takes effect even when the method returns null.
        hideAll();
        mTexmpQueryRecommendJson = mqueryRecommendJson;
        this.mqueryHotBrandJson = mqueryHotBrandJson;

        // Hot brands load before the recommendation check, so the brand booth is filled even when
        // this method returns null.
        setHotPinpaiJsonView();
        // A null return means nothing was sorted, grouped or bound. A response counts as invalid
        // when it is null, its code is not is200, or its array is null or empty. getData() is read
        // without a null check, so a 200 response must carry data.
        if (mTexmpQueryRecommendJson == null || !mTexmpQueryRecommendJson.getCode().equals(constact.code.is200) || mTexmpQueryRecommendJson.getData().getArray() == null || mTexmpQueryRecommendJson.getData().getArray().size() == 0) {
            return null;
        }
        // Sorting must precede grouping: grouping appends in list order, which keeps each booth's
        // items in ascending sort order.
        BoothJudgmentSort(mTexmpQueryRecommendJson);
        //把返回数据来做分类处理
        BoothJudgment(mTexmpQueryRecommendJson);
        //根据分类,增加轮播itme
        BoothJudgment();
        return this;
    }

    /**
     * description:接口返回条目按 sort 升序排列（选择排序）<br>
     **/
    private void BoothJudgmentSort(queryRecommendJson mqueryRecommendJson) {

        // Selection sort from the end. Despite its name, min ends on the index of the largest sort
        // value in 0..i, which is swapped into position i. With sorts [3,1,2], i=2 finds 3 at
        // index 0 and gives [2,1,3]; i=1 finds 2 at index 0 and gives [1,2,3].
        for (int i = mqueryRecommendJson.getData().getArray().size() - 1; i > 0; i--) {
            int min = i;
            for (int j = i - 1; j >= 0; j--) {
                // The strict comparison keeps the current pick on ties, so items with equal sort
                // values may change relative order. Items are reordered in place through
                // getArray().set.
                if (mqueryRecommendJson.getData().getArray().get(min).getSort() < mqueryRecommendJson.getData().getArray().get(j).getSort())
                    min = j;
            }
            if (i != min) {
                queryRecommendArray temp = mqueryRecommendJson.getData().getArray().get(i);
                mqueryRecommendJson.getData().getArray().set(i, mqueryRecommendJson.getData().getArray().get(min));
                mqueryRecommendJson.getData().getArray().set(min, temp);
            }
        }
    }

    /**
     * Shows one built-in mall image in four.get(0); a click at any position leads to goCompany.
     */
    public void setCompany() {
        four.get(0).loadMainActivityData2(Arrays.asList(R.mipmap.mall), new CarouseViewPager.onClick() {
            @Override
            public void onClick(int position) {
                mMainActivityPresenter.goCompany();
            }
        });
    }

    /**
     * Must run after mqueryHotBrandJson is set, as startActivity does. The whole response goes to
     * zero.get(0) with no validity check here.
     */
    public void setHotPinpaiJsonView() {


        zero.get(0).loadData(mqueryHotBrandJson);
        zero.get(0).setOnItemClick(new ActivityViewStyleZero.OnItemClick() {
            @Override
            public void OnClick(int position, View view) {
                // A click from the grid uses position as an index into the hot-brand array. A
                // click reported with a LinearLayout opens the full brand list, and any other view
                // is ignored.
                if (view instanceof ReGridView)
                    mMainActivityPresenter.goProductBrand(mqueryHotBrandJson.getData().getArray().get(position));
                else if (view instanceof LinearLayout)
                    mMainActivityPresenter.goMoreBrand();

            }
        });

    }

    /**
     * description:按推荐位 ID 分类到各展位集合<br>
     **/
    public void BoothJudgment(queryRecommendJson mqueryRecommendJson) {
        // Clearing first keeps groups from an earlier response out of this one.
        map.clear();
        for (int i = 0; i < mqueryRecommendJson.getData().getArray().size(); i++) {

            queryRecommendArray m = mqueryRecommendJson.getData().getArray().get(i);
            // Recommend ID "1" goes to key "1"; "2" to "5" go to "2"; "6" and "7" to "3"; "8" to
            // "4"; "9" to "11" to "5"; "12" and "13" to "6"; "14" to "7". Other IDs are dropped.
            // Keys such as 3+"" are the same strings as BOOTH_2 to BOOTH_6.
            if (m.getRecommendID().equals(BOOTH_0)) {
                if (map.get(BOOTH_0) == null)
                    map.put(BOOTH_0, new ArrayList<queryRecommendArray>());
                map.get(BOOTH_0).add(m);
            } else if (m.getRecommendID().equals(BOOTH_1)) {
                if (map.get(BOOTH_1) == null)
                    map.put(BOOTH_1, new ArrayList<queryRecommendArray>());
                map.get(BOOTH_1).add(m);

            } else if (m.getRecommendID().equals(BOOTH_2)) {
                if (map.get(BOOTH_1) == null)
                    map.put(BOOTH_1, new ArrayList<queryRecommendArray>());
                map.get(BOOTH_1).add(m);

            } else if (m.getRecommendID().equals(BOOTH_3)) {
                if (map.get(BOOTH_1) == null)
                    map.put(BOOTH_1, new ArrayList<queryRecommendArray>());
                map.get(BOOTH_1).add(m);
            } else if (m.getRecommendID().equals(BOOTH_4)) {
                if (map.get(BOOTH_1) == null)
                    map.put(BOOTH_1, new ArrayList<queryRecommendArray>());
                map.get(BOOTH_1).add(m);
            } else if (m.getRecommendID().equals(BOOTH_5)) {
                if (map.get(3 + "") == null)
                    map.put(3 + "", new ArrayList<queryRecommendArray>());
                map.get(3 + "").add(m);
            } else if (m.getRecommendID().equals(BOOTH_6)) {
                if (map.get(3 + "") == null)
                    map.put(3 + "", new ArrayList<queryRecommendArray>());
                map.get(3 + "").add(m);
            } else if (m.getRecommendID().equals("8")) {
                if (map.get(4 + "") == null)
                    map.put(4 + "", new ArrayList<queryRecommendArray>());
                map.get(4 + "").add(m);
            } else if (m.getRecommendID().equals("9")) {
                if (map.get(5 + "") == null)
                    map.put(5 + "", new ArrayList<queryRecommendArray>());
                map.get(5 + "").add(m);
            } else if (m.getRecommendID().equals("10")) {
                if (map.get(5 + "") == null)
                    map.put(5 + "", new ArrayList<queryRecommendArray>());
                map.get(5 + "").add(m);
            } else if (m.getRecommendID().equals("11")) {
                if (map.get(5 + "") == null)
                    map.put(5 + "", new ArrayList<queryRecommendArray>());
                map.get(5 + "").add(m);
            } else if (m.getRecommendID().equals("12")) {
                if (map.get(6 + "") == null)
                    map.put(6 + "", new ArrayList<queryRecommendArray>());
                map.get(6 + "").add(m);
            } else if (m.getRecommendID().equals("13")) {
                if (map.get(6 + "") == null)
                    map.put(6 + "", new ArrayList<queryRecommendArray>());
                map.get(6 + "").add(m);
            } else if (m.getRecommendID().equals("14")) {
                if (map.get(7 + "") == null)
                    map.put(7 + "", new ArrayList<queryRecommendArray>());
                map.get(7 + "").add(m);
            }
        }
    }

    /**
     * description: 根据分类条目添加页面内容<br>
     **/
    public void BoothJudgment() {
        // Each key drives a different view, so HashMap iteration order does not matter. A booth
        // whose IDs had no items has no key, so its view is not loaded in this pass. Each listener
        // captures its final entry and reads that entry's list at click time.
        if (map.size() != 0)
            for (final Map.Entry<String, List<queryRecommendArray>> entry : map.entrySet()) {
                LogUtil.log(entry.getKey() + "============" + entry.getValue());
                if (entry.getKey().equals(BOOTH_0)) {
                    // The carousel position indexes the group list directly.
                    one.get(0).loadActivityView(entry.getValue(), new CarouseViewPager.onClick() {
                        @Override
                        public void onClick(int position) {
                            BoothJudemengControl(entry.getValue().get(position));
                        }
                    });
                } else if (entry.getKey().equals(BOOTH_1)) {
                    // two.get(0) receives the merged items of recommend IDs 2 to 5, and the grid
                    // position indexes that list.
                    two.get(0).loadMainActivityData(entry.getValue(), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            BoothJudemengControl(entry.getValue().get(position));

                        }
                    });
                } else if (entry.getKey().equals(BOOTH_2)) {
                    // The left image opens item 0 and the right image opens item 1, so a click on
                    // the right image requires a group of at least two items.
                    three.get(0).loadMainActivityData(entry.getValue(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.zng_activity_three_left_image) {
                                BoothJudemengControl(entry.getValue().get(0));
                            } else if (v.getId() == R.id.zng_activity_three_right_image) {
                                BoothJudemengControl(entry.getValue().get(1));
                            }
                        }
                    });
                } else if (entry.getKey().equals(BOOTH_3)) {
                    four.get(0).loadMainActivityData(entry.getValue(), new CarouseViewPager.onClick() {
                        @Override
                        public void onClick(int position) {
                            BoothJudemengControl(entry.getValue().get(position));
                        }
                    });
                } else if (entry.getKey().equals(BOOTH_4)) {
                    // The left, center and right images map to items 0, 1 and 2 of the group that
                    // merges IDs 9 to 11.
                    five.get(0).loadMainActivityData(entry.getValue(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.zng_activity_five_left_image) {
                                BoothJudemengControl(entry.getValue().get(0));
                            } else if (v.getId() == R.id.zng_activity_five_center_image) {
                                BoothJudemengControl(entry.getValue().get(1));
                            } else if (v.getId() == R.id.zng_activity_five_right_image) {
                                BoothJudemengControl(entry.getValue().get(2));
                            }
                        }
                    });
                } else if (entry.getKey().equals(BOOTH_5)) {
                    // The second three-image view is bound through loadMainActivityData2 with the
                    // same left-to-item-0 and right-to-item-1 rule.
                    three.get(1).loadMainActivityData2(entry.getValue(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.zng_activity_three_left_image) {
                                BoothJudemengControl(entry.getValue().get(0));
                            } else if (v.getId() == R.id.zng_activity_three_right_image) {
                                BoothJudemengControl(entry.getValue().get(1));
                            }
                        }
                    });
                } else if (entry.getKey().equals(BOOTH_6)) {
                    // The second carousel shows the items with recommend ID 14.
                    one.get(1).loadMainActivityData(entry.getValue(), new CarouseViewPager.onClick() {
                        @Override
                        public void onClick(int position) {
                            BoothJudemengControl(entry.getValue().get(position));

                        }
                    });
                }
            }
    }

    /**
     * Routes a clicked item by its type string: each of "1" to "5" calls the matching presenter
     * method, and any other type does nothing. The type must be non-null, because a switch on a
     * String throws on null.
     */
    private void BoothJudemengControl(queryRecommendArray mqueryRecommendArray) {
        switch (mqueryRecommendArray.getType()) {
            case "1":
                mMainActivityPresenter.type1(mqueryRecommendArray);
                break;
            case "2":
                mMainActivityPresenter.type2(mqueryRecommendArray);
                break;
            case "3":
                mMainActivityPresenter.type3(mqueryRecommendArray);
                break;
            case "4":
                mMainActivityPresenter.type4(mqueryRecommendArray);
                break;
            case "5":
                mMainActivityPresenter.type5(mqueryRecommendArray);
                break;
        }
    }

}
