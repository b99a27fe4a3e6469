/*
 * Drives the product tab of the product detail screen. It fills the header from the passed goods
 * record and requests variant data and picture-detail HTML through mHandler. callBackMessage turns
 * the replies into UI state: the variant reply selects the entry matching the current product
 * number, applies it through onChoiceProduct, and builds grouped spec options for the choice pop
 * window. The picture reply fills two web views, whose visibility follows the bottom pager's
 * selected page. The hosting activity must be a ProductDetailATY, since several methods cast to it
 * and write into its presenter.
 */
package com.b2b.zngkdt.mvp.productdetail.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.detailscrollview.biz.OnScrollChangeStatus;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnBackToTopListener;
import com.b2b.zngkdt.mvp.productdetail.ProductDetailATY;
import com.b2b.zngkdt.mvp.productdetail.ViewPagerATY;
import com.b2b.zngkdt.mvp.productdetail.biz.OnChoiceProduct;
import com.b2b.zngkdt.mvp.productdetail.biz.ProductFragmentView;
import com.b2b.zngkdt.mvp.productdetail.choiceview.ChoiceAttPopWindow;
import com.b2b.zngkdt.mvp.productdetail.model.SpeciArray;
import com.b2b.zngkdt.mvp.productdetail.model.SpeciSpeciValue;
import com.b2b.zngkdt.mvp.productdetail.model.queryAppPictureDetailJson;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailArray;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailJson;
import com.b2b.zngkdt.mvp.productdetail.view.ProductDetailCarouseViewPager;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class ProductFragmentPresenter extends BasePresenter implements
		OnChoiceProduct,ViewPager.OnPageChangeListener,OnBackToTopListener {
	/**
	 * Scratch list reused in callBackMessage to collect one spec key's distinct values; it is
	 * cleared at the start of each key.
	 */
	private List<String> tempList = new ArrayList<>();
	/**
	 * Carousel image URLs for the current variant, rebuilt by initPic; its size is the page
	 * counter's denominator and it is sent as JSON to the full-screen viewer.
	 */
	private List<String> listViewImage = new ArrayList<>();
	/**
	 * Last variant reply; while it is null, showChoiceView reloads instead of opening the pop
	 * window.
	 */
	private queryProductsDetailJson mquerySpeciJson;
	/**
	 * Last picture-detail reply; loadFragment needs it non-null with code 200.
	 */
	private queryAppPictureDetailJson mqueryAppPictureDetailJson;
	private ChoiceAttPopWindow mChoicePop;
	private ProductFragmentView mProductFragmentView;
	/**
	 * Goods record passed in; onChoiceProduct overwrites its fields and hands this same object to
	 * the activity's presenter, so both see the selected variant.
	 */
	private queryGoodsArray mqueryGoodsArray;
	/**
	 * Variant currently selected, passed to the choice pop window as its starting selection.
	 */
	private queryProductsDetailArray mqueryProductsDetailArray;
	public ProductFragmentPresenter(AC ac,ProductFragmentView mProductFragmentView,queryGoodsArray mqueryGoodsArray) {
		super(ac);
		this.mProductFragmentView = mProductFragmentView;
		this.mqueryGoodsArray = mqueryGoodsArray;
		mIntent = ac.getActivity().getIntent();
		GetReadyLoadImage();
	}
	public void initTopPicWidthHeight(){
		int height = AutoCalculationHeight(0, 450, 450, 1);
		setViewParam(height, mProductFragmentView.getproduct_detail_product_layout_top_width_height());
	}
	public void initView(){
		mProductFragmentView.getproduct_detail_product_layout_productName().setText(mqueryGoodsArray.getProductName());
		mProductFragmentView.getproduct_detail_product_layout_makePrice().setText("￥"+mqueryGoodsArray.getProductPrice());
		mProductFragmentView.getproduct_detail_layout_top_shop_name().setText(""+mqueryGoodsArray.getShopName());
		imageLoader.displayImage(mqueryGoodsArray.getSellerIdentification(), mProductFragmentView.getproduct_detail_layout_top_shop_pic(), options);
		// Registers for back-to-top events delivered to onBackToTop; onDestroy removes the
		// registration.
		RefreshViewManager.getInstance().registenerEventListener(ac, this);
	}
	private void initPic(){
		// Cleared first so a variant switch replaces the list rather than appending to it. Each of
		// the five slots is added in order only when non-empty, so gaps collapse: a default
		// picture plus picture3 gives a two-image list.
		listViewImage.clear();
		if(!StringUtil.isNullOrEmpty(mqueryGoodsArray.getDefPicture()))
		listViewImage.add(mqueryGoodsArray.getDefPicture());
		if(!StringUtil.isNullOrEmpty(mqueryGoodsArray.getPicture2()))
		listViewImage.add(mqueryGoodsArray.getPicture2());
		if(!StringUtil.isNullOrEmpty(mqueryGoodsArray.getPicture3()))
		listViewImage.add(mqueryGoodsArray.getPicture3());
		if(!StringUtil.isNullOrEmpty(mqueryGoodsArray.getPicture4()))
		listViewImage.add(mqueryGoodsArray.getPicture4());
		if(!StringUtil.isNullOrEmpty(mqueryGoodsArray.getPicture5()))
		listViewImage.add(mqueryGoodsArray.getPicture5());
		
	}
	public void initWebView(){
		// Both detail web views get identical settings (zoom, wide viewport with overview mode,
		// DOM storage, JavaScript, UTF-8 text), which must be in place before loadFragment loads
		// HTML.
		WebSettings webSettings1 = mProductFragmentView.getproduct_detail_product_detail_layout_bottom_web1().getSettings();
	    webSettings1.setBuiltInZoomControls(true);
	    webSettings1.setSupportZoom(true);
	    webSettings1.setUseWideViewPort(true);
	    webSettings1.setDomStorageEnabled(true);
	    webSettings1.setJavaScriptEnabled(true);
	    webSettings1.setLoadWithOverviewMode(true);
	    webSettings1.setDefaultTextEncodingName("UTF-8");
	    
	    WebSettings webSettings2 = mProductFragmentView.getproduct_detail_product_detail_layout_bottom_web2().getSettings();
	    webSettings2.setBuiltInZoomControls(true);
	    webSettings2.setSupportZoom(true);
	    webSettings2.setUseWideViewPort(true);
	    webSettings2.setDomStorageEnabled(true);
	    webSettings2.setJavaScriptEnabled(true);
	    webSettings2.setLoadWithOverviewMode(true);
	    webSettings2.setDefaultTextEncodingName("UTF-8");
	}
	public void setScrollPullListener(){
		// The scroll view reports reaching its top or bottom; each case updates the hint text and
		// tells the activity which half is showing.
		mProductFragmentView.getproduct_detail_product_layout_scrollView().setOnScrollChangeStaus(new OnScrollChangeStatus() {
			@Override
			public void Top() {
				mProductFragmentView.getproduct_detail_layout_top_detail().setText("上滑查看图文详情");
				((ProductDetailATY)ac.getActivity()).setTop();
			}
			
			@Override
			public void Bottom() {
				mProductFragmentView.getproduct_detail_layout_top_detail().setText("下滑查看商品");
				((ProductDetailATY)ac.getActivity()).setBottom();
			}

		});
	}
	public void loadData() {
		// Both requests share mHandler, and callBackMessage tells their replies apart by message
		// type.
		showDialog("");
		managerEngine.queryProductsDetail(mqueryGoodsArray.getTypeID(), mqueryGoodsArray.getBusinessID(), mqueryGoodsArray.getProvinceID(),mqueryGoodsArray.getShopName(), mHandler);
		managerEngine.queryAppPictureDetail(mqueryGoodsArray.getTypeID(), mHandler);
		mProductFragmentView.getproduct_detail_product_layout_pictureDetail().setOnTouchListener(new ProductDetailCarouseViewPager.OnTouchListener() {
			
			@Override
			public void onClickListener(int position) {
				// Tapping an image opens the full-screen viewer with the tapped position and the
				// whole image list as JSON, animated upward.
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				bundle.putString("data",Analyze.analyzeToJson(listViewImage));
				setIntent(ViewPagerATY.class, bundle, AnimaType.UP);
			}

			@Override
			public void onChangeListener(int position) {
				// Position is zero-based, so the first of three images reads "1/3".
				mProductFragmentView.getproduct_detail_product_layout_count_page().setText((position+1)+"/"+listViewImage.size());
			}
		});
	}
	public void loadFragment(int index){
		LogUtil.log(""+index);
		// Both HTML bodies come from one reply: date2's detail goes to the first web view and
		// date1's array to the second; index then picks which is visible.
		if(mqueryAppPictureDetailJson!=null&&mqueryAppPictureDetailJson.getCode().equals(constact.code.is200)){
			mProductFragmentView.getproduct_detail_product_detail_layout_bottom_web1().loadData(mqueryAppPictureDetailJson.getData().getDate2().getAppPictureDetail(), "text/html;charset=UTF-8", null);
			mProductFragmentView.getproduct_detail_product_detail_layout_bottom_web2().loadData(mqueryAppPictureDetailJson.getData().getDate1().getArray(), "text/html;charset=UTF-8", null);
			setSelect(index);
		}else{
			showMessage("商品信息加载异常");
		}
	}
	private void setSelect(int index){
		// Index 1 shows only the first web view and any other value only the second;
		// onPageSelected passes position + 1, so pager page 0 maps to the first view.
		if(index == 1){
			mProductFragmentView.getproduct_detail_product_detail_layout_bottom_web1().setVisibility(View.VISIBLE);
			mProductFragmentView.getproduct_detail_product_detail_layout_bottom_web2().setVisibility(View.GONE);
		}else{
			mProductFragmentView.getproduct_detail_product_detail_layout_bottom_web2().setVisibility(View.VISIBLE);
			mProductFragmentView.getproduct_detail_product_detail_layout_bottom_web1().setVisibility(View.GONE);
		}
	}
	public void showChoiceView(){
		// A new pop window is built on each call from the latest variant reply and the current
		// variant, and is anchored bottom-center over the outer layout; without a good reply both
		// requests are sent again.
		if(mquerySpeciJson!=null&&mquerySpeciJson.getCode().equals(constact.code.is200)){
			mChoicePop = new ChoiceAttPopWindow(ac,mquerySpeciJson,this,mqueryProductsDetailArray);
			mChoicePop.showAtLocation((View) ac.getActivity().findViewById(R.id.product_detail_product_layout_out_lin),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}else{
			loadData();
		}
	}
	@Override
	public void callBackMessage(Message msg) {
		switch (msg.what) {
		case MessageWhat.querySpeci:
			// A null reply means the request failed, so the spec label goes back to its prompt
			// text.
			if(msg.obj == null){
				mProductFragmentView.getproduct_detail_product_layout_speciValueName().setText("请选择");
				showMessage("网络异常");
			}else{
				mquerySpeciJson = (queryProductsDetailJson) msg.obj;
				if(mquerySpeciJson.getCode().equals(constact.code.is200)){
					String currSpice = "";
					StringBuffer stringBufferSpice = new StringBuffer();
					// An empty variant list stops before any selection, leaving the spec groups
					// unset on the reply.
					if(mquerySpeciJson.getData()==null||mquerySpeciJson.getData().getArray().size()==0){
						showMessage("抱歉,数据存在异常");
						return;
					}else{
						for (int j = 0; j < mquerySpeciJson.getData().getArray().size(); j++) {
							// Any entry lacking key or value text stops processing; entries before
							// it may already have been applied through onChoiceProduct.
							if(mquerySpeciJson.getData().getArray().get(j)==null||
									StringUtil.isNullOrEmpty(mquerySpeciJson.getData().getArray().get(j).getSpeciKey())||
									StringUtil.isNullOrEmpty(mquerySpeciJson.getData().getArray().get(j).getSpeciValue())){
								showMessage("抱歉,数据存在异常");
								return;
							}
							// The entry whose product number equals the current one becomes the
							// selection; if several match, the last one wins because each
							// overwrites the previous.
							if (mqueryGoodsArray.getProductNO().equals(
									mquerySpeciJson.getData().getArray().get(j)
											.getProductNO())) {
								currSpice = mquerySpeciJson.getData().getArray().get(j)
										.getSpeciValue();
								mqueryProductsDetailArray = mquerySpeciJson.getData().getArray().get(j);
								
								onChoiceProduct(mquerySpeciJson.getData().getArray().get(j));
							}
						}
						// Groups come from the first entry's comma-separated keys. For each key
						// position i, the i-th part of every entry's value is collected once in
						// first-seen order, and the part equal to the selection's i-th part is
						// checked. Example: keys "color,size", values "red,S", "red,M", "blue,S",
						// selection "red,M" gives color [red checked, blue] and size [S, M
						// checked].
						List<SpeciArray> speciArrayList = new ArrayList<SpeciArray>();
						String[] strings = mquerySpeciJson.getData().getArray()
								.get(0).getSpeciKey().split(",");
						for (int i = 0; i < strings.length; i++) {
							tempList.clear();
							// Each entry's value is indexed by key position, so it must have at
							// least as many comma-separated parts as the first entry's key.
							for (int j = 0; j < mquerySpeciJson.getData().getArray().size(); j++) {
								String tempStr = mquerySpeciJson.getData()
										.getArray().get(j).getSpeciValue()
										.split(",")[i];
								if (!tempList.contains(tempStr)) {
									tempList.add(tempStr);
								}
							}
							List<SpeciSpeciValue> speciSpeciValueList = new ArrayList<SpeciSpeciValue>();
							for (int k = 0; k < tempList.size(); k++) {
								SpeciSpeciValue speciSpeciValue = new SpeciSpeciValue();
								speciSpeciValue.setSpeciValueName(tempList.get(k));
								if (tempList.get(k).equals(
										currSpice.split(",")[i])) {
									speciSpeciValue.setIsChecked("1");
								}
								speciSpeciValueList.add(speciSpeciValue);
							}
							SpeciArray speciArray = new SpeciArray();
							speciArray.setSpeciName(strings[i]);
							speciArray.setSpeciValue(speciSpeciValueList);
							speciArrayList.add(speciArray);
						}
						// The groups are stored on the reply itself, which showChoiceView hands to
						// the pop window.
						mquerySpeciJson.getData().setSpeciArray(speciArrayList);
					}
					
				}else{
					mProductFragmentView.getproduct_detail_product_layout_speciValueName().setText("请选择");
					showMessage(mquerySpeciJson.getMessage());
					// Code is20000 shows the exit-and-update warning, and is601 goes to
					// ExitUtils.tokenHistory.
					if(mquerySpeciJson.getCode().equals(constact.code.is20000)){
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					}else if(mquerySpeciJson.getCode().equals(constact.code.is601)){
						ExitUtils.tokenHistory(ac);
					}
				}
			}
			break;
		case MessageWhat.queryAppPictureDetail:
			if(msg.obj == null){
				// Without picture detail the screen cannot be shown, so a missing response closes
				// the product pages.
				Autil.finishToProductDetailPager();
				showMessage("网络异常");
			}else{
				mqueryAppPictureDetailJson = (queryAppPictureDetailJson) msg.obj;
				if(mqueryAppPictureDetailJson.getCode().equals(constact.code.is200)){
					// Index 1 makes the first web view visible after a successful reply.
					loadFragment(1);
					Intent mIntent = new Intent();
					mIntent.setAction("com.date.oncallback");
					// The local broadcast carries the whole response as an extra, so the app's other
					// receivers get the same object without requesting it again.
					mIntent.putExtra("data", mqueryAppPictureDetailJson);
					LocalBroadcastManager.getInstance(ac.getContext()).sendBroadcast(mIntent);
				}else{
					showMessage(mqueryAppPictureDetailJson.getMessage());
					if(mqueryAppPictureDetailJson.getCode().equals(constact.code.is20000)){
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					}else if(mqueryAppPictureDetailJson.getCode().equals(constact.code.is601)){
						ExitUtils.tokenHistory(ac);
					}else{
						// Any other failure code closes the product pages, as a null reply does.
						Autil.finishToProductDetailPager();
					}
				}
			}
			break;
		}
	}
	@Override
	public void onChoiceProduct(queryProductsDetailArray product) {
		// Copies each variant field the screen uses into the shared goods record, so later
		// requests use the chosen variant's IDs.
		this.mqueryProductsDetailArray = product;
		mqueryGoodsArray.setProductNO(mqueryProductsDetailArray.getProductNO());
		mqueryGoodsArray.setBusinessID(mqueryProductsDetailArray.getBusinessID());
		mqueryGoodsArray.setDefPicture(mqueryProductsDetailArray.getDefPicture());
		mqueryGoodsArray.setPicture2(mqueryProductsDetailArray.getPicture2());
		mqueryGoodsArray.setPicture3(mqueryProductsDetailArray.getPicture3());
		mqueryGoodsArray.setPicture4(mqueryProductsDetailArray.getPicture4());
		mqueryGoodsArray.setPicture5(mqueryProductsDetailArray.getPicture5());
		mqueryGoodsArray.setProductName(mqueryProductsDetailArray.getProductName());
		mqueryGoodsArray.setProductPrice(mqueryProductsDetailArray.getProductPrice());
		mqueryGoodsArray.setSalesAmount(mqueryProductsDetailArray.getSalesAmount());
		mqueryGoodsArray.setTypeID(mqueryProductsDetailArray.getTypeID());
		((ProductDetailATY)ac.getActivity()).mProductDetailPresenter.mqueryGoodsArray = mqueryGoodsArray;
		// The carousel list is rebuilt from the new pictures and the counter restarts at the first
		// image.
		initPic();
		mProductFragmentView.getproduct_detail_product_layout_count_page().setText(("1/"+listViewImage.size()+""));
		mProductFragmentView.getproduct_detail_product_layout_productName().setText(product.getProductName());
		mProductFragmentView.getproduct_detail_product_layout_makePrice().setText("￥"+product.getProductPrice());
		mProductFragmentView.getproduct_detail_product_layout_speciValueName().setText(product.getSpeciValue());
		mProductFragmentView.getproduct_detail_product_layout_pictureDetail().setImageString(listViewImage);
		// An empty status hides the status badge and lets the activity add to cart; any status
		// text shows the badge and blocks adding.
		if(StringUtil.isNullOrEmpty(mqueryProductsDetailArray.getStatus())){
			mProductFragmentView.getproduct_detail_product_layout_product_status().setVisibility(View.GONE);
			((ProductDetailATY)ac.getActivity()).mProductDetailPresenter.isCanJoinCar = true;
		}else{
			mProductFragmentView.getproduct_detail_product_layout_product_status().setVisibility(View.VISIBLE);
			((ProductDetailATY)ac.getActivity()).mProductDetailPresenter.isCanJoinCar = false;
		}
		mProductFragmentView.getServerfor().setText(product.getServerfor());
		mProductFragmentView.getFreight().setText(product.getFreight());
		mProductFragmentView.getFreeShipping().setText(product.getFreeShipping());
		// Title and subtitle are joined with one space.
		mProductFragmentView.getTitle().setText(product.getTitle()+" "+product.getViceTitle());
	}
	@Override
	public void onJoinCar(String joinNum) {
		((ProductDetailATY)ac.getActivity()).mProductDetailPresenter.joinMyCar(joinNum);
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageSelected(int position) {
		// Pager positions are zero-based while setSelect treats 1 as the first web view.
		setSelect(position+1);
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	@Override
	public void onBackToTop() {
		mProductFragmentView.getproduct_detail_product_layout_scrollView().backToTop();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView, so the manager stops calling back into this
		// presenter once the screen is destroyed.
		RefreshViewManager.getInstance().unRegistenerEventListener(this);
	}
}
