/*
 * Shows product search results in a list whose loading is left to a presenter, while the activity
 * only supplies views. It inflates and injects its layout, bundles context, activity and root view
 * into an AC for the presenter, asks the presenter to build its UI and load data, and closes
 * itself when the title's back image is clicked. The presenter reaches the list through
 * getXRecyclerView.
 */
package com.b2b.zngkdt.mvp.productlist;

import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivityF;
import com.b2b.zngkdt.mvp.productlist.biz.ProductSearchResultListView;
import com.b2b.zngkdt.mvp.productlist.presenter.ProductSearchResultListPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 商品搜索结果列表
*/
public class ProductSearchResultATY extends BaseActivityF implements
		ProductSearchResultListView {
	@ViewInject(R.id.product_search_result_list_lv)
	private XRecyclerView product_search_result_list_lv;// 列表数据

	private ProductSearchResultListPresenter mProductSearchResultListPresenter;

	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.product_search_result_list_layout, null);
		setContentView(view);
		context = ProductSearchResultATY.this;
		activity = ProductSearchResultATY.this;
		ac = new AC(context, activity, view);
		// Fills the @ViewInject field from the view set just above, so it must come after
		// setContentView.
		ViewUtils.inject(this);
		Autil.addToMainActivity(activity);// 添加到activity管理器
	}

	@Override
	public void dealLogicBeforeInitView() {
		mProductSearchResultListPresenter = new ProductSearchResultListPresenter(
				ac, this);
	}

	@Override
	public void initView() {
		// Relies on the presenter made in dealLogicBeforeInitView; called before it, this would
		// hit a null field.
		mProductSearchResultListPresenter.initUI();
		mProductSearchResultListPresenter.initData();
	}

	@Override
	public void dealLogicAfterInitView() {
		TitleManager.getLeft_Image().setOnClickListener(this);
	}

	@Override
	public XRecyclerView getXRecyclerView() {
		return product_search_result_list_lv;
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_leftImage://返回
			Autil.finishPager(ProductSearchResultATY.this);
			break;
		default:
			break;
		}
	}
}
