/*
 * Fills the shop page's carousel and three-image booth from a shop query response. The constructor
 * appends one.get(0) and seven.get(0) to the banner layout, looks up the top logo, name and
 * callout views that the getters return, and then creates the presenter. startActivity stores the
 * response and calls initView, which sorts items by location and binds both booth views. Every
 * image click passes that item's product number to the presenter's loadData.
 */
package com.b2b.zngkdt.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.imageview.CircleImageView;
import com.b2b.zngkdt.framework.tools.weight.viewpager.autoviewpager.CarouseViewPager;
import com.b2b.zngkdt.mvp.activity.activitystyle.ActivityStyle;
import com.b2b.zngkdt.mvp.activity.biz.SellerActivityManagerView;
import com.b2b.zngkdt.mvp.activity.presenter.SellerActivityManagerPresenter;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryArray;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:店铺页展位管理，按位置填充轮播和三图展位<br>
 */
public class SellerActivityManager extends ActivityManager implements SellerActivityManagerView{
    private View view;
    private sellerShopQueryJson msellerShopQueryJson;
    /**
     * This list is reused across loads. The carousel listener reads the same list at click time,
     * so clearing and refilling it keeps clicks aligned with the newest data.
     */
    private List<sellerShopQueryArray> listImgOne;
    /**
     * Each of these holds one item, for locations 2, 3 and 4 in turn. They feed the left top, left
     * bottom and right images of seven.get(0).
     */
    private sellerShopQueryArray listImgSevenOne;
    private sellerShopQueryArray listImgSevenTwo;
    private sellerShopQueryArray listImgSevenThree;
    private CircleImageView seller_activity_top_layout_logo;
    private TextView seller_activity_top_layout_shopName;
    private ImageView seller_activity_top_layout_callout;
    private SellerActivityManagerPresenter mSellerActivityManagerPresenter;

    /**
     * addView needs the inherited one and seven lists to hold a view each when super returns. The
     * presenter is created only after the views are in place.
     */
    public SellerActivityManager(View view, AC activityContext, ActivityStyle... style) {
        super(activityContext, style);
        this.view = view;
        addView();
        mSellerActivityManagerPresenter = new SellerActivityManagerPresenter(activityContext,this);

    }

    /**
     * description:添加展位视图并获取顶部控件<br>
     **/
    private void addView() {
        ((LinearLayout) view.findViewById(R.id.seller_activity_top_layout_banner)).addView(one.get(0));
        ((LinearLayout) view.findViewById(R.id.seller_activity_top_layout_banner)).addView(seven.get(0));
        seller_activity_top_layout_logo= (CircleImageView) view.findViewById(R.id.seller_activity_top_layout_logo);
        seller_activity_top_layout_shopName= (TextView) view.findViewById(R.id.seller_activity_top_layout_showName);
        seller_activity_top_layout_callout= (ImageView) view.findViewById(R.id.seller_activity_top_layout_callout);
    }

    /**
     * description:加载店铺数据并刷新展位<br>
     **/
    public SellerActivityManager startActivity(sellerShopQueryJson msellerShopQueryJson) {
        // Runs before the new response is stored and bound.
        hideAll();
        this.msellerShopQueryJson = msellerShopQueryJson;
        initView();
        return this;
    }

    /**
     * A response must already be stored, with non-null data and array, because the loop reads them
     * without checks.
     */
    private void initView(){
        // The list is created only on the first load. Every later load clears it, so carousel
        // items from the previous response do not pile up.
        if (listImgOne == null) {
            listImgOne = new ArrayList<>();
        }
        listImgOne.clear();
        listImgSevenOne = null;
        listImgSevenTwo = null;
        listImgSevenThree = null;

        // 位置 1 进轮播，位置 2-4 对应三图展位
        for (int i =0;i<msellerShopQueryJson.getData().getArray().size();i++){
            // Every location "1" item joins the carousel in response order. For locations 2 to 4
            // the last matching item wins. Those fields are reset on each load, so a location missing
            // from a new response holds no item.
            if (msellerShopQueryJson.getData().getArray().get(i).getLocation().equals("1")){
                listImgOne.add(msellerShopQueryJson.getData().getArray().get(i));
            }
            if (msellerShopQueryJson.getData().getArray().get(i).getLocation().equals("2")){
                listImgSevenOne = msellerShopQueryJson.getData().getArray().get(i);
            }
            if (msellerShopQueryJson.getData().getArray().get(i).getLocation().equals("3")){
                listImgSevenTwo = msellerShopQueryJson.getData().getArray().get(i);
            }
            if (msellerShopQueryJson.getData().getArray().get(i).getLocation().equals("4")){
                listImgSevenThree = msellerShopQueryJson.getData().getArray().get(i);
            }
        }
        // The carousel position indexes listImgOne, which keeps location 1 items in response
        // order.
        one.get(0).loadSellerActivityView(listImgOne, new CarouseViewPager.onClick() {
            @Override
            public void onClick(int position) {
                mSellerActivityManagerPresenter.loadData(listImgOne.get(position).getProductNO());
            }
        });

        // Any of the three slots may be null when no item had that location, and they are passed
        // on as they are.
        seven.get(0).loadSellerActivityView(listImgSevenOne, listImgSevenTwo, listImgSevenThree, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image id decides which slot is read at click time, and clicks from other
                // views are ignored.
                switch (v.getId()){
                    case R.id.zng_activity_seven_left_top_image:
                        mSellerActivityManagerPresenter.loadData(listImgSevenOne.getProductNO());
                        break;
                    case R.id.zng_activity_seven_left_bottom_image:
                        mSellerActivityManagerPresenter.loadData(listImgSevenTwo.getProductNO());
                        break;
                    case R.id.zng_activity_seven_right_image:
                        mSellerActivityManagerPresenter.loadData(listImgSevenThree.getProductNO());
                        break;
                }
            }
        });
    }

    /**
     * These getters return the same view instances that addView found once at construction.
     */
    public TextView getSeller_activity_top_layout_shopName() {
        return seller_activity_top_layout_shopName;
    }

    public CircleImageView getSeller_activity_top_layout_logo() {
        return seller_activity_top_layout_logo;
    }

    public ImageView getSeller_activity_top_layout_callout() {
        return seller_activity_top_layout_callout;
    }
}
