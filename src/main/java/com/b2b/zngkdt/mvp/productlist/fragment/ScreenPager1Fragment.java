/*
 * Shows the first level of a product filter drawer: a list of attribute groups, each of which can
 * open a second-level value list (ScreenPager2Fragment) stacked over the drawer container. Both
 * levels share one Map that is passed in through setAttribute. It is keyed by the group's list
 * position as a string, so a value picked on the second level shows here once the adapter is
 * refreshed in the OnFragmentDestory callback. setAttribute must run after onCreateView, because
 * it uses the injected ListView, and before any row is tapped, because the click handler reads the
 * stored response. The left title text clears all picks; the right one closes the drawer and fires
 * OnEssue.
 */
package com.b2b.zngkdt.mvp.productlist.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.productlist.ProductListATY;
import com.b2b.zngkdt.mvp.productlist.adapter.ProductSelect1Adapter;
import com.b2b.zngkdt.mvp.productlist.fragment.ScreenPager2Fragment.OnFragmentDestory;
import com.b2b.zngkdt.mvp.productlist.model.SelectAttJson;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeJson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Map;

public class ScreenPager1Fragment extends BaseFragment{
	@ViewInject(R.id.product_select1_layout_lv)
	private ListView product_select1_layout_lv;
	private ProductSelect1Adapter adapter;
	/**
	 * Picks keyed by group position as a string, for example "2" for the third group. The same
	 * instance goes to the adapter and to each second-level fragment.
	 */
	private Map<String, SelectAttJson> selectResult;
	private OnEssue onEssue;
	/**
	 * Null until setAttribute runs; the click handler and the back-stack callback both read it.
	 */
	private queryAttributeJson mqueryAttributeJson;
	@Override
	public void dealLogicBeforeInitView() {
		// Takes over the shared title bar: the left text resets and the right text confirms, both
		// routed to onClickEvent.
		TitleManager.getInstanse(ac).setTitle01("重置", getResources().getColor(R.color.title))
			.setTitle02("筛选", getResources().getColor(R.color.title)).setTitle03("确定", getResources().getColor(R.color.title));
		TitleManager.getRight_Text().setOnClickListener(this);
		TitleManager.getLeft_Text().setOnClickListener(this);
	}

	@Override
	public void initView() {
		product_select1_layout_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A group with a null or empty value list opens nothing; only a group with at
				// least one value pushes the second level.
				if(mqueryAttributeJson.getData().getAttribute().get(position).getAttrValueNames()==null||mqueryAttributeJson.getData().getAttribute().get(position).getAttrValueNames().size()==0){
				}else{
					addToStack(mqueryAttributeJson, position);
				}
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_leftText:
			// Clears the shared Map in place instead of replacing it, so the adapter and any
			// second-level fragment keep the same instance.
			selectResult.clear();
			adapter.notifyDataSetChanged();
			break;
		case R.id.title_rightText:
			((ProductListATY)getActivity()).closeDrawable();
			if(onEssue!=null){
				onEssue.onEssue();
			}
			break;
		}
	}
	/**
	 * 给adapter传递值
	 * @param mqueryAttributeJson
	 */
	public void setAttribute(queryAttributeJson mqueryAttributeJson,Map<String, SelectAttJson> selectResult){
		this.mqueryAttributeJson = mqueryAttributeJson;
		this.selectResult = selectResult;
		// The first call builds and attaches the adapter; later calls only swap its data.
		if(adapter==null){
			adapter = new ProductSelect1Adapter(ac, mqueryAttributeJson.getData().getAttribute(),selectResult);
			product_select1_layout_lv.setAdapter(adapter);
		}else{
			adapter.setItem(mqueryAttributeJson.getData().getAttribute(),selectResult);
		}
	}
	private void addToStack(final queryAttributeJson mqueryAttributeJson, int position) {
		FragmentTransaction ft = fm.beginTransaction();
		// Slides in from the right on entry and out to the right when popped.
		ft.setCustomAnimations(R.anim.slide_in_right,0, 0,R.anim.slide_out_right);
		ScreenPager2Fragment menuFragment = new ScreenPager2Fragment();
		// When the second level pops, show the list again and push the updated Map so the new pick
		// appears on its group row.
		menuFragment.setOnFragmentDestory(new OnFragmentDestory() {
			@Override
			public void onDestory() {
				product_select1_layout_lv.setVisibility(View.VISIBLE);
				adapter.setItem(mqueryAttributeJson.getData().getAttribute(), selectResult);
			}
		});
		menuFragment.setAtt(selectResult, mqueryAttributeJson, position);
		// Added, not replaced, so this list stays underneath; the back-stack entry lets the child
		// remove itself with popBackStack.
		ft.add(R.id.product_list_drawerLayout_right, menuFragment);
		ft.addToBackStack(null);
		ft.commit();
	}
	
	public void setOnEssue(OnEssue onEssue){
		this.onEssue = onEssue;
	}
	public interface OnEssue{
		void onEssue();
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.product_select1_layout, container,false);
		ViewUtils.inject(this, view);
		context = getActivity();
		activity = getActivity();
		ac = new AC(context, activity, view);
		TAG = this.getClass().getSimpleName();
		// addToStack needs fm, taken from the host activity.
		fm = getActivity().getSupportFragmentManager();
		return view;
	}

}
