/*
 * First guide page: it only inflates its fixed layout and fills the shared base fields (view,
 * context, activity, ac, TAG), leaving every lifecycle hook empty.
 */
package com.b2b.zngkdt.mvp.guider.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.lidroid.xutils.ViewUtils;

/**
 * @描述: 引导界面1
 */
public class fragment01 extends BaseFragment
{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// attachToRoot is false because the fragment machinery adds the returned view to container
		// itself.
		view = inflater.inflate(R.layout.ad_guide_fragment01_layout, container, false);
		// Injecting against the inflated root binds annotated fields within this page's layout,
		// not the activity's.
		ViewUtils.inject(this, view);
		context = getActivity();
		activity = getActivity();
		ac = new AC(context, activity, view);
		TAG = this.getClass().getSimpleName();
		return view;
	}

	@Override
	public void dealLogicBeforeInitView()
	{

	}

	@Override
	public void initView()
	{

	}

	@Override
	public void dealLogicAfterInitView()
	{

	}

	@Override
	public void onClickEvent(View v)
	{

	}

}
