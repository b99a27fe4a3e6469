/*
 * Shows after-sale progress as a paged list. The presenter is created in setContentLayout,
 * initView loads the page returned by getCurrPager, and the back and next controls reload with
 * that page number minus or plus one. The page label calls showChoosePager, and onDestroy passes
 * the destroy event on to the presenter.
 */
package com.b2b.zngkdt.mvp.aftersaleservice;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.aftersaleservice.biz.AfterSaleServicePlanView;
import com.b2b.zngkdt.mvp.aftersaleservice.presenter.AfterSaleServicePlanPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/** 
 * @文件名：AfterSaleServicePlanATY
 * @功能： 进度查询
 */
public class AfterSaleServicePlanATY extends BaseActivity implements AfterSaleServicePlanView{

	@ViewInject(R.id.after_sale_service_plan_layout_lv)
	private ListView after_sale_service_plan_layout_lv;
	
	@ViewInject(R.id.after_sale_service_plan_layout_backpage)
	private TextView after_sale_service_plan_layout_backpage;
	
	@ViewInject(R.id.after_sale_service_plan_layout_page)
	private TextView after_sale_service_plan_layout_page;
	
	@ViewInject(R.id.after_sale_service_plan_layout_nextpage)
	private TextView after_sale_service_plan_layout_nextpage;
	
	private AfterSaleServicePlanPresenter mAfterSaleServicePlanPresenter ; 
	
	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.after_sale_service_plan_layout, null) ;
		setContentView(view) ;
		context = this ;
		activity = this ;
		ac = new AC(context,activity, view) ;
		ViewUtils.inject(this) ;
		TAG = getClass().getSimpleName() ;
		
		// Created here, during layout setup, so it already exists when initView and
		// dealLogicAfterInitView run.
		mAfterSaleServicePlanPresenter = new AfterSaleServicePlanPresenter(ac, this) ;
	}

	@Override
	public void dealLogicBeforeInitView() {
		TitleManager.getInstanse(ac)
		.setTitle04(R.drawable.back)
		.setTitle02("进度查询", getResources().getColor(R.color.title)) ;
	}

	@Override
	public void initView() {
		// The first load asks the presenter for its current page number rather than a fixed page.
		mAfterSaleServicePlanPresenter.loadData(mAfterSaleServicePlanPresenter.getCurrPager()) ;
	}

	@Override
	public void dealLogicAfterInitView() {
		TitleManager.getLeft_Image().setOnClickListener(this) ;
		after_sale_service_plan_layout_backpage.setOnClickListener(this) ;
		after_sale_service_plan_layout_nextpage.setOnClickListener(this) ;
		after_sale_service_plan_layout_page.setOnClickListener(this) ;
	}

	@Override
	public void onClickEvent(View view) {
		switch(view.getId())
		{
		// If getCurrPager returns 3, this calls loadData(2). The value goes to loadData unchecked,
		// so any lower limit on page numbers has to be enforced there.
		case R.id.after_sale_service_plan_layout_backpage : mAfterSaleServicePlanPresenter.loadData(mAfterSaleServicePlanPresenter.getCurrPager()-1) ; break ;
		case R.id.after_sale_service_plan_layout_page : mAfterSaleServicePlanPresenter.showChoosePager() ; break ;
		// Same as the back case, plus one: page 3 calls loadData(4). Any upper limit also has to
		// come from loadData.
		case R.id.after_sale_service_plan_layout_nextpage : mAfterSaleServicePlanPresenter.loadData(mAfterSaleServicePlanPresenter.getCurrPager()+1) ; break ;
		case R.id.title_leftImage                      				: Autil.finishPager(this) ; break ;
		}	
	}
	
	@Override
	public ListView getListView() {	
		return after_sale_service_plan_layout_lv;
	}

	@Override
	public TextView getBackPage() {
		return after_sale_service_plan_layout_backpage;
	}

	@Override
	public TextView getPage() {
		return after_sale_service_plan_layout_page;
	}

	@Override
	public TextView getNextPage() {
		return after_sale_service_plan_layout_nextpage;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// super.onDestroy runs first, then the presenter is told, so the presenter's cleanup is
		// the last step of this activity's teardown.
		mAfterSaleServicePlanPresenter.onDestroy() ;
	}

}
