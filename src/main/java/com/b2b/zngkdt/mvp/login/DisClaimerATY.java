/*
 * Shows a fixed disclaimer page with a title bar and a back icon. setContentLayout inflates the
 * layout and builds the AC holder, dealLogicBeforeInitView uses that holder to set the title text
 * and back drawable, and initView routes the back icon's clicks to onClickEvent, which closes the
 * page through Autil.
 */
package com.b2b.zngkdt.mvp.login;

import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.IntentUtil;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.lidroid.xutils.ViewUtils;

/**
* @ClassName: DisClaimerATY
* @Description: TODO(免责声明)
*
 */
public class DisClaimerATY extends BaseActivity {

	@Override
	public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.main_disclaimer_layout, null);
        setContentView(view);
        this.context = this;
        this.activity = this;
        // AC bundles the context, activity and root view, and TitleManager.getInstanse(ac) below
        // is built from it.
        this.ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        mIntent = this.getIntent();
	}
	@Override
	public void dealLogicBeforeInitView() {
		TitleManager
        .getInstanse(ac)
        .setTitle02("免责声明", getResources().getColor(R.color.title))
        .setTitle04(R.drawable.back);
	}

	@Override
	public void initView() {
		// The listener is this activity, so the back icon's click arrives in onClickEvent.
		TitleManager.getLeft_Image().setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {		
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
        case R.id.title_leftImage:
        	Autil.finishPager(this);
			break;
        default:
            break;
        }		
	}
	private void setIntent(Class cla) {
		mIntent.setClass(context, cla);
		IntentUtil.startATY(mIntent, ac);
		this.finish();
	}
}
