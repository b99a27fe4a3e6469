/*
 * Shows a single list under the title 商品详情 and leaves filling it to DetailedListPresenter, which
 * gets the ListView through getListView. BillMessageATY, ChoosePayDeliveryWayATY and
 * OrderSubmitSuccessATY register themselves with Autil.addAfterCarActivity, but this activity does
 * not.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.DetailedListView;
import com.b2b.zngkdt.mvp.pay.enterprisepay.presenter.DetailedListPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DetailedListATY extends BaseActivity implements DetailedListView {

	@ViewInject(R.id.detailed_list_layout_lv)
	private ListView detailed_list_layout_lv;

	private DetailedListPresenter mDetailedListPresenter;

	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.detailed_list_layout, null);
		setContentView(view);
		context = this;
		activity = this;
		ac = new AC(context, activity, view);

		// Runs after setContentView so the id lookup for detailed_list_layout_lv finds the view.
		ViewUtils.inject(this);
		TAG = this.getClass().getSimpleName();

		mDetailedListPresenter = new DetailedListPresenter(ac,this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("商品详情", getResources().getColor(R.color.title));
	}

	@Override
	public void initView() {
		// getData relies on the presenter created in setContentLayout.
		mDetailedListPresenter.getData();
	}

	@Override
	public void dealLogicAfterInitView() {
		TitleManager.getLeft_Image().setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()){
			case R.id.title_leftImage:
				Autil.finishPager(this);
				break;
		}
	}

	/**
	 * Returns the injected list itself, so whatever the presenter puts into it shows on this
	 * screen.
	 */
	@Override
	public ListView getListView() {
		return detailed_list_layout_lv;
	}

}
