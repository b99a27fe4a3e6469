/*
 * Drives the first main tab, a two-column refreshable product grid whose header is an inflated top
 * view holding activity sections and tab buttons. Data comes either from the cache key
 * "mainFirstPresenter" through loadData, or from three network requests: hot brand, recommend and
 * one hot-product page. Every reply is delivered to callBackMessage through mHandler. The brand
 * and recommend replies only fill fields, while the hot-product reply merges pages into listArray
 * and, on page 1, binds the adapter and hands both stored replies to the activity manager. num is
 * the page counter shared by refresh, loadMore and the error rollback.
 */
package com.b2b.zngkdt.mvp.main.fragment.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.cache.CacheImpl;
import com.b2b.zngkdt.framework.tools.cache.DataCallback;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.activity.MainActivityManager;
import com.b2b.zngkdt.mvp.activity.activitystyle.ActivityStyle;
import com.b2b.zngkdt.mvp.activity.adapter.MainFirstGvRecyAdapter;
import com.b2b.zngkdt.mvp.enterprise.EnterPriseInfoATY;
import com.b2b.zngkdt.mvp.hotword.HotWordATY;
import com.b2b.zngkdt.mvp.main.fragment.biz.mainFirstView;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotProductJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendJson;
import com.b2b.zngkdt.mvp.onekeyhelp.OneKeyHelpATY;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class mainFirstPresenter extends BasePresenter implements View.OnClickListener
{
	private mainFirstView mmainFirstView;

	private queryHotProductJson mqueryHotProductJson;

	private queryHotBrandJson mqueryHotBrandJson;

	private queryRecommendJson mqueryRecommendJson;

	/**
	 * Page number sent with each hot-product request; page 1 replaces the list and higher pages
	 * append to it. refresh resets it, loadMore raises it, and a failed reply lowers it again.
	 */
	private int num = 1;

	private MainFirstGvRecyAdapter adapter;

	/**
	 * Shared by reference with the adapter, so clearing or appending here changes what the grid
	 * shows once the adapter is notified.
	 */
	private List<queryGoodsArray> listArray = new ArrayList<queryGoodsArray>();

	private View topView;

	private MainActivityManager mActivityManager;

	private TextView main_activity_top_layout_zng_recommend;

	private RelativeLayout activity_view_layout_tab01;

	private RelativeLayout activity_view_layout_tab02;

	private RelativeLayout activity_view_layout_tab03;

	private RelativeLayout activity_view_layout_tab04;

	public mainFirstPresenter(AC ac, mainFirstView mmainFirstView)
	{
		super(ac);

		this.mmainFirstView = mmainFirstView;

		initListView();

		initTopView();
		
		mIntent = new Intent();

	}

	private void initTopView()
	{
		topView = LayoutInflater.from(ac.getContext()).inflate(R.layout.main_activity_top_layout, null);

		// Sections are built in the order of these styles; getActivityView later asks this manager
		// for the image-banner view at index 0.
		mActivityManager = new MainActivityManager(topView, ac, ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER, ActivityStyle.ACTIVITY_STYLE_GRADVIEW, ActivityStyle.ACTIVITY_STYLE_RIMERPRODUCT, ActivityStyle.ACTIVITY_STYLE_TWOIAMGE_LEFT_RIGHT, ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER_LRFT_RIGHT_5DP, ActivityStyle.ACTIVITY_STYLE_THREEIAMGE_LEFT_CENTER_RIGHT, ActivityStyle.ACTIVITY_STYLE_TWOIAMGE_LEFT_RIGHT, ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER);

		activity_view_layout_tab01 = (RelativeLayout) topView.findViewById(R.id.activity_view_layout_tab01);

		activity_view_layout_tab02 = (RelativeLayout) topView.findViewById(R.id.activity_view_layout_tab02);

		activity_view_layout_tab03 = (RelativeLayout) topView.findViewById(R.id.activity_view_layout_tab03);

		activity_view_layout_tab04 = (RelativeLayout) topView.findViewById(R.id.activity_view_layout_tab04);

		main_activity_top_layout_zng_recommend = (TextView) topView.findViewById(R.id.main_activity_top_layout_zng_recommend);

		// Only tab02 and tab04 get a click handler, matching the two ids that onClick handles.
		activity_view_layout_tab04.setOnClickListener(this);

		activity_view_layout_tab02.setOnClickListener(this);

		// The top view becomes a list header, so it scrolls together with the product grid.
		mmainFirstView.getZrcListView().addHeaderView(topView);
	}

	private void initListView()
	{
		// Two products per row.
		GridLayoutManager layoutManager = new GridLayoutManager(ac.getContext(), 2);

		mmainFirstView.getZrcListView().setLayoutManager(layoutManager);

		mmainFirstView.getZrcListView().setRefreshProgressStyle(22);

		mmainFirstView.getZrcListView().setLoadingMoreProgressStyle(7);

		mmainFirstView.getZrcListView().setLoadingListener(new XRecyclerView.LoadingListener()
		{

			@Override
			public void onRefresh()
			{
				refresh();
			}

			@Override
			public void onLoadMore()
			{
				loadMore();
			}
		});
	}

	public void goHotWord()
	{
		setIntent(HotWordATY.class, null);
	}

	public List<queryGoodsArray> getListArray()
	{
		return listArray;
	}

	public View getActivityView()
	{
		return mActivityManager.getView(ActivityStyle.ACTIVITY_STYLE_IMAGEBANNER, 0);
	}

	public View getTopView()
	{
		return topView;
	}

	public void loadData()
	{
		CacheImpl.getInstance().outterData("mainFirstPresenter", new DataCallback()
		{
			@Override
			public void onSuccessCallBack(
					Map<String, Object> value)
			{

				// A cache hit is replayed as a hot-product message, so it is rendered along the
				// same path as a network reply. The brand and recommend objects are set directly
				// because that path only checks that they are non-null. The page-1 handling
				// applies only while num is 1.
				Message message = mHandler.obtainMessage();

				message.what = MessageWhat.queryHotProduct;

				message.obj = (queryHotProductJson) value.get("mqueryHotProductJson");
				mqueryHotBrandJson = (queryHotBrandJson) value.get("mqueryHotBrandJson");
				mqueryRecommendJson = (queryRecommendJson) value.get("mqueryRecommendJson");

				mHandler.sendMessage(message);
			}

			@Override
			public void onFailCallBack()
			{
				// Nothing cached, so all three network requests are sent for the current num.
				reFreshCacheData();
			}
		});
	}

	public void setListViewListener()
	{
		// 点击
		adapter.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, int position)
			{
				Bundle bundle = new Bundle();
				// position minus 2 gives the listArray index, so position 2 opens the first
				// product.
				bundle.putSerializable("queryGoodsArray", (Serializable) listArray.get((position - 2)));
				setIntent(ProductDetailATY.class, bundle);
			}
		});
	}

	public void reFreshCacheData()
	{
		if (listArray == null)
		{
			listArray = new ArrayList<queryGoodsArray>();
		}

		// The page-1 reply clears the list before adding to it. The engine's one worker thread
		// answers the three requests below in the order they are sent, so 126 comes last.
		managerEngine.queryHotBrand(constact.mloginJson.getData().getShopType(), constact.mloginJson.getData().getOperCenterID(), mHandler);

		managerEngine.queryRecommend(constact.mloginJson.getData().getShopType(), constact.mloginJson.getData().getOperCenterID(), mHandler);

		managerEngine.queryHotProduct("" + num, "" + constact.pagerSize, constact.mloginJson.getData().getShopType(), constact.mloginJson.getData().getOperCenterID(), mHandler);
	}

	// 再次请求数据
	public void loadNextData()
	{
		// Only the product page is requested; the brand and recommend objects from the last
		// refresh stay as they are.
		managerEngine.queryHotProduct("" + num, "" + constact.pagerSize, constact.mloginJson.getData().getShopType(), constact.mloginJson.getData().getOperCenterID(), mHandler);
	}

	public void refresh()
	{
		// Back to page 1 so the reply clears listArray instead of appending to it.
		num = 1;

		reFreshCacheData();
	}

	public void loadMore()
	{
		// 不是第一次加载
		num++;

		// num was raised just before this call, so the next page is requested; a failed reply
		// lowers num back.
		loadNextData();
	}

	public void backToTop()
	{
		// Builds a fresh adapter over the same listArray and attaches it, re-registering the item
		// click handler on the new adapter.
		adapter = new MainFirstGvRecyAdapter(ac, listArray);

		setListViewListener();

		mmainFirstView.getZrcListView().setAdapter(adapter);
	}

	@Override
	public void callBackMessage(Message msg)
	{
		switch (msg.what)
		{
			case MessageWhat.queryHotProduct:

				// No reply object means the request failed. num is rolled back so a retry asks for
				// the same page: with num 3 it drops to 2, and the next loadMore requests page 3
				// again.
				if (msg.obj == null)
				{
					netWrong(mmainFirstView.getZrcListView());

					if (num > 1)
					{
						num--;
					}

					showMessage("网络异常");
				} else
				{
					mqueryHotProductJson = (queryHotProductJson) msg.obj;

					if (mqueryHotProductJson.getCode().equals(constact.code.is200))
					{
						// Page 1 replaces the list and later pages append: with 20 items per page,
						// pages 1 and 2 leave 40 entries.
						if (num == 1) listArray.clear();
						listArray.addAll(mqueryHotProductJson.getData().getArray());

						if (num == 1)
						{
							main_activity_top_layout_zng_recommend.setVisibility(View.VISIBLE);
							// The grid is bound and the header sections started only when both the
							// brand and recommend replies are stored; otherwise an error is shown,
							// but the refresh indicator still stops.
							if (mqueryHotBrandJson != null && mqueryRecommendJson != null)
							{
								// The first successful page 1 creates and attaches the adapter,
								// and later refreshes reuse it through setItem.
								if (adapter == null)
								{
									adapter = new MainFirstGvRecyAdapter(ac, listArray);

									setListViewListener();

									mmainFirstView.getZrcListView().setAdapter(adapter);
								} else
								{
									adapter.setItem(listArray);
								}

								mActivityManager.startActivity(mqueryRecommendJson, mqueryHotBrandJson);
							} else
							{
								showMessage("网络异常");
							}
							refreshOk(mmainFirstView.getZrcListView());
						} else
						{
							// Requires the adapter created by an earlier page-1 reply.
							adapter.setItem(listArray);

							loadOk(mmainFirstView.getZrcListView());

						}

					} else if (mqueryHotProductJson.getCode().equals(constact.code.is402))
					{
						// Code 402 means no more data. On page 1 the list is emptied, the
						// recommend label is hidden, the header is still bound and loading more is
						// switched off. On a later page the loaded items are kept and only loading
						// more is switched off.
						if (num == 1) listArray.clear();
						if (listArray != null && listArray.size() == 0)
						{
							main_activity_top_layout_zng_recommend.setVisibility(View.GONE);

							if (mqueryHotBrandJson != null && mqueryRecommendJson != null)
							{
								if (adapter == null)
								{
									adapter = new MainFirstGvRecyAdapter(ac, listArray);

									setListViewListener();

									mmainFirstView.getZrcListView().setAdapter(adapter);
								} else
								{
									adapter.setItem(listArray);
								}

								mActivityManager.startActivity(mqueryRecommendJson, mqueryHotBrandJson);

								refreshOk(mmainFirstView.getZrcListView());

								noMoreLoad(mmainFirstView.getZrcListView());
							} else
							{
								showMessage("网络异常");
								loadOk(mmainFirstView.getZrcListView());
							}
						} else
						{
							noMoreLoad(mmainFirstView.getZrcListView());

						}

					} else
					{
						// Any other code counts as a failure, with the same num rollback as a
						// missing reply. Code 20000 then asks the user to exit and update, and 601
						// calls ExitUtils.tokenHistory.
						netWrong(mmainFirstView.getZrcListView());

						if (num > 1)
						{
							num--;
						}

						if (mqueryHotProductJson.getCode().equals(constact.code.is20000))
						{
							ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
						} else if (mqueryHotProductJson.getCode().equals(constact.code.is601))
						{
							ExitUtils.tokenHistory(ac);
						}
					}
				}
				break;
			case MessageWhat.queryHotBrand:

				if (msg.obj == null)
				{
					showMessage("网络异常");
				} else
				{
					// Stored whatever its code; the hot-product branch only checks that it is
					// non-null before using it.
					mqueryHotBrandJson = (queryHotBrandJson) msg.obj;

					if (mqueryHotBrandJson.getCode().equals(constact.code.is20000))
					{
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					} else if (mqueryHotBrandJson.getCode().equals(constact.code.is601))
					{
						ExitUtils.tokenHistory(ac);
					}
				}
				break;
			case MessageWhat.queryRecommend:
				if (msg.obj == null)
				{
					showMessage("网络异常");
				} else
				{
					// Stored whatever its code, just as the brand reply is.
					mqueryRecommendJson = (queryRecommendJson) msg.obj;

					if (mqueryRecommendJson.getCode().equals(constact.code.is20000))
					{
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					} else if (mqueryRecommendJson.getCode().equals(constact.code.is601))
					{
						ExitUtils.tokenHistory(ac);
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onClick(View view)
	{
		// Opens the enterprise info screen for tab02 and the one-key-help screen for tab04; no
		// other ids are registered.
		switch (view.getId())
		{
			case R.id.activity_view_layout_tab02:
				setIntent(EnterPriseInfoATY.class, null);

				break;
			case R.id.activity_view_layout_tab04:
				setIntent(OneKeyHelpATY.class, null);
				break;

			default:
				break;
		}
	}
}
