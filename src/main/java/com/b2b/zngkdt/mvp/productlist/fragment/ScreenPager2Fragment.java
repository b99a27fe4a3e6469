/*
 * Shows the values of one attribute group chosen on the first filter level and writes the picked
 * value into the shared selection Map. setAtt must be called before the view is created, because
 * initView reads the response and index to build the adapter. A pick stores a SelectAttJson under
 * the group's index as a string and then calls popFragment, which pops the back stack and notifies
 * OnFragmentDestory. The back image pops in the same way without storing anything.
 */
package com.b2b.zngkdt.mvp.productlist.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.b2b.zngkdt.mvp.productlist.adapter.ProductSelect2Adapter;
import com.b2b.zngkdt.mvp.productlist.model.SelectAttJson;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeJson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Map;

public class ScreenPager2Fragment extends BaseFragment{
	@ViewInject(R.id.product_select2_layout_lv)
	private ListView product_select2_layout_lv;
	private Map<String, SelectAttJson> selectResult;
	private queryAttributeJson mqueryAttributeJson;
	/**
	 * Position of the group in getAttribute(); it is also the key written into selectResult.
	 */
	private int index;
	private OnFragmentDestory onFragmentDestory;
	@Override
	public void dealLogicBeforeInitView() {
		// Replaces the shared title bar with a back image and a fixed title; the image leads to
		// popFragment through onClickEvent.
		TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("品牌", getResources().getColor(R.color.title));
		TitleManager.getLeft_Image().setOnClickListener(this);
	}

	@Override
	public void initView() {
		product_select2_layout_lv.setAdapter(new ProductSelect2Adapter(ac, mqueryAttributeJson.getData().getAttribute().get(index).getAttrValueNames()));
		product_select2_layout_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For example, index 2 and position 1 store the second value's name and ID under
				// key "2".
				SelectAttJson m = new SelectAttJson();
				 m.setName(mqueryAttributeJson.getData().getAttribute().get(index).getAttrValueNames().get(position).getAttrValueName());
				 m.setId(mqueryAttributeJson.getData().getAttribute().get(index).getAttrValueNames().get(position).getAttrValueNameID());
				 // Position 0 holds the brand group only when the class has brands (the presenter
				 // puts it first); otherwise it is an attribute like the others.
				 if(index==0&&mqueryAttributeJson.getData().getBrands()!=null&&mqueryAttributeJson.getData().getBrands().size()>0){
					 m.setBrand(true);
				 }
				// One entry per group, so a later pick in the same group overwrites the earlier
				// one.
				selectResult.put(index+"",m);
				popFragment();
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
	}
	/**
	 * 外部传值<br>
	 * @param selectResult
	 * @param mqueryAttributeJson
	 */
	public void setAtt(Map<String, SelectAttJson> selectResult,queryAttributeJson mqueryAttributeJson,int index){
		this.selectResult = selectResult;
		this.mqueryAttributeJson = mqueryAttributeJson;
		this.index = index;
	}
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_leftImage:
			popFragment();
			break;
		}
	}
	/**
	 * popBackStack only queues the pop, so the listener runs before this fragment is actually
	 * removed.
	 */
	private void popFragment(){
		FragmentManager fm = getActivity().getSupportFragmentManager();
		fm.popBackStack();
		if(onFragmentDestory!=null){
			onFragmentDestory.onDestory();
		}
	}
	public void setOnFragmentDestory(OnFragmentDestory onFragmentDestory){
		this.onFragmentDestory = onFragmentDestory;
	}
	public interface OnFragmentDestory{
		void onDestory();
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.product_select2_layout, container,false);
		ViewUtils.inject(this, view);
		context = getActivity();
		activity = getActivity();
		ac = new AC(context, activity, view);
		TAG = this.getClass().getSimpleName();
		return view;
	}

}
