/*
 * Shows the payment confirmation page (付款确认) with a tappable text that opens a larger image
 * through EntrustPresenter. Closing by either the back icon or the Back key uses Autil.finishPager
 * with the DOWN animation type. It implements no view interface, and its presenter receives only
 * ac.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.presenter.EntrustPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class EntrustATY extends BaseActivity {

	@ViewInject(R.id.pay_entrust_layout_click)
	private TextView pay_entrust_layout_click;

	private EntrustPresenter mEntrustPresenter;

	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.pay_entrust_layout, null);
		setContentView(view);
		context = this;
		activity = this;
		ac = new AC(context, activity, view);

		ViewUtils.inject(this);
		TAG = this.getClass().getSimpleName();
		mEntrustPresenter = new EntrustPresenter(ac);
	}

	@Override
	public void dealLogicBeforeInitView() {
		TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("付款确认", getResources().getColor(R.color.title));
	}

	@Override
	public void initView() {

		// Listeners are set in initView here rather than in dealLogicAfterInitView, which stays
		// empty.
		TitleManager.getLeft_Image().setOnClickListener(this);

		pay_entrust_layout_click.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()){
			case R.id.title_leftImage:
				Autil.finishPager(this, BasePresenter.AnimaType.DOWN);
				break;
			case R.id.pay_entrust_layout_click:
				mEntrustPresenter.lookBigImage();
				break;
		}
	}

	/**
	 * For the Back key, super is skipped, so Activity's default Back handling does not run and the
	 * page closes only through finishPager with DOWN; other keys go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Autil.finishPager(this, BasePresenter.AnimaType.DOWN);
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
