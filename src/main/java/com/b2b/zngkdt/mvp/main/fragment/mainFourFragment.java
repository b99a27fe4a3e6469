/*
 * Shows the user account tab. It inflates its layout, fills the annotated view fields by
 * injection, and hands a mainFourPresenter both an AC bundle and itself as the mainFourView. The
 * lifecycle hooks delegate to the presenter. The fragment registers itself as click listener on
 * ten rows and the exit button, and onClickEvent maps each view id to one presenter action. The
 * getters expose the injected views through the mainFourView interface. onResume refreshes the
 * five order-count labels through the ShowNum singleton, and onDestroy asks the presenter to drop
 * pending callbacks and messages.
 */
package com.b2b.zngkdt.mvp.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.main.fragment.biz.mainFourView;
import com.b2b.zngkdt.mvp.main.fragment.presenter.mainFourPresenter;
import com.b2b.zngkdt.mvp.shownum.ShowNum;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 用户界面模块
 *
 * mainContainer--四个Fragment
 *
 */
public class mainFourFragment extends BaseFragment implements
		mainFourView {
    //最顶部的线性布局
    @ViewInject(R.id.main_container_four_layout_top_lin)
    private LinearLayout main_container_four_layout_top_lin;
    //滚动控件
    @ViewInject(R.id.main_container_four_layout_scroll)
    private ScrollView main_container_four_layout_scroll;
    //线性布局，在ScrollView中
    @ViewInject(R.id.main_container_four_layout_scroll_inner_lin)
    private LinearLayout main_container_four_layout_scroll_inner_lin;
    //版本名称
    @ViewInject(R.id.main_container_four_layout_version_name)
    private TextView main_container_four_layout_version_name;
    
    //名字
    @ViewInject(R.id.main_container_four_layout_name)
    private TextView main_container_four_layout_name;
    //级别
    @ViewInject(R.id.main_container_four_layout_level)
    private TextView main_container_four_layout_level;
    //相对布局--版本信息
    @ViewInject(R.id.main_container_four_layout_version_rl)
    private RelativeLayout main_container_four_layout_version_rl;
    //NumberTextView
    @ViewInject(R.id.main_container_four_layout_daifu_number)
    private TextView main_container_four_layout_daifu_number;
    //NumberTextView
    @ViewInject(R.id.main_container_four_layout_daifa_number)
    private TextView main_container_four_layout_daifa_number;
    //NumberTextView
    @ViewInject(R.id.main_container_four_layout_daishou_number)
    private TextView main_container_four_layout_daishou_number;
    //NumberTextView
    @ViewInject(R.id.main_container_four_layout_tuihuan_number)
    private TextView main_container_four_layout_tuihuan_number;
    //NumberTextView
    @ViewInject(R.id.main_container_four_layout_all_number)
    private TextView main_container_four_layout_all_number;
    
    
    /**
     * Tappable row for orders awaiting payment; clicks on this id go to goObligation, while its
     * count is shown in the daifu number TextView above.
     */
    @ViewInject(R.id.main_container_four_layout_daifu)
    private RelativeLayout main_container_four_layout_daifu;
    /**
     * Row for orders awaiting shipment, sent to goDueOut on click.
     */
    @ViewInject(R.id.main_container_four_layout_daifa)
    private RelativeLayout main_container_four_layout_daifa;
    /**
     * Row for orders awaiting receipt, sent to goCollect on click.
     */
    @ViewInject(R.id.main_container_four_layout_daishou)
    private RelativeLayout main_container_four_layout_daishou;
    /**
     * Row for returns and exchanges, sent to goAfterSale on click.
     */
    @ViewInject(R.id.main_container_four_layout_tuihuan)
    private RelativeLayout main_container_four_layout_tuihuan;
    /**
     * Row for all orders, sent to goAll on click.
     */
    @ViewInject(R.id.main_container_four_layout_all)
    private RelativeLayout main_container_four_layout_all;
    
    /*--------------------第一个相对布局---show-----------------------*/
    //公司
    @ViewInject(R.id.main_container_four_layout_company)
    private RelativeLayout main_container_four_layout_company;
    //一键求助
    @ViewInject(R.id.main_container_four_layout_telephone)
    private RelativeLayout main_container_four_layout_telephone;
    //地址
    @ViewInject(R.id.main_container_four_layout_address)
    private RelativeLayout main_container_four_layout_address;
    //修改密码
    @ViewInject(R.id.main_container_four_layout_changepassword)
    private RelativeLayout main_container_four_layout_changepassword;
    /*----------------------------------------------------------------*/
    //确认退出
    @ViewInject(R.id.main_container_four_layout_exit)
    private Button main_container_four_layout_exit;
    
	/**
	 * Created once in onCreateView and never reassigned, so every later hook and click case can
	 * use it without a null check.
	 */
	private mainFourPresenter mmainFourPresenter;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns this view and the framework attaches
		// it to the container; attaching it here as well would give the view a parent twice and
		// fail.
		view = inflater.inflate(R.layout.main_container_four_layout, container,false);
		// Fills every @ViewInject field from this view; it must follow the inflate and come before
		// any use of those fields, or they stay null.
		ViewUtils.inject(this, view);
        
		context = getActivity();
		activity = getActivity();
		// AC bundles context, activity and root view for the presenter, so it has to exist before
		// the presenter is built below.
		ac = new AC(context, activity, view);
		
		TAG = getClass().getSimpleName();
		
		// The other tabs build their presenter in dealLogicBeforeInitView, but this one builds it
		// here, so setAnima and initView can already use it.
		mmainFourPresenter = new mainFourPresenter(ac,this);
		
		return view;
	}

	
	@Override
	public void dealLogicBeforeInitView() {
		mmainFourPresenter.setAnima();
	}
	@Override
	public void initView() {
		 mmainFourPresenter.initView();
	}
	@Override
	public void dealLogicAfterInitView() {
		
		// Each row and the exit button use this fragment as their listener; a view added here also
		// needs a matching case in onClickEvent, or its clicks do nothing.
		main_container_four_layout_tuihuan.setOnClickListener(this);
		main_container_four_layout_address.setOnClickListener(this);
		main_container_four_layout_changepassword.setOnClickListener(this);
		main_container_four_layout_exit.setOnClickListener(this);
		main_container_four_layout_daifu.setOnClickListener(this);
		main_container_four_layout_daifa.setOnClickListener(this);
		main_container_four_layout_daishou.setOnClickListener(this);
		main_container_four_layout_all.setOnClickListener(this);
		main_container_four_layout_company.setOnClickListener(this);
		main_container_four_layout_telephone.setOnClickListener(this);
		
		main_container_four_layout_version_rl.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		// The switch has no default, so a registered view whose id has no case here is silently
		// ignored.
		switch (view.getId()) {
		case R.id.main_container_four_layout_daifu://待付
			mmainFourPresenter.goObligation();
			break;
		case R.id.main_container_four_layout_daifa://待发
			mmainFourPresenter.goDueOut();
			break;
		case R.id.main_container_four_layout_daishou://待收
			mmainFourPresenter.goCollect();
			break;
		case R.id.main_container_four_layout_tuihuan://退换
			mmainFourPresenter.goAfterSale();
			break;
		case R.id.main_container_four_layout_all://所有
			mmainFourPresenter.goAll();
			break;
		case R.id.main_container_four_layout_company://公司
			mmainFourPresenter.goCompany();
			break;
		case R.id.main_container_four_layout_telephone://一键求助
			mmainFourPresenter.oneKeyHelp();
			break;
		case R.id.main_container_four_layout_address://地址
			mmainFourPresenter.goDeliveryAddress();
			break;
		case R.id.main_container_four_layout_changepassword://修改密码
			mmainFourPresenter.goChangePassword();
			break;
		case R.id.main_container_four_layout_version_rl://版本信息
			mmainFourPresenter.goVersionRl();
			break;
		case R.id.main_container_four_layout_exit://确认退出
			mmainFourPresenter.exit();
			break;
		}
		
		
	}
	/**
	 * These getters implement mainFourView, letting the presenter reach the injected views without
	 * touching the fields.
	 */
	@Override
	public LinearLayout getmain_container_four_layout_top_lin() {
		return main_container_four_layout_top_lin;
	}
	@Override
	public ScrollView getmain_container_four_layout_scroll() {
		return main_container_four_layout_scroll;
	}
	@Override
	public LinearLayout getmain_container_four_layout_scroll_inner_lin() {
		return main_container_four_layout_scroll_inner_lin;
	}
	@Override
	public TextView getmain_container_four_layout_version_name() {
		return main_container_four_layout_version_name;
	}
	@Override
	public TextView getName() {
		return main_container_four_layout_name;
	}
	@Override
	public TextView getLevel() {
		return main_container_four_layout_level;
	}
	@Override
	public RelativeLayout getVersionRl() {
		return main_container_four_layout_version_rl;
	}
	@Override
	public TextView getDaiFuNumber() {
		return main_container_four_layout_daifu_number;
	}
	@Override
	public TextView getDaiFaNumber() {
		return main_container_four_layout_daifa_number;
	}
	@Override
	public TextView getDaiShouNumber() {
		return main_container_four_layout_daishou_number;
	}
	@Override
	public TextView getTuiHuanNumber() {
		return main_container_four_layout_tuihuan_number;
	}
	@Override
	public TextView getAllNumber() {
		return main_container_four_layout_all_number;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Arguments are positional: daifu, daifa, daishou, then all before tuihuan, which differs
		// from the field order; swapping them would put counts into the wrong labels. Calling this
		// in onResume refreshes the counts each time the fragment resumes, not only on creation.
		ShowNum.getInstanse().showOrderNum(
				getDaiFuNumber(), getDaiFaNumber(), 
				getDaiShouNumber(), getAllNumber(), getTuiHuanNumber());
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and asks the presenter to clear its pending callbacks and
		// messages, so none of them run once the fragment is destroyed.
		mmainFourPresenter.removeCallbacksAndMessages();
	}
	

}
