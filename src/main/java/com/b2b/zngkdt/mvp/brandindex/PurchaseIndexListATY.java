/*
 * Screen listing the partner brands in a ListView with a letter SideBar, serving as the view for
 * PurchaseIndexListPresenter. Setup inflates the layout, builds the shared AC, injects the two
 * annotated views and creates the presenter. initView asks the presenter to load data, and the
 * presenter later fills the list and sidebar through getLV and getSB. The title's back image
 * closes the screen.
 */
package com.b2b.zngkdt.mvp.brandindex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.sidebar.SideBar;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.brandindex.biz.PurchaseIndexListView;
import com.b2b.zngkdt.mvp.brandindex.presenter.PurchaseIndexListPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 *  和公司合作品牌列表页面
 */
public class PurchaseIndexListATY extends BaseActivity implements PurchaseIndexListView
{
    private PurchaseIndexListPresenter mPurchaseIndexListPresenter;
    @ViewInject(R.id.brand_purchase_index_list_layout_lv)
    private ListView brand_purchase_index_list_layout_lv;
    @ViewInject(R.id.brand_purchase_index_list_layout_sidebar)
    private SideBar brand_purchase_index_list_layout_sidebar;
    @Override
    public void setContentLayout()
    {
        view = LayoutInflater.from(this).inflate(R.layout.brand_purchase_index_list_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        // ViewUtils.inject fills the two @ViewInject fields from the inflated layout; the
        // presenter, created last, needs ac from the line above and later reads these views
        // through getLV and getSB.
        ViewUtils.inject(this);
        TAG = getClass().getSimpleName();
        mPurchaseIndexListPresenter = new PurchaseIndexListPresenter(ac, this);
    }
    @Override
    public void dealLogicBeforeInitView()
    {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back)
        .setTitle02("我要进货", getResources().getColor(R.color.title));
    }
    @Override
    public void initView()
    {
        mPurchaseIndexListPresenter.getData();
    }
    @Override
    public void dealLogicAfterInitView()
    {
        // Back image clicks go to onClickEvent, which closes the screen through Autil.finishPager.
        TitleManager.getLeft_Image().setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view)
    {
        switch (view.getId())
        {
        case R.id.title_leftImage:
            Autil.finishPager(this);
            break;
        default:
            break;
        }
    }

    /*  (non-Javadoc)
     * @see com.b2b.zngkdt.mvp.brandindex.biz.PurchaseIndexListView#getLV()
     */
    @Override
    public ListView getLV()
    {
        // Returns the injected list that the presenter fills with brands grouped by letter.
        return brand_purchase_index_list_layout_lv;
    }

    /*  (non-Javadoc)
     * @see com.b2b.zngkdt.mvp.brandindex.biz.PurchaseIndexListView#getSB()
     */
    @Override
    public SideBar getSB()
    {
        return brand_purchase_index_list_layout_sidebar;
    }
}
