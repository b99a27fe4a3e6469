/*
 * Hosts the all-orders list. It inflates the shared order_layout, wires the injected widgets and
 * hands itself to AllOrderPresenter as the OrderView. Through that view the presenter reaches the
 * list, the select-all box, the pay button, the totals and the empty-list panel. initView asks the
 * presenter to load data, and clicks on the go, select-all and pay buttons are forwarded to it.
 * onDestroy passes teardown on to the presenter, and the title's back image closes the page.
 */
package com.b2b.zngkdt.mvp.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.order.biz.OrderView;
import com.b2b.zngkdt.mvp.order.presenter.AllOrderPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 全部订单
 */
public class AllOrderATY extends BaseActivity implements OrderView{
    @ViewInject(R.id.order_layout_lv)
    private XRecyclerView order_layout_lv;

    @ViewInject(R.id.order_layout_noorder_ll)
    private LinearLayout order_layout_noorder_ll;
    @ViewInject(R.id.order_layout_checkbox)
    private CheckBox order_layout_checkbox;
    @ViewInject(R.id.order_layout_bottom_re)
    private RelativeLayout order_layout_bottom_re;//订单列表下部栏
    @ViewInject(R.id.order_layout_gopay)
    private Button order_layout_gopay;//去支付按钮
    @ViewInject(R.id.order_layout_bottom_price)
    private TextView order_layout_bottom_price;//当前选中商品的总价
    @ViewInject(R.id.order_layout_bottom_num)
    private TextView order_layout_bottom_num;//当前选中商品的总数

    @ViewInject(R.id.order_layout_go)
    private Button order_layout_go;

    /**
     * Created last in setContentLayout, so it receives the finished AC and this activity as its
     * view. initView, onClickEvent and onDestroy all dereference it.
     */
    private AllOrderPresenter mAllOrderPresenter;//全部订单的逻辑代码

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.order_layout, null);
        // The same inflated view is set as the content and stored in AC, so lookups through AC and
        // through injection refer to one hierarchy.
        setContentView(view);

        context = this;
        activity = this;
        // Records this activity in both of Autil's activity registries. The other order list pages
        // do the same, while OrderTrackingATY uses only the first.
        Autil.addAfterCarActivity(activity);
        Autil.addToMainActivity(activity);
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        TAG = getClass().getSimpleName();

        mAllOrderPresenter = new AllOrderPresenter(ac, this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac)
                .setTitle04(R.drawable.back)
                .setTitle02("全部订单", getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        mAllOrderPresenter.loadData();
    }

    @Override
    public void dealLogicAfterInitView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
        order_layout_checkbox.setOnClickListener(this);
        order_layout_gopay.setOnClickListener(this);
        order_layout_go.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.order_layout_go:
                mAllOrderPresenter.go();
                break;
            case R.id.order_layout_checkbox://全选按钮
                mAllOrderPresenter.checkAll();
                break;
            case R.id.order_layout_gopay://去支付按钮
                mAllOrderPresenter.goPay();
                break;
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            default:
                break;
        }
    }

    /**
     * These getters are the presenter's only handle on the widgets. Unlike the collect and due-out
     * pages, this one returns the real checkbox and pay button, since it wires select-all and
     * payment.
     */
    @Override
    public XRecyclerView getListView() {
        return order_layout_lv;
    }

    @Override
    public CheckBox getOrderCheckBox() {
        return order_layout_checkbox;
    }

    @Override
    public Button getorder_layout_gopay() {
        return order_layout_gopay;
    }

    @Override
    public TextView getorder_layout_bottom_price() {
        return order_layout_bottom_price;
    }

    @Override
    public TextView getorder_layout_bottom_num() {
        return order_layout_bottom_num;
    }

    @Override
    public RelativeLayout getBottom() {
        return order_layout_bottom_re;
    }

    @Override
    public LinearLayout getLinearLayout() {
        return order_layout_noorder_ll;
    }

    @Override
    public Button getGoButton() {
        return order_layout_go;
    }

    @Override
    protected void onDestroy() {
        // The activity's own teardown runs first, then the presenter's onDestroy.
        super.onDestroy();
        mAllOrderPresenter.onDestroy();
    }
}
