/*
 * Runs the launch screen: a two-second fade of the view's image plays while, for a logged-in user,
 * three requests go out (hot brands, hot products, recommendations), and navigation waits until
 * both the fade and the requests are done. Three flags gate animaToMain. isAnimaEnd is set when
 * the fade ends, isNetEnd when the recommendation reply arrives (or at once with no login), and
 * start_app is cleared by removeCallbacksAndMessages. Replies come back through callBackMessage on
 * the handler passed to each request. Callers run startAnima, then addAnimaListener.
 */
package com.b2b.zngkdt.mvp.start.presenter;

import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.cache.CacheImpl;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.guider.AdGuiderPager;
import com.b2b.zngkdt.mvp.login.RegistAndLoginATY;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotProductJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendJson;
import com.b2b.zngkdt.mvp.main.mainContainer;
import com.b2b.zngkdt.mvp.start.biz.StartAppView;

import java.util.HashMap;
import java.util.Map;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class StartAppViewPresenter extends BasePresenter {
    //动画
    private Animation anima = null;
    /**
     * Animation duration in milliseconds, so the fade lasts two seconds; with no login this is the
     * whole wait before navigating.
     */
    private final int WATE_TIMER = 2000;
    private StartAppView mainView = null;

    /**
     * 是否仍可跳转，移除回调后为false
     */
    private boolean start_app = true;
    /**
     * 判断动画是否播放完毕
     */
    private boolean isAnimaEnd = false;//动画是否结束
    /**
     * 判断去服务器获取初级数据是否结束
     */
    private boolean isNetEnd = false;

    private queryHotProductJson mqueryHotProductJson;//获取热销产品
    private queryHotBrandJson mqueryHotBrandJson; //查询热销品牌
    private queryRecommendJson mqueryRecommendJson; //查询商友圈

    public StartAppViewPresenter(AC ac, StartAppView mainView) {
        super(ac);
        this.mainView = mainView;
        mIntent = ac.getActivity().getIntent();//获取启动的时候activity运输的数据
        resetIntent();
        checkAppSalf();
    }

    /**
     * 开始动画
     */
    public void startAnima() {
        // Fades the image from half to full opacity over WATE_TIMER.
        anima = new AlphaAnimation(0.5f, 1.0f);
        anima.setDuration(WATE_TIMER);
        mainView.getAnimaImageView().setAnimation(anima);//绑定动画
    }


    /**
     * 添加动画的监听
     */
    public void addAnimaListener() {
        if (anima == null) {
            startAnima();
        }
        anima.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {//动画开始的回调
                if (constact.mloginJson != null) {//是否登录了,要是登录了,说明缓存有数据,要是没有登录,那么去第一次进入该pager更新缓存数据
                    loadCacheData();//启动缓存请求数据
                } else {//直接执行回调代码
                    // With no login there is nothing to fetch, so the network side counts as
                    // finished and navigation waits only for the fade.
                    isNetEnd = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {//动画结束
                isAnimaEnd = true;
                // Whichever comes last, this call or the one in callBackMessage, finds both flags
                // set and navigates; the earlier call does nothing.
                animaToMain();
            }
        });
    }

    /**
     * 加载缓存数据
     */
    public void loadCacheData() {
        /**
         *  热销品牌
         */
        managerEngine.queryHotBrand(constact.mloginJson.getData().getShopType(),
                constact.mloginJson.getData().getOperCenterID(), mHandler);
        /**
         *热销产品
         */
        managerEngine.queryHotProduct("1", constact.pagerSize + "",
                constact.mloginJson.getData().getShopType(),
                constact.mloginJson.getData().getOperCenterID(), mHandler);
        /**
         * 获取商友圈
         */
        managerEngine.queryRecommend(
                constact.mloginJson.getData().getShopType(),
                constact.mloginJson.getData().getOperCenterID(), mHandler);

    }

    @Override
    public void removeCallbacksAndMessages() {
        super.removeCallbacksAndMessages();
        // Clearing start_app turns any later animaToMain call into a no-op, so a late reply or
        // animation end cannot open a page.
        start_app = false;
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            // Only stored; the hot product and hot brand replies never trigger caching or
            // navigation on their own.
            case MessageWhat.queryHotProduct://查询热销产品
                if (msg.obj != null) {
                    mqueryHotProductJson = (queryHotProductJson) msg.obj;
                }
                break;
            case MessageWhat.queryHotBrand://查询热销品牌
                if (msg.obj != null) {
                    mqueryHotBrandJson = (queryHotBrandJson) msg.obj;
                }
                break;
            case MessageWhat.queryRecommend://查询商友圈
                if (msg.obj != null) {
                    mqueryRecommendJson = (queryRecommendJson) msg.obj;
                    // cacheData is called only from here, so if this reply arrives before either
                    // of the others, nothing is cached on this launch.
                    cacheData();
                }
                // Set even when msg.obj is null, so a failed recommendation reply still lets the
                // launch proceed.
                isNetEnd = true;
                animaToMain();
                break;
            default:
                break;
        }
    }

    /**
     * 缓存数据
     */
    private void cacheData() {
        // Brand or product may still be missing here, since their replies can arrive after the
        // recommendation's.
        if (mqueryHotBrandJson != null && mqueryHotProductJson != null && mqueryRecommendJson != null) {

            // Only the product and brand codes are compared with is200; the recommendation reply
            // is stored whatever its code.
            if (mqueryHotProductJson.getCode().equals(constact.code.is200)
                    && mqueryHotBrandJson.getCode()
                    .equals(constact.code.is200)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("mqueryHotBrandJson", mqueryHotBrandJson);
                map.put("mqueryHotProductJson", mqueryHotProductJson);
                map.put("mqueryRecommendJson", mqueryRecommendJson);
                // All three results go into one map under "mainFirstPresenter", so a reader of
                // that key gets them together.
                CacheImpl.getInstance()
                        .innnerData("mainFirstPresenter", map);
            }
        }

    }

    /**
     * 动画播放完毕或数据请求结束后回调的
     */
    private void animaToMain() {
        // 这个变量写在这个地方已控制了，但凡以后要用到初级界面进行初始化的数据，只能等待在此处结束之后并且拿到返回值之后才能够进入下一个界面
        if (start_app && isNetEnd && isAnimaEnd){
            /*
             * 判断是否已经显示过引导页
             */
            boolean result = ToolsPreferencesImpl.getInstanse(ac).getPreferences(
                    "DISCLAIMER_2.0_MAR_SIGN", false);
            // With the flag never stored, the default false sends a first launch to the guide
            // page.
            if (!result) {// 没有显示过则进入引导页
                setIntent(AdGuiderPager.class, null);
            } else {
                // Guide already seen: with no login, the login screen opens with the upward
                // animation; otherwise the main container opens.
                if (constact.mloginJson == null) {
                    setIntent(RegistAndLoginATY.class, null, AnimaType.UP);
                } else {
                    setIntent(mainContainer.class, null);
                }
            }
            // Closes the activities registered as before-login, which includes the launch activity
            // itself.
            Autil.finishToBeforeLoginPager();
        }
    }

    private void checkAppSalf() {
    }

}
