/*
 * Shows an enterprise information page whose title bar has a back image that closes it.
 * setContentLayout inflates the layout and builds the AC holder that TitleManager uses in
 * dealLogicBeforeInitView. initView then sets this activity as the listener of the title's left
 * image.
 */
package com.b2b.zngkdt.mvp.enterprise;

import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.lidroid.xutils.ViewUtils;

/**
 * @描述: 企业信息提示界面
 */
public class EnterPriseInfoATY extends BaseActivity
{

	@Override
	public void setContentLayout()
	{
		view = LayoutInflater.from(this).inflate(R.layout.prise_info_layout, null);
		setContentView(view);
		context = this;
		activity = this;
		ac = new AC(context, activity, view);
		ViewUtils.inject(this);
		TAG = this.getClass().getSimpleName();
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("企业信息", this.getResources().getColor(R.color.title));
	}

	@Override
	public void initView()
	{
		// 设置监听事件
		TitleManager.getLeft_Image().setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView()
	{

	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
		case R.id.title_leftImage:
			// The back image is the only handled click, and it closes the page through Autil.
			Autil.finishPager(this);
			break;

		default:
			break;
		}
	}
}
