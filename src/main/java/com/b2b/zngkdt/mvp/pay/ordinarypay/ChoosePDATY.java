/*
 * Shows the screen for picking a payment method. It binds a grid for the pay options, a text view
 * for the offline payment message and a submit button. ChoosePDATYPresenter fills the grid and the
 * message through getPayWayContainer and getPayMessage. Loading starts once, in
 * dealLogicAfterInitView. Pressing submit calls the presenter's essueData, and the back arrow
 * closes the page.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.ChoosePDATYView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.presenter.ChoosePDATYPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 选择支付方式
 */
public class ChoosePDATY extends BaseActivity implements ChoosePDATYView {

    @ViewInject(R.id.choose_pd_layout_pay_way)
    private ReGridView choose_pd_layout_pay_way;

    @ViewInject(R.id.choose_pd_layout_button_submit)
    private Button choose_pd_layout_button_submit;

    @ViewInject(R.id.choose_pd_layout_pay_message)
    private TextView choose_pd_layout_pay_message;

    private ChoosePDATYPresenter choosePDATYPresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.choose_pd_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        Autil.addAfterCarActivity(this);
        TAG = this.getClass().getSimpleName();
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("选择支付方式", this.getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
        // Both clicks arrive in onClickEvent. The submit case uses choosePDATYPresenter, which is
        // assigned only in dealLogicAfterInitView.
        choose_pd_layout_button_submit.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The presenter is given this activity as its view, so the grid and message text reach it
        // only through the getters below.
        choosePDATYPresenter = new ChoosePDATYPresenter(ac, this);
        choosePDATYPresenter.loadData();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            case R.id.choose_pd_layout_button_submit:
                // Submission is handed to the presenter as a whole; this class does not read the
                // chosen pay way itself.
                choosePDATYPresenter.essueData();
                // There is no default case, so a click on any other id does nothing.
                break;
        }
    }

    @Override
    public ReGridView getPayWayContainer() {
        return choose_pd_layout_pay_way;
    }

    /**
     * 线下支付信息
     */
    @Override
    public TextView getPayMessage() {
        return choose_pd_layout_pay_message;
    }
}
