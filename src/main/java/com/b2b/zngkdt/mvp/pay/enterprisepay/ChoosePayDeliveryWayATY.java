/*
 * Shows the screen for choosing payment and delivery methods (title 选择支付配送方式). After inflating and
 * injecting its layout and registering with Autil.addAfterCarActivity, it creates
 * ChoosePayDeliveryWayPresenter with ac and itself. initView then asks the presenter to load data,
 * and the getters expose the three horizontal lists to it. The activity itself only handles the
 * back icon.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay;

import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.listview.HorizontalListView;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.ChoosePayDeliveryWayView;
import com.b2b.zngkdt.mvp.pay.enterprisepay.presenter.ChoosePayDeliveryWayPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ChoosePayDeliveryWayATY extends BaseActivity implements ChoosePayDeliveryWayView {

	/**
	 * Three horizontal lists, one each for pay, distribution and since options, returned by
	 * getPayLv, getDistributionLv and getSinceLv.
	 */
	@ViewInject(R.id.choose_pay_delivery_way_layout_h_pay_lv)
	private HorizontalListView choose_pay_delivery_way_layout_h_pay_lv;
	@ViewInject(R.id.choose_pay_delivery_way_layout_h_distribution_lv)
	private HorizontalListView choose_pay_delivery_way_layout_h_distribution_lv;
	@ViewInject(R.id.choose_pay_delivery_way_layout_h_since_lv)
	private HorizontalListView choose_pay_delivery_way_layout_h_since_lv;

	private ChoosePayDeliveryWayPresenter mChoosePayDeliveryWayPresenter;

	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.choose_pay_delivery_way_layout, null);
		setContentView(view);
		context = this;
		activity = this;
		ac = new AC(context, activity, view);

		ViewUtils.inject(this);
		Autil.addAfterCarActivity(this);
		TAG = this.getClass().getSimpleName();

		mChoosePayDeliveryWayPresenter = new ChoosePayDeliveryWayPresenter(ac,this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("选择支付配送方式", getResources().getColor(R.color.title));
	}

	@Override
	public void initView() {
		// Data loading starts here and relies on the presenter created in setContentLayout.
		mChoosePayDeliveryWayPresenter.loadData();
	}

	@Override
	public void dealLogicAfterInitView() {
		TitleManager.getLeft_Image().setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		// Only the back icon is handled; item selection in the lists is not wired in this class.
		switch (v.getId()){
			case R.id.title_leftImage:
				Autil.finishPager(this);
				break;
		}
	}

	public HorizontalListView getPayLv(){
		return choose_pay_delivery_way_layout_h_pay_lv;
	}

	public HorizontalListView getDistributionLv(){
		return  choose_pay_delivery_way_layout_h_distribution_lv;
	}

	public HorizontalListView getSinceLv(){
		return  choose_pay_delivery_way_layout_h_since_lv;
	}

}
