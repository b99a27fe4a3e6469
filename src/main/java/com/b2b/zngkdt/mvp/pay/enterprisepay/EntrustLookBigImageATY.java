/*
 * Shows one fixed image in a PhotoView, the zoomable image view from the PhotoView library, and
 * closes with the DOWN animation when Back is pressed. It has no presenter and no click handling;
 * setContentLayout only inflates, injects and sets the tag.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoView;

public class EntrustLookBigImageATY extends BaseActivity {
    @ViewInject(R.id.pay_entrust_look_big_image_layout_pv)
    private PhotoView pay_entrust_look_big_image_layout_pv;
    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.pay_entrust_look_big_image_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);

        ViewUtils.inject(this);
        TAG = this.getClass().getSimpleName();
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The image always comes from the bundled sp_pic resource, set once here.
        pay_entrust_look_big_image_layout_pv.setImageResource(R.mipmap.sp_pic);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after finishPager, without calling super, keeps the default Back
        // handling from running as well.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Autil.finishPager(this, BasePresenter.AnimaType.DOWN);
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
