/*
 * Loads a shop's business info and brand list and fills the seller detail widgets. The constructor
 * reads the shop id from the intent, getData fires both requests, and callBackMessage routes each
 * reply by message code. A 200 business-info reply copies certificate images into array and calls
 * initInfo, which also sends the logo and shop name as a "shop.info.load" event through
 * RefreshViewManager. A 200 brand reply copies brands into arrayBrand and calls initBrandInfo.
 * Codes 20000 and 601 lead to the update prompt and to token handling.
 */
package com.b2b.zngkdt.mvp.seller.fragment.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.productdetail.ViewPagerATY;
import com.b2b.zngkdt.mvp.seller.fragment.adapter.SellerSecondhlvImageAdapter;
import com.b2b.zngkdt.mvp.seller.fragment.adapter.SellerSecondrgvImageAdapter;
import com.b2b.zngkdt.mvp.seller.fragment.biz.sellerSecondView;
import com.b2b.zngkdt.mvp.seller.model.businessBrandArray;
import com.b2b.zngkdt.mvp.seller.model.businessBrandJson;
import com.b2b.zngkdt.mvp.seller.model.businessInfoAptitudeImageArray;
import com.b2b.zngkdt.mvp.seller.model.businessInfoJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class sellerSecondPresenter extends BasePresenter
{
	private sellerSecondView msellerSecondView;
	private String shopID;

	/**
	 * Certificate images, filled by the business-info handler; the strip's click handler indexes
	 * it by position.
	 */
	private List<businessInfoAptitudeImageArray> array;
	private SellerSecondhlvImageAdapter mSellerSecondhlvImageAdapter;


	/**
	 * Brand entries behind the grid, filled by the brand handler.
	 */
	private List<businessBrandArray> arrayBrand;
	private SellerSecondrgvImageAdapter mSellerSecondrgvImageAdapter;


	/**
	 * Latest business-info reply; phone() and initInfo read from it.
	 */
	private businessInfoJson    mbusinessInfoJson;
	private businessBrandJson mbusinessBrandJson;

	public sellerSecondPresenter(AC ac, sellerSecondView msellerSecondView)
	{
		super(ac);
		this.msellerSecondView = msellerSecondView;
		mIntent = ac.getActivity().getIntent();
		array = new ArrayList<>();
		arrayBrand = new ArrayList<>();
		shopID = mIntent.getExtras().getString("data");
		GetReadyLoadImage();
	}

	/**
	 * Dials only when a business-info reply with data and a non-empty phone exists, so before data
	 * arrives it does nothing.
	 */
	public void phone()
	{
		if (mbusinessInfoJson != null && mbusinessInfoJson.getData() != null
				&& !StringUtil.isNullOrEmpty(mbusinessInfoJson.getData().getHeaderPhone()))
		{
			mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mbusinessInfoJson.getData().getHeaderPhone()));
			ac.getContext().startActivity(mIntent);
		}
	}


	/**
	 * The two requests are independent: replies can come back in either order, and each fills its
	 * own part of the page.
	 */
	public void getData()
	{
		managerEngine.businessInfo(shopID, mHandler);
		managerEngine.businessBrand(shopID, mHandler);
	}

	/**
	 * Requires mbusinessInfoJson with data and is only called after a 200 reply. The logo URL is
	 * taken from sellerIdentification.
	 */
	public void initInfo()
	{
		//联系信息
		imageLoader.displayImage(mbusinessInfoJson.getData().getSellerIdentification(), msellerSecondView.getLogo(), options);
		// After the name is set, the logo and shop name are sent under "shop.info.load" as a
		// two-element JSON list, in that order, to listeners registered with RefreshViewManager.
		msellerSecondView.getShowName().setText(mbusinessInfoJson.getData().getShopName());
		//发送信息
		RefreshViewManager.getInstance().sendEvent("shop.info.load",
				Analyze.analyzeToJson(Arrays.asList(mbusinessInfoJson.getData().getSellerIdentification(), mbusinessInfoJson.getData().getShopName())));
		//公司信息
		msellerSecondView.getCompanyName().setText(mbusinessInfoJson.getData().getShopName());
		// Area name and street address are joined with no separator between them.
		msellerSecondView.getCompanyAddress().setText(mbusinessInfoJson.getData().getAreaName() + mbusinessInfoJson.getData().getAddress());
		msellerSecondView.getTime().setText(mbusinessInfoJson.getData().getOnlineTime());
		msellerSecondView.getPhoneTextView().setText(mbusinessInfoJson.getData().getHeaderPhone());
		msellerSecondView.getCompanyIntroduction().setText(mbusinessInfoJson.getData().getRemark());

		//设置证件照
		mSellerSecondhlvImageAdapter = new SellerSecondhlvImageAdapter(ac, array);
		// A click opens the image viewer with a one-element JSON list holding only the clicked
		// image's path, so position 0 is always that image.
		msellerSecondView.getHorizontalListView().setAdapter(mSellerSecondhlvImageAdapter);
		msellerSecondView.getHorizontalListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Bundle bundle = new Bundle();
				bundle.putInt("position", 0);
				bundle.putString("data", Analyze.analyzeToJson(Arrays.asList(array.get(position).getAptitudeImagePath())));
				setIntent(ViewPagerATY.class, bundle, AnimaType.UP);
			}
		});
	}

	/**
	 * Builds a new adapter over arrayBrand each time a brand reply succeeds.
	 */
	public void initBrandInfo()
	{
		//品牌信息
		mSellerSecondrgvImageAdapter = new SellerSecondrgvImageAdapter(ac, arrayBrand);
		msellerSecondView.getReGridView().setAdapter(mSellerSecondrgvImageAdapter);
	}

	@Override
	public void callBackMessage(Message msg)
	{
		// In both cases a null obj means the request failed and only a message is shown.
		switch (msg.what)
		{
			case MessageWhat.businessInfo:
				if (msg.obj == null)
				{
					showMessage("网络异常");
					return;
				}

				mbusinessInfoJson = (businessInfoJson) msg.obj;

				if (mbusinessInfoJson.getCode().equals(constact.code.is200))
				{
					// Appends to the list the constructor created instead of replacing it; the
					// adapter built in initInfo is given this same list.
					for(int i = 0;i<mbusinessInfoJson.getData().getAptitudeImage().getArray().size();i++)
					{
						array.add(mbusinessInfoJson.getData().getAptitudeImage().getArray().get(i));
					}
					initInfo();
				} else
				{
					// Non-200 codes other than 20000 and 601 get no response here.
					if (mbusinessInfoJson.getCode().equals(constact.code.is20000))
					{
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					}else 	if (mbusinessInfoJson.getCode().equals(constact.code.is601))
					{
						ExitUtils.tokenHistory(ac);
					}
				}

				break;
			case MessageWhat.businessBrand:
				if (msg.obj == null)
				{
					showMessage("网络异常");
					return;
				}

				mbusinessBrandJson = (businessBrandJson) msg.obj;

				if (mbusinessBrandJson.getCode().equals(constact.code.is200))
				{
					// Brands are appended to arrayBrand one by one before the grid adapter is
					// built over it.
					for(int i = 0;i<mbusinessBrandJson.getData().getArray().size();i++)
					{
						arrayBrand.add(mbusinessBrandJson.getData().getArray().get(i));
					}
					initBrandInfo();
				} else
				{
					if (mbusinessBrandJson.getCode().equals(constact.code.is20000))
					{
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					}else 	if (mbusinessBrandJson.getCode().equals(constact.code.is601))
					{
						ExitUtils.tokenHistory(ac);
					}
				}

				break;
			default:
				break;
		}
	}
}
