/*
 * Hosts the awaiting-receipt order list on the same order_layout as the other order pages.
 * CollectOrderPresenter does the loading and the go-button action through the OrderView getters.
 * Only the go button and the title's back image get listeners, so the select-all box and pay
 * button in the layout never reach onClickEvent. initView starts the load, and onDestroy forwards
 * teardown to the presenter.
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
import com.b2b.zngkdt.mvp.order.presenter.CollectOrderPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 待收货
 */
public class CollectOrderATY extends BaseActivity implements OrderView {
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
     * Built at the end of setContentLayout, after ac exists and injection has filled the widget
     * fields.
     */
    private CollectOrderPresenter mCollectOrderPresenter;//待收货的逻辑代码

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.order_layout, null);
        setContentView(view);

        context = this;
        activity = this;
        Autil.addAfterCarActivity(activity);
        Autil.addToMainActivity(activity);
        ac = new AC(context, activity, view);
        // Must follow setContentView, because injection looks the annotated ids up in the content
        // already set.
        ViewUtils.inject(this);
        TAG = getClass().getSimpleName();

        mCollectOrderPresenter = new CollectOrderPresenter(ac, this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac)
                .setTitle04(R.drawable.back)
                .setTitle02("待收货", getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        mCollectOrderPresenter.loadData();
    }

    @Override
    public void dealLogicAfterInitView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
        // The checkbox and pay button get no listener here, matching the switch below, which has
        // no cases for them.
        order_layout_go.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.order_layout_go:
                mCollectOrderPresenter.go();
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
     * Returns null because this page has no select-all. Presenter code that calls this must check
     * for null, or it will throw.
     */
    @Override
    public CheckBox getOrderCheckBox() {
        return null;
    }

    @Override
    public TextView getorder_layout_bottom_price() {
        return order_layout_bottom_price;
    }

    @Override
    public TextView getorder_layout_bottom_num() {
        return order_layout_bottom_num;
    }

    /**
     * Also null: this page offers no payment, so presenter code that touches the pay button needs
     * a null guard.
     */
    @Override
    public Button getorder_layout_gopay() {
        return null;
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
        // Presenter cleanup runs after the activity's own onDestroy.
        mCollectOrderPresenter.onDestroy();
    }
}
