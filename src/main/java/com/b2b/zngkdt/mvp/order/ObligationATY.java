/*
 * Hosts the awaiting-payment order list. It is the one order page here that shows its bottom bar
 * on start and wires select-all and payment. ObligationPresenter loads the list and, through the
 * OrderView getters, reaches the checkbox, the pay button, the price and count fields and the
 * empty-list panel. Clicks on go, select-all and pay are forwarded to the presenter. onDestroy
 * hands teardown to the presenter after the activity's own.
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
import com.b2b.zngkdt.mvp.order.presenter.ObligationPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 待付款
 */
public class ObligationATY extends BaseActivity implements OrderView{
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
     * Created at the end of setContentLayout with the finished AC and this activity as its view.
     */
    private ObligationPresenter mObligationPresenter;//待付款的逻辑代码

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.order_layout, null);
        setContentView(view);

        context = this;
        activity = this;
        // Adds the activity to both Autil registries, as the other order list pages do.
        Autil.addAfterCarActivity(activity);
        Autil.addToMainActivity(activity);
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        TAG = getClass().getSimpleName();

        mObligationPresenter = new ObligationPresenter(ac, this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac)
                .setTitle04(R.drawable.back)
                .setTitle02("待付款", getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        // The bar is made visible before loadData, so the totals and the pay button are on screen
        // from the start whatever the load returns. The other order pages leave the bar as the
        // layout and the presenter set it.
        order_layout_bottom_re.setVisibility(View.VISIBLE);
        mObligationPresenter.loadData();
    }

    @Override
    public void dealLogicAfterInitView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
        // Unlike the collect and due-out pages, select-all and pay get listeners here. Their
        // getters below return the injected widgets rather than null.
        order_layout_checkbox.setOnClickListener(this);
        order_layout_gopay.setOnClickListener(this);
        order_layout_go.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.order_layout_go:
                mObligationPresenter.go();
                break;
            // Select-all and pay carry no logic here; the presenter decides what they do.
            case R.id.order_layout_checkbox://全选按钮
                mObligationPresenter.checkAll();
                break;
            case R.id.order_layout_gopay://去支付按钮
                mObligationPresenter.goPay();
                break;
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            default:
                break;
        }
    }

    @Override
    public XRecyclerView getListView() {
        return order_layout_lv;
    }

    /**
     * Returns the injected checkbox, the same object whose clicks trigger checkAll.
     */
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
        super.onDestroy();
        mObligationPresenter.onDestroy();
    }
}
