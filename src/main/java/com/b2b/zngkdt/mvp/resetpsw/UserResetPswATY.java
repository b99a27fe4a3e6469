/*
 * Screen for changing the signed-in user's password. It inflates a layout with three password
 * fields and a submit button and binds them with xUtils injection. The work is handed to
 * UserResetPswPresenter, which reads the fields back through the IUserResetPswView getters. The
 * title's back image closes the screen. The AC bundle built in setContentLayout must exist before
 * the presenter is built, since its constructor calls ac.getActivity().
 */
package com.b2b.zngkdt.mvp.resetpsw;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.resetpsw.biz.IUserResetPswView;
import com.b2b.zngkdt.mvp.resetpsw.presenter.UserResetPswPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**用户修改密码
 */
public class UserResetPswATY extends BaseActivity implements IUserResetPswView {

    private UserResetPswPresenter mUserResetPswPresenter;

    @ViewInject(R.id.main_user_reset_pass1)
    private EditText main_user_reset_pass1;

    @ViewInject(R.id.main_user_reset_pass2)
    private EditText main_user_reset_pass2;

    @ViewInject(R.id.main_user_reset_pass3)
    private EditText main_user_reset_pass3;

    @ViewInject(R.id.main_user_reset_submit)
    private Button main_user_reset_submit;


    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.main_user_reset_psw_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        // The @ViewInject fields are filled here from the content view just set, so this must come
        // after setContentView; before it they are null.
        ViewUtils.inject(this);
        TAG = this.getClass().getSimpleName();
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle02("修改密码", getResources().getColor(R.color.title))
                .setTitle04(R.drawable.back);
        // The presenter keeps this activity as its view and reads the fields through it.
        mUserResetPswPresenter = new UserResetPswPresenter(ac, this);
    }

    @Override
    public void initView() {
        // This activity is the listener for both the back image and submit, and onClickEvent tells
        // the two apart by view id.
        TitleManager.getLeft_Image().setOnClickListener(this);
        main_user_reset_submit.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_leftImage:
                Autil.finishPager(activity);
                break;
            case R.id.main_user_reset_submit:
                // Validation and the network request both live in the presenter; invalid input
                // only shows a message and sends nothing.
                mUserResetPswPresenter.updatePass();
                break;
        }
    }

    @Override
    public EditText getOldPassword() {
        return main_user_reset_pass1;
    }

    @Override
    public EditText getNewPassword() {
        return main_user_reset_pass2;
    }

    @Override
    public EditText getAgainNewPassword() {
        return main_user_reset_pass3;
    }

    @Override
    public Button getButton() {
        return main_user_reset_submit;
    }


}
