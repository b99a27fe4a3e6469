/*
 * Shows the refund application form and hands its work to a RefundApplyPresenter, implementing
 * RefundApplyView so that presenter can reach the form's fields. setContentLayout inflates the
 * layout, builds the AC bundle, fills the @ViewInject fields, and then creates the presenter.
 * initView asks the presenter to load data and attach its listeners. Taps on the title's back
 * image and on the submit button both arrive in onClickEvent. The getters hand the presenter the
 * same view objects the activity holds, so it reads and writes the live form.
 */
package com.b2b.zngkdt.mvp.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.order.biz.RefundApplyView;
import com.b2b.zngkdt.mvp.order.presenter.RefundApplyPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 退款申请
 */
public class RefundApplyATY extends BaseActivity implements RefundApplyView{
    /**
     * Created at the end of setContentLayout. Every call from initView and onClickEvent assumes it
     * already exists.
     */
    private RefundApplyPresenter mRefundApplyPresenter;
    @ViewInject(R.id.refund_apply_layout_orderNo)
    private TextView refund_apply_layout_orderNo;
    @ViewInject(R.id.refund_apply_layout_money)
    private TextView refund_apply_layout_money;
    @ViewInject(R.id.refund_apply_layout_name)
    private EditText refund_apply_layout_name;
    @ViewInject(R.id.refund_apply_layout_bankCarNum)
    private EditText refund_apply_layout_bankCarNum;
    @ViewInject(R.id.refund_apply_layout_bankCarName)
    private EditText refund_apply_layout_bankCarName;
    @ViewInject(R.id.refund_apply_layout_bankCarAddress)
    private EditText refund_apply_layout_bankCarAddress;
    @ViewInject(R.id.refund_apply_layout_phoneName)
    private EditText refund_apply_layout_phoneName;
    @ViewInject(R.id.refund_apply_layout_submit)
    private Button refund_apply_layout_submit;

    @Override
    public void setContentLayout() {
        // Inflates with a null root, so the layout's root takes no layout params from a parent
        // until setContentView attaches it.
        view = LayoutInflater.from(this).inflate(R.layout.refund_apply_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        // Built only after view, context and activity are assigned, because it is constructed from
        // all three.
        ac = new AC(context,activity,view);
        // xUtils fills every @ViewInject field here. Until then the fields and the getters below
        // return null.
        ViewUtils.inject(this);
        Autil.addAfterCarActivity(this);//管理activity堆栈
        TAG =this.getClass().getSimpleName();
        // Created last so the presenter gets a complete AC and this activity as its view, with the
        // views already injected.
        mRefundApplyPresenter = new RefundApplyPresenter(ac,this);

    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("退款申请",getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        // Loads data first and then attaches the presenter's listeners, both working on the
        // injected fields.
        mRefundApplyPresenter.loadData();
        mRefundApplyPresenter.setListener();
        // Registers the activity itself as listener, so a tap on submit ends up in the submit case
        // of onClickEvent.
        refund_apply_layout_submit.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Reads the left image that TitleManager holds statically. The title must already be built
        // with its back image, as dealLogicBeforeInitView does.
        TitleManager.getLeft_Image().setOnClickListener(this);
    }


    @Override
    public void onClickEvent(View v) {
        // Dispatches on the tapped view's id. Ids not listed here are ignored.
        switch (v.getId()){
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            case R.id.refund_apply_layout_submit:
                mRefundApplyPresenter.submit();
                break;

        }
    }

    /**
     * Each getter returns the injected field itself, not a copy, so the presenter can read the
     * typed text and change the views directly.
     */
    @Override
    public EditText getrefund_apply_layout_name() {
        return refund_apply_layout_name;
    }

    @Override
    public EditText getrefund_apply_layout_bankCarNum() {
        return refund_apply_layout_bankCarNum;
    }

    @Override
    public EditText getrefund_apply_layout_bankCarName() {
        return refund_apply_layout_bankCarName;
    }

    @Override
    public EditText getrefund_apply_layout_bankCarAddress() {
        return refund_apply_layout_bankCarAddress;
    }

    @Override
    public EditText getrefund_apply_layout_phoneName() {
        return refund_apply_layout_phoneName;
    }

    @Override
    public Button getrefund_apply_layout_submit() {
        return refund_apply_layout_submit;
    }

    @Override
    public TextView getrefund_apply_layout_money() {
        return refund_apply_layout_money;
    }

    @Override
    public TextView getrefund_apply_layout_orderNo() {
        return refund_apply_layout_orderNo;
    }
}
