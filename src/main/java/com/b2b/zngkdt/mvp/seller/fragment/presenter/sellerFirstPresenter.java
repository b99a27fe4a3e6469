/*
 * Shows a shop's product grid under a header of shop activities, for the shop id passed in the
 * launching intent. The constructor builds the header and registers for shop-load events.
 * initListView configures the list and fires two requests, the shop query and the product query,
 * and pull-to-refresh repeats both. callBackMessage stores each reply and rebuilds the grid
 * adapter when the product reply arrives. onComplete later fills the title, header name, logo and
 * call button.
 */
package com.b2b.zngkdt.mvp.seller.fragment.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.activity.SellerActivityManager;
import com.b2b.zngkdt.mvp.activity.activitystyle.ActivityStyle;
import com.b2b.zngkdt.mvp.activity.adapter.SellerFirstGvRecyAdapter;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnShopLoadListener;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.b2b.zngkdt.mvp.seller.fragment.biz.sellerFirstView;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryJson;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryProductJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class sellerFirstPresenter extends BasePresenter implements OnShopLoadListener
{
	private sellerFirstView msellerFirstView;
	/**
	 * Shop identifier read from the intent's "data" extra; every request here is keyed by it.
	 */
	private String         shopID;

	/**
	 * Runs the header's image banner and three-image block, and exposes the header's name, logo
	 * and call views.
	 */
	private SellerActivityManager mSellerActivityManager;
	private View topView;
	private SellerFirstGvRecyAdapter adapter;


	/**
	 * Latest shop-query reply, kept so the product handler can start header activities when this
	 * reply came back with code 200.
	 */
	private sellerShopQueryJson        msellerShopQueryJson;
	/**
	 * Latest product reply; phone() and grid clicks both read from it.
	 */
	private sellerShopQueryProductJson msellerShopQueryProductJson;

	/**
	 * getExtras() is used directly, so the launching intent must carry extras; registering with
	 * RefreshViewManager is what lets onComplete be called.
	 */
	public sellerFirstPresenter(AC ac, sellerFirstView msellerFirstView)
	{
		super(ac);
		this.msellerFirstView = msellerFirstView;
		mIntent = ac.getActivity().getIntent();
		shopID = mIntent.getExtras().getString("data");
		GetReadyLoadImage();
		initTopView();
		RefreshViewManager.getInstance().registenerEventListener(ac, this);
	}

	/**
	 * Opens the dialer with the number filled in, without placing the call, and does nothing when
	 * the phone is empty. Needs the product reply to have arrived.
	 */
	public void phone()
	{
		if (!StringUtil.isNullOrEmpty(msellerShopQueryProductJson.getData().getHeaderPhone()))
		{
			mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
					msellerShopQueryProductJson.getData().getHeaderPhone()));
			ac.getContext().startActivity(mIntent);
		}
	}

	/**
	 * The header is inflated with no parent and added as a list header, so it scrolls above the
	 * product grid.
	 */
	private void initTopView()
	{
		topView = LayoutInflater.from(ac.getContext()).inflate(R.layout.seller_activity_top_layout, null);
		mSellerActivityManager = new SellerActivityManager(topView, ac, ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER, ActivityStyle.ACTIVITY_STYLE_THREEIAMGE_LEFTTWO_RIGHTONE);
		msellerFirstView.getXListView().addHeaderView(topView);
	}

	/**
	 * Sets up a two-column grid with pull-to-refresh on and load-more off, then shows a loading
	 * dialog and fires both requests. The user id comes from the stored login reply, so a
	 * logged-in user is required.
	 */
	public void initListView()
	{
		GridLayoutManager layoutManager = new GridLayoutManager(ac.getContext(), 2);
		msellerFirstView.getXListView().setLayoutManager(layoutManager);
		//设置刷新样式
		msellerFirstView.getXListView().setRefreshProgressStyle(22);
		//设置加载更多样式设置
		msellerFirstView.getXListView().setLoadingMoreProgressStyle(7);
		//设置不可以加载更多
		msellerFirstView.getXListView().setLoadingMoreEnabled(false);
		//可以下拉刷新吗
		msellerFirstView.getXListView().setPullRefreshEnabled(true);
		msellerFirstView.getXListView().setLoadingListener(new XRecyclerView.LoadingListener()
		{
			@Override
			public void onRefresh()
			{

				//请求数据
				managerEngine.sellerShopQuery(shopID, mHandler);
				managerEngine.sellershopqueryProduct(shopID, constact.mloginJson.getData().getUserID(), mHandler);
			}

			@Override
			public void onLoadMore()
			{

			}
		});

		showDialog("载入中...");
		//请求数据
		managerEngine.sellerShopQuery(shopID, mHandler);
		managerEngine.sellershopqueryProduct(shopID, constact.mloginJson.getData().getUserID(), mHandler);
	}

	/**
	 * Must run after an adapter exists; the callback calls it each time it creates a new adapter.
	 */
	public void setListViewListener()
	{//设置点击事件

		adapter.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, int position)
			{
				Bundle bundle = new Bundle();
				// Subtracts 2 from the reported position: position 2 opens the first product,
				// position 3 the second.
				bundle.putSerializable("queryGoodsArray", (Serializable) msellerShopQueryProductJson.getData().getArray().get(position - 2));
				setIntent(ProductDetailATY.class, bundle);
			}
		});
	}

	/**
	 * The two replies can arrive in either order. Header activities start only from the product
	 * branch, so they appear only if the shop query has already succeeded by then.
	 */
	@Override
	public void callBackMessage(Message msg)
	{
		switch (msg.what)
		{
			case MessageWhat.sellerShopQuery:
				// A null object means the request failed; for the shop query only a message is
				// shown.
				if (msg.obj == null)
				{
					showMessage("网络异常");
					return;
				}
				msellerShopQueryJson = (sellerShopQueryJson) msg.obj;
				// Code 601 leads to token-expiry handling and 20000 to the update prompt. A 200
				// result is only stored here and used once the product reply arrives.
				if (msellerShopQueryJson.getCode().equals(constact.code.is601))
				{
					ExitUtils.tokenHistory(ac);
				} else if (msellerShopQueryJson.getCode().equals(constact.code.is20000))
				{
					ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
				}


				break;
			case MessageWhat.sellershopqueryProduct:
				// On failure the list's refresh state is ended as a network error before the
				// message is shown.
				if (msg.obj == null)
				{
					netWrong(msellerFirstView.getXListView());
					showMessage("网络异常");
					return;
				}
				msellerShopQueryProductJson = (sellerShopQueryProductJson) msg.obj;
				// Code 200 finishes refreshing and replaces the adapter with the new product list.
				// It then starts header activities and attaches click handling to the new adapter.
				if (msellerShopQueryProductJson.getCode().equals(constact.code.is200))
				{
					refreshOk(msellerFirstView.getXListView());
					adapter = new SellerFirstGvRecyAdapter(ac, msellerShopQueryProductJson.getData().getArray());
					msellerFirstView.getXListView().setAdapter(adapter);

					if (msellerShopQueryJson != null && msellerShopQueryJson.getCode().equals(constact.code.is200))
					{
						mSellerActivityManager.startActivity(msellerShopQueryJson);
					}

					setListViewListener();

				} else
				{
					netWrong(msellerFirstView.getXListView());
					// Code 402 installs an empty adapter, so the grid clears while the header
					// activities still start; no click handler is attached in this branch.
					if (msellerShopQueryProductJson.getCode().equals(constact.code.is402))
					{

						List<queryGoodsArray> arrayList = new ArrayList<>();
						adapter = new SellerFirstGvRecyAdapter(ac, arrayList);
						msellerFirstView.getXListView().setAdapter(adapter);

						if (msellerShopQueryJson != null && msellerShopQueryJson.getCode().equals(constact.code.is200))
						{
							mSellerActivityManager.startActivity(msellerShopQueryJson);
						}
					} else if (msellerShopQueryProductJson.getCode().equals(constact.code.is20000))
					{
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					}else
					{
						if (msellerShopQueryProductJson.getCode().equals(constact.code.is601))
						{
							ExitUtils.tokenHistory(ac);
						}
					}
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Unregisters from RefreshViewManager so shop-load events stop reaching this presenter after
	 * destroy.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		RefreshViewManager.getInstance().unRegistenerEventListener(this);
	}

	/**
	 * Receives a logo URL and shop name through the RefreshViewManager registration. It sets the
	 * title bar, lets the view attach its listeners, fills the header name and logo, and wires the
	 * header's call view to phone().
	 */
	@Override
	public void onComplete(String logo, String shopName)
	{
		TitleManager.getInstanse(ac).setTitle02("" + shopName, ac.getContext().getResources().getColor(R.color.title)).setTitle04(R.drawable.back);
		msellerFirstView.setListener();
		mSellerActivityManager.getSeller_activity_top_layout_shopName().setText(shopName);
		imageLoader.displayImage(logo, mSellerActivityManager.getSeller_activity_top_layout_logo(), options);
		mSellerActivityManager.getSeller_activity_top_layout_callout().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				phone();
			}
		});
	}
}
