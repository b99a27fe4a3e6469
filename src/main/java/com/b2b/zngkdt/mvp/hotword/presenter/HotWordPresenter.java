/*
 * Manages search history in two modes picked by the tabs. searchStatus 1 uses the product table in
 * db and opens ProductSearchResultATY, and 2 uses the supplier table and opens SupplierListATY.
 * resumeSearchData loads the current mode's words and toggles the empty-state views, while
 * essueData records the typed word, keeping at most eight, and starts the result screen. The field
 * list is what item clicks read, so it must match the adapter's contents.
 */
package com.b2b.zngkdt.mvp.hotword.presenter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.dbdao.HistroyWordDbDao;
import com.b2b.zngkdt.framework.dbdao.HistroyWordSupplierDbDao;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.hotword.adapter.SearchResultAdapter;
import com.b2b.zngkdt.mvp.hotword.biz.HotWordView;
import com.b2b.zngkdt.mvp.productlist.ProductSearchResultATY;
import com.b2b.zngkdt.mvp.supplier.SupplierListATY;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public class HotWordPresenter extends BasePresenter {
	
	private HotWordView mHotWordView;
	
	
	private HistroyWordDbDao db;
	
	private HistroyWordSupplierDbDao supplierDbDao;
	
	private List<String> list;
	
	private SearchResultAdapter adapter;
	
	/**
	 * 1 for product history, 2 for supplier history; starts at 1 to match the tab highlighted in
	 * initsearchStatus.
	 */
	private int searchStatus=1;
	
	ObjectAnimator objectAnimator1 = null;
	ObjectAnimator objectAnimator2 = null;


	public HotWordPresenter(AC ac,HotWordView mHotWordView) {
		super(ac);
		this.mHotWordView= mHotWordView;
		db = new HistroyWordDbDao(ac.getContext());
		supplierDbDao =new HistroyWordSupplierDbDao(ac.getContext());
		mIntent = ac.getActivity().getIntent();
	}
	
	/**
	 * A null list leaves every view as it was. The adapter is built once and afterwards only
	 * refilled with setItem, so the same instance serves both tabs.
	 */
	public void  resumeSearchData(){
		InputMethodManagerWay.showInputSoft(ac.getActivity());

		if(searchStatus==1){
			list = db.select();
		}else if(searchStatus==2){
			list = supplierDbDao.select();
		}
		if (list != null) {
			if (list.size() > 0) {
				mHotWordView.getDeleteAll().setVisibility(View.VISIBLE);
				mHotWordView.getHistorySearchLin().setVisibility(View.VISIBLE);
				mHotWordView.getHistorySearchNoHistory().setVisibility(View.GONE);
				if (adapter == null) {
					adapter = new SearchResultAdapter(list, ac.getContext());
					mHotWordView.getReListView().setAdapter(adapter);
				} else {
					adapter.setItem(list);
				}

			} else {
				if (adapter == null) {
					adapter = new SearchResultAdapter(list, ac.getContext());
					mHotWordView.getReListView().setAdapter(adapter);
				} else {
					adapter.setItem(list);
				}
				// Empty history: the history block stays visible but shows the no-history layout
				// and hides delete_all.
				mHotWordView.getDeleteAll().setVisibility(View.GONE);
				mHotWordView.getHistorySearchLin().setVisibility(View.VISIBLE);
				mHotWordView.getHistorySearchNoHistory().setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	
	public void listenerListView() {
		mHotWordView.getReListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads list rather than the adapter, so it relies on list having been loaded by
				// the latest resumeSearchData or deleteAll.
				String wordSearch = list.get(position);
				setDataIntent(wordSearch);
			}
		});
	}
	
	
	/**
	 * Clears only the current mode's table and reloads it. adapter.setItem assumes
	 * resumeSearchData has already created the adapter, and a failed delete leaves the views as
	 * they were and shows an error message.
	 */
	public void deleteAll(){
		boolean isDelete=false;
		if(searchStatus==1){
			isDelete = db.deleteAll();
			list = db.select();
		}else if(searchStatus==2){
			isDelete = supplierDbDao.deleteAll();
			list = supplierDbDao.select();
		}
		if (isDelete) {
			if (list != null) {
				adapter.setItem(list);
			}
			mHotWordView.getDeleteAll().setVisibility(View.GONE);
			mHotWordView.getHistorySearchLin().setVisibility(View.VISIBLE);
			mHotWordView.getHistorySearchNoHistory().setVisibility(View.VISIBLE);
		} else {
			this.showMessage("清除历史失败");
		}
	}
	
	public void essueData(){
		InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
		// The button label carries the mode set by the activity's text watcher: 搜索 means search,
		// anything else closes the screen.
		if("搜索".equals(mHotWordView.getSearchAndCancel().getText().toString())){
			if (StringUtil.isNullOrEmpty(mHotWordView.getHotEditText().getText().toString().trim())) {
				showMessage("内容为空");
			}else {
				dataAnay();
				setDataIntent(mHotWordView.getHotEditText().getText().toString().trim());
			}
		}else{
			finishPager(null);
		}
	}
	
	
	
	/**
	 * Sets the initial tab look with the product tab active. Each tab's click clears both
	 * indicators, activates itself, switches searchStatus and reloads history for the new mode.
	 */
	public void initsearchStatus() {
		mHotWordView.getTab1().setText("商品");
		mHotWordView.getTab1().setTextSize(16);
		mHotWordView.getTab1().setVis(View.VISIBLE);
		mHotWordView.getTab1().setTextColor(R.color.custem_red);

		mHotWordView.getTab2().setText("供货商");
		mHotWordView.getTab2().setTextSize(16);
		mHotWordView.getTab2().setVis(View.INVISIBLE);
		mHotWordView.getTab2().setTextColor(R.color.title);

		mHotWordView.getTab1().setClickEvent(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resetSwitchView();
				mHotWordView.getTab1().setVis(View.VISIBLE);
				mHotWordView.getTab1().setTextColor(R.color.custem_red);
				searchStatus = 1;
				resumeSearchData();
			}
		});

		mHotWordView.getTab2().setClickEvent(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resetSwitchView();
				mHotWordView.getTab2().setVis(View.VISIBLE);
				mHotWordView.getTab2().setTextColor(R.color.custem_red);
				searchStatus = 2;
				resumeSearchData();

			}
		});
	}
	
	
	private void resetSwitchView() {
		mHotWordView.getTab1().setVis(View.INVISIBLE);
		mHotWordView.getTab1().setTextColor(R.color.title);
		mHotWordView.getTab2().setVis(View.INVISIBLE);
		mHotWordView.getTab2().setTextColor(R.color.title);
	}
	
	
	/**
	 * Keeps at most eight words per mode. With fewer than eight the trimmed word is simply
	 * inserted; with eight or more, the last item returned by select is deleted first, so eight
	 * stored words stay eight. A null result from select records nothing.
	 */
	private void dataAnay(){
		List<String> mList = null;
		if(searchStatus==1){
			mList=db.select();
		}else if(searchStatus==2){
			mList=supplierDbDao.select();
		}
		if (mList != null) {
			if (mList.size() < 8) {
				if(searchStatus==1){
					db.insert(mHotWordView.getHotEditText().getText().toString().trim());
				}else{
					supplierDbDao.insert(mHotWordView.getHotEditText().getText().toString().trim());
				}
			} else {
				if(searchStatus==1){
					db.deleteById(mList.get(mList.size() - 1));
					db.insert(mHotWordView.getHotEditText().getText().toString().trim());
				}else{
					supplierDbDao.deleteById(mList.get(mList.size() - 1));
					supplierDbDao.insert(mHotWordView.getHotEditText().getText().toString().trim());
				}
			}
		} 
	}
	
	
	
	private void  setDataIntent(String searchWord){
		Bundle bundle = new Bundle();
		// The result screen reads the word under the key data.
		bundle.putString("data", searchWord);
		if(searchStatus==1){
			setIntent(ProductSearchResultATY.class, bundle);
		}else{
			setIntent(SupplierListATY.class, bundle);
		}
	}

	
	
	/**
	 * Slides the view out upward by its own height over time ms, then a second animator, delayed
	 * by time, brings it from one height below back to its start. With time 150 the view is out
	 * from 0 to 150 ms and back by 300 ms; both points come from the position at call time.
	 */
	public void viewToTopAnima(View view,long time) {
		objectAnimator1 = ObjectAnimator.ofFloat(view, "y", new float[] { view.getY(), view.getY() - view.getHeight() }).setDuration(time);
		objectAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
		objectAnimator2 = ObjectAnimator.ofFloat(view, "y", new float[] { view.getY() + view.getHeight(), view.getY() }).setDuration(time);
		objectAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
		objectAnimator2.setStartDelay(time);
		objectAnimator1.start();
		objectAnimator2.start();
	}
	
	/**
	 * Mirror of viewToTopAnima: out downward, then back in from one height above.
	 */
	public void viewToBottomAnima(View view,long time) {
		objectAnimator1 = ObjectAnimator.ofFloat(view, "y", new float[] { view.getY(), view.getY() + view.getHeight() }).setDuration(time);
		objectAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
		objectAnimator2 = ObjectAnimator.ofFloat(view, "y", new float[] { view.getY() - view.getHeight(), view.getY() }).setDuration(time);
		objectAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
		objectAnimator2.setStartDelay(time);
		objectAnimator1.start();
		objectAnimator2.start();
	}
	
	

	@Override
	public void removeCallbacksAndMessages() {
		super.removeCallbacksAndMessages();
		
	}

	@Override
	public void callBackMessage(Message msg) {
		
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume makes the list show words recorded by searches started from
		// this screen.
		resumeSearchData();
	}

}
