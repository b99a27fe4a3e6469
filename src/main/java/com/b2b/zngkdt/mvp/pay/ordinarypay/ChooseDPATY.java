/*
 * Shows the screen for picking a delivery method. It inflates its layout, binds a list view and an
 * index side bar by annotation, and sets a title with a back arrow. It then hands both widgets to
 * ChooseDPATYPresenter through getLV and getSB and asks the presenter to load the data. The
 * activity itself only handles the back arrow; filling the list is left to the presenter.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.sidebar.SideBar;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.ChooseDPATYView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.presenter.ChooseDPATYPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * * 模块 ： 选择配送方式
 */

public class ChooseDPATY extends BaseActivity implements ChooseDPATYView {

    @ViewInject(R.id.choose_dp_layout_index_list_layout_sidebar)
    private SideBar choose_dp_layout_index_list_layout_sidebar;

    @ViewInject(R.id.choose_dp_layout_index_list_layout_lv)
    private ListView choose_dp_layout_index_list_layout_lv;

    private ChooseDPATYPresenter chooseDPATYPresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.choose_dp_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        // Fills the @ViewInject fields from the content set just above. It must come after
        // setContentView so the ids can be found, and before getLV or getSB hand the widgets out.
        ViewUtils.inject(this);
        // The same registration is made by ChoosePDATY, DeliveryDetailedListATY and both
        // order-success screens, but not by DetailedListATY or the two entrust screens.
        Autil.addAfterCarActivity(this);
        TAG = this.getClass().getSimpleName();
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("选择配送方式", this.getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        // The arrow click lands in onClickEvent, where title_leftImage closes this page.
        TitleManager.getLeft_Image().setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The presenter gets this activity as its view, so it reaches the list and side bar only
        // through getLV and getSB. Loading starts straight after it is built.
        chooseDPATYPresenter = new ChooseDPATYPresenter(ac, this);
        chooseDPATYPresenter.loadData();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            // Any other id is ignored.
            default:
                break;
        }
    }

    /**
     * 获取配送方式 ListView
     */
    @Override
    public ListView getLV() {
        return choose_dp_layout_index_list_layout_lv;
    }

    /**
     * 获取配送方式 SideBar
     */
    @Override
    public SideBar getSB() {
        return choose_dp_layout_index_list_layout_sidebar;
    }


}
