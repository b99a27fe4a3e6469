/*
 * The product list screen, with four tabs, a list and a right-side drawer panel. It follows the
 * same setup as the other list screens and also stores the support FragmentManager in fm, which
 * getFM hands to the presenter and onBackPressed consults. The drawer is locked closed at setup so
 * a swipe cannot open it; closeDrawable and the back key close it. Tab clicks go to the presenter
 * by view id, and tab one is skipped when the presenter's getCurrStatus() returns 0.
 */
package com.b2b.zngkdt.mvp.productlist;

import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivityF;
import com.b2b.zngkdt.mvp.productlist.biz.ProductListView;
import com.b2b.zngkdt.mvp.productlist.presenter.ProductListPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class ProductListATY extends BaseActivityF implements ProductListView {

    @ViewInject(R.id.product_list_lv)
    private XRecyclerView product_list_lv;// 商品列表

    private ProductListPresenter mProductListPresenter;


    @ViewInject(R.id.product_list_drawerLayout)
    private DrawerLayout product_list_drawerLayout;
    @ViewInject(R.id.product_list_drawerLayout_right)
    private FrameLayout product_list_drawerLayout_right;
    @ViewInject(R.id.product_list_text1_re)
    private RelativeLayout product_list_text1_re;
    @ViewInject(R.id.product_list_text1)
    private TextView product_list_text1;
    @ViewInject(R.id.product_list_text2_re)
    private LinearLayout product_list_text2_re;
    @ViewInject(R.id.product_list_text2)
    private TextView product_list_text2;
    @ViewInject(R.id.product_list_text3_re)
    private RelativeLayout product_list_text3_re;
    @ViewInject(R.id.product_list_text3)
    private TextView product_list_text3;
    @ViewInject(R.id.product_list_text3_status_image)
    private ImageView product_list_text3_status_image;

    @ViewInject(R.id.product_list_text4_re)
    private RelativeLayout product_list_text4_re;
    @ViewInject(R.id.product_list_text4)
    private TextView product_list_text4;
    /**
     * Holds the four tab labels in order, so index 0 to 3 are tabs one to four; the presenter
     * reads it through getListTextView.
     */
    private List<TextView> listTextView = new ArrayList<TextView>();

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.product_list_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        Autil.addToMainActivity(activity);
        // fm is set here, so getFM and onBackPressed depend on setContentLayout having run.
        fm = getSupportFragmentManager();

    }

    @Override
    public void dealLogicBeforeInitView() {
        // The tab list is filled before the presenter is constructed, so it is already complete by
        // the time the presenter exists.
        initTextViewToList();
        mProductListPresenter = new ProductListPresenter(ac, this);
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open, but code can still
        // open it with openDrawer.
        product_list_drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void initView() {
        mProductListPresenter.initUI();
        mProductListPresenter.setListListener();
        mProductListPresenter.setDrawableListener();
    }

    @Override
    public void dealLogicAfterInitView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.product_list_text1_re:
                if (mProductListPresenter.getCurrStatus() != 0)
                    mProductListPresenter.tab1();
                break;
            case R.id.product_list_text2_re:
                mProductListPresenter.tab2();
                break;
            case R.id.product_list_text3_re:
                mProductListPresenter.tab3();
                break;
            // Tab four is forwarded on every tap, with no status check.
            case R.id.product_list_text4_re:
                mProductListPresenter.tab4();
                break;
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            default:
                break;
        }
    }

    private void initTextViewToList() {
        listTextView.clear();
        listTextView.add(product_list_text1);
        listTextView.add(product_list_text2);
        listTextView.add(product_list_text3);
        listTextView.add(product_list_text4);
        product_list_text1_re.setOnClickListener(this);
        product_list_text2_re.setOnClickListener(this);
        product_list_text3_re.setOnClickListener(this);
        product_list_text4_re.setOnClickListener(this);
    }

    /**
     * Closes every open drawer; it is public so code holding this activity can dismiss the side
     * panel.
     */
    public void closeDrawable() {
        product_list_drawerLayout.closeDrawers();
    }

    @Override
    public FragmentManager getFM() {
        return fm;
    }

    @Override
    public XRecyclerView getListView() {
        return product_list_lv;
    }

    @Override
    public TextView getTextViewOne() {
        return product_list_text1;
    }

    @Override
    public TextView getTextViewTwo() {
        return product_list_text2;
    }

    @Override
    public TextView getTextViewThree() {
        return product_list_text3;
    }

    @Override
    public ImageView getImageViewThree() {
        return product_list_text3_status_image;
    }

    @Override
    public TextView getTextViewFour() {
        return product_list_text4;
    }

    @Override
    public List<TextView> getListTextView() {
        return listTextView;
    }

    @Override
    public DrawerLayout getDrawer() {
        return product_list_drawerLayout;
    }

    @Override
    public FrameLayout getDrawerContent() {
        // This is the right-side panel that onBackPressed checks with isDrawerOpen.
        return product_list_drawerLayout_right;
    }

    @Override
    public void onBackPressed() {
        int count = fm.getBackStackEntryCount();
        // With no fragments on the back stack and the panel open, back only closes the panel. With
        // one or more back-stack entries, back goes to the default handling even if the panel is
        // open. With no entries and the panel closed, the default handling runs as well.
        if (count == 0 && (product_list_drawerLayout.isDrawerOpen(product_list_drawerLayout_right))) {
            product_list_drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

}
