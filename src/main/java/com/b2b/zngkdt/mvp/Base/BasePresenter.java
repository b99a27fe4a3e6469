/*
 * Base for presenters. It holds the AC wrapper, the shared NetManagerEngineImpl instance and, when
 * built with an AC, a progress dialog. Each message reaching mHandler goes to the subclass's
 * callBackMessage, unless removeCallbacksAndMessages has armed a one-message drop; either way the
 * dialog is then hidden and isIng cleared. The setIntent helpers fill mIntent, which the subclass
 * must create first, and start the target through IntentUtil. Other helpers finish the page, drive
 * XRecyclerView states, animate views and size views from a width ratio.
 */
package com.b2b.zngkdt.mvp.Base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.netmanager.impl.NetManagerEngineImpl;
import com.b2b.zngkdt.framework.tools.DensityUtil;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.IntentUtil;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.MyProgressDialog;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.toast.PromptManager;
import com.b2b.zngkdt.mvp.pay.PayType;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * MVP 模式的中间层 Presenter基类，
 * <p>
 * 所有Presenter基类，需要继承此类
 */
public abstract class BasePresenter implements MessageInteface {
    /**
     * Chooses which IntentUtil start method or Autil finish transition is used.
     */
    public enum AnimaType {
        RIGHT, LEFT, UP, DOWN;
    }

    /**
     * 是否把Handler收到的消息交给callBackMessage处理
     */
    protected boolean canMessageCallBack = true;

    /**
     * Created only by the AC constructors; after the no-arg constructor it stays null, so
     * showDialog and hideDialog do nothing.
     */
    private MyProgressDialog myProgressDialog;
    /**
     * 是否可以使用外部手动控制取消
     */
    private boolean isProgressCancel = true;


    /**
     * 所有出错弹出的消息， 调用showToast
     *
     * @param message 消息内容
     */
    @Override
    public void showMessage(String message) {
        // Needs ac; a presenter made with the no-arg constructor throws NullPointerException here.
        PromptManager.showToast(ac.getContext(), message);
    }

    /**
     * 显示dialog
     *
     * @param message
     */
    @Override
    public void showDialog(String message) {
        if (myProgressDialog != null)
            myProgressDialog.showDialog(message);
    }

    @Override
    public void hideDialog() {
        if (myProgressDialog != null)
            myProgressDialog.hitePD();
    }

    protected Intent mIntent;

    public ImageLoader imageLoader; // 图片加载
    public DisplayImageOptions options;

    /**
     * Must run before imageLoader or options are used; both stay null when ac is null.
     */
    protected void GetReadyLoadImage() {
        if (ac == null) {
            LogUtil.log("ac为空");
            return;
        }
        imageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        options = ImageLoadUtil.getDisplayImageOptions();
    }

    public BasePresenter() {

    }

    protected NetManagerEngineImpl managerEngine = NetManagerEngineImpl.getInstance();

    public BasePresenter(AC ac) {
        this.ac = ac;
        setProgress();
    }

    /**
     * isProgressCancel is assigned before setProgress because the dialog reads it when
     * constructed.
     */
    public BasePresenter(AC ac, boolean isProgressCancel) {
        this.isProgressCancel = isProgressCancel;
        this.ac = ac;
        setProgress();
    }


    private void setProgress() {
        myProgressDialog = new MyProgressDialog(ac, isProgressCancel);
    }

    protected boolean isIng = false;
    protected AC ac;
    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the presenter.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A false flag drops exactly one message and re-arms delivery. Example: after
            // removeCallbacksAndMessages, a late reply is dropped and the next one reaches
            // callBackMessage.
            if (canMessageCallBack)
                callBackMessage(msg);
            else canMessageCallBack = true;
            // Runs for every message, delivered or dropped, so the dialog and busy flag always
            // reset.
            hideDialog();
            isIng = false;
        }

    };

    /**
     * 处理后台返回信息
     *
     * @param msg
     */
    public abstract void callBackMessage(Message msg);

    /**
     * Without mIntent only a toast is shown. putExtras merges into the existing extras, so keys
     * from earlier calls on the same mIntent remain.
     */
    protected void setIntent(Class cla, Bundle mBundle) {

        if (mIntent == null) {
            PromptManager.showToast(ac.getContext(), "请设置Intent");
            return;
        }
        mIntent.setClass(ac.getContext(), cla);
        if (mBundle != null)
            mIntent.putExtras(mBundle);
        IntentUtil.startATY(mIntent, ac);

    }

    protected void setIntent(PayType cla, Bundle mBundle) {
        if (mIntent == null) {
            PromptManager.showToast(ac.getContext(), "请设置Intent");
            return;
        }
        // The target class name comes from PayType.getValue instead of a Class object.
        mIntent.setClassName(ac.getContext(), cla.getValue());
        if (mBundle != null)
            mIntent.putExtras(mBundle);
        IntentUtil.startATY(mIntent, ac);

    }

    protected void setIntent(String packName, Bundle mBundle) {

        if (mIntent == null) {
            PromptManager.showToast(ac.getContext(), "请设置Intent");
            return;
        }
        mIntent.setClassName(ac.getContext(), packName);
        if (mBundle != null)
            mIntent.putExtras(mBundle);
        IntentUtil.startATY(mIntent, ac);

    }

    protected void setIntent(Class cla, Bundle mBundle, AnimaType type) {
        if (mIntent == null) {
            PromptManager.showToast(ac.getContext(), "请设置Intent");
            return;
        }
        mIntent.setClass(ac.getContext(), cla);
        if (mBundle != null)
            mIntent.putExtras(mBundle);

        // A null type matches no branch, so the intent is prepared but nothing is started.
        if (type == AnimaType.RIGHT) {
            IntentUtil.startATYRight(mIntent, ac);
        } else if (type == AnimaType.LEFT) {
            IntentUtil.startATYLeft(mIntent, ac);
        } else if (type == AnimaType.DOWN) {
            IntentUtil.startATYDown(mIntent, ac);
        } else if (type == AnimaType.UP) {
            IntentUtil.startATYUp(mIntent, ac);
        }

    }

    /**
     * Removes every pending message and callback, then arms the drop flag; it stays false until
     * the next message arrives.
     */
    public void removeCallbacksAndMessages() {
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        canMessageCallBack = false;
    }

    protected void resetIntent() {
        // setFlags replaces any flags already on mIntent, and mIntent must be non-null.
        mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK
                | mIntent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * After a failure, both the refresh and the load-more indicators are stopped.
     */
    protected void netWrong(XRecyclerView xl) {
        xl.refreshComplete();
        xl.loadMoreComplete();
    }

    protected void noMoreLoad(XRecyclerView xl) {
        xl.noMoreLoading();
    }

    protected void loadOk(XRecyclerView xl) {
        xl.loadMoreComplete();
    }

    protected void refreshOk(XRecyclerView xl) {
        xl.refreshComplete();
    }

    protected void exitApp() {
        Process.killProcess(Process.myPid());
    }


    /**
     * Empty lifecycle hooks for subclasses to override.
     */
    public void onDestroy() {
    }

    public void onResume() {
    }


    /**
     * 设置动画时长
     *
     * @param view
     * @param time 毫秒
     */
    protected void initAnima(View view, long time) {
        // Only sets the duration on the view's animator; the effect helpers below start the actual
        // motion.
        ViewPropertyAnimator.animate(view).setDuration(time);
    }

    /**
     * 消失效果
     *
     * @param view
     * @param alp  透明度 0为完全消失 1为完全显示
     */
    protected void fide(View view, float alp) {
        ViewPropertyAnimator.animate(view).alpha(alp);
    }

    /**
     * 移动效果
     *
     * @param view
     * @param moveX 到达移动到达的xy 坐标
     * @param moveY
     */
    protected void move(View view, float moveX, float moveY) {
        // Absolute target coordinates, unlike moveXBy, which shifts relative to the current
        // translation.
        ViewPropertyAnimator.animate(view).x(moveX).y(moveY);
    }

    /**
     * 直线移动
     *
     * @param view
     * @param moveValue 移动的值 当为正的时候 向右移动
     */
    protected void moveXBy(View view, float moveValue) {
        ViewPropertyAnimator.animate(view).translationXBy(moveValue);
    }

    /**
     * @param view
     * @param degree   y轴的旋转角度 来运行
     */
    protected void rotationYBy(View view, float degree) {
        ViewPropertyAnimator.animate(view).rotationYBy(degree);
    }

    /**
     * 开始动画，设置过程时间
     *
     * @param view     控件
     * @param duration 过程时间
     */
    public void animaStart(View view, long duration) {
        initAnima(view, duration);
    }

    public void animaEnd() {
    }

    /**
     * animaEnd runs before the page closes; a null type uses Autil's default finish.
     */
    protected void finishPager(AnimaType aniamType) {
        animaEnd();
        if (aniamType != null)
            Autil.finishPager(ac.getActivity(), aniamType);
        else
            Autil.finishPager(ac.getActivity());
    }

    /**
     * 设置view的参数比例
     *
     * @param height               不含周边间距的单独高度
     * @param widthHeightParamView 要设置LinearLayout.LayoutParams的控件
     */
    protected void setViewParam(int height, View widthHeightParamView) {
        if (widthHeightParamView != null) {
            // height is used directly as the layout height and the width matches the parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            widthHeightParamView.setLayoutParams(layoutParams);
        }

    }

    /**
     * 按宽高比例计算单个高度
     *
     * @param otherDP        除内部宽高，其它多余的DP 值
     * @param width          比例的宽度
     * @param height         比例的高度
     * @param numPic         比例条数
     * @return 计算出的高度
     */
    protected int AutoCalculationHeight(float otherDP, float width, float height, int numPic) {
        // Item height is the available width divided by numPic, then by the width/height ratio.
        // Example: a width of 1080 with otherDP converting to 60 gives 1020; numPic 2 gives 510; a
        // 2:1 ratio gives 255. numPic 0 makes the float quotient infinite, which the cast turns
        // into Integer.MAX_VALUE.
        float rat = width / height;
        float newWidth = constact.mAppInfo.getWidth()
                - DensityUtil.dip2px(ac.getContext(), otherDP);
        return (int) (newWidth / numPic / rat);
    }


}
