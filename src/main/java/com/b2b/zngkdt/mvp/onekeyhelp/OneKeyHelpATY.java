/*
 * Shows a full-screen help page with a picture and a close button. Tapping the picture places a
 * phone call to the number in the literal and then closes the page. The close button only closes
 * it. Both exits go through Autil.finishPager with the DOWN animation.
 */
package com.b2b.zngkdt.mvp.onekeyhelp;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 一键求助界面
 */
public class OneKeyHelpATY extends BaseActivity {
    @ViewInject(R.id.one_key_help_image)
    private ImageView one_key_help_image;//一键求助界面点击图片
    @ViewInject(R.id.one_key_help_layout_close)
    private ImageView one_key_help_layout_close;//一键求助界面关闭按钮

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.one_key_help_layout, null);
        setContentView(R.layout.one_key_help_layout);
        // Injection fills the @ViewInject fields from the layout set just above.
        // dealLogicBeforeInitView calls setOnClickListener on those fields, so it would hit null
        // if it ran before this method.
        ViewUtils.inject(this);
        activity = this;
        context = this;
        ac = new AC(context,activity,view);
    }

    @Override
    public void dealLogicBeforeInitView() {
        one_key_help_image.setOnClickListener(this);
        one_key_help_layout_close.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(android.view.View view) {
        switch (view.getId()) {
            case R.id.one_key_help_layout_close://关闭当前页面
                Autil.finishPager(OneKeyHelpATY.this, BasePresenter.AnimaType.DOWN);
                break;
            case R.id.one_key_help_image:
                // ACTION_CALL starts the call at once instead of opening the dialer, and Android
                // allows that only when the app holds the CALL_PHONE permission.
                mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                context.startActivity(mIntent);
                Autil.finishPager(OneKeyHelpATY.this, BasePresenter.AnimaType.DOWN);
                break;
            default:
                break;
        }
    }
}
