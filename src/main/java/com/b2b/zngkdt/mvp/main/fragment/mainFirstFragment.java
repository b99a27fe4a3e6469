/*
 * Home tab fragment whose list scrolling controls the look of the search bar laid over it and the
 * visibility of a back-to-top button. onScrolled compares how far the presenter's top view has
 * moved up with half of viewpagerHeight and switches the bar between a gradient style and a solid
 * style. Past that point it also posts ALPHA_STATUS so that mHandler fades the solid background in
 * as scrolling continues. downY and viewpagerHeight are shared between the scroll listener and the
 * handler, so the handler reads whatever the latest scroll stored. Clicks on the bar and the
 * button are passed to mainFirstPresenter.
 */
package com.b2b.zngkdt.mvp.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.ArrowRefreshHeader;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.b2b.zngkdt.mvp.main.fragment.biz.mainFirstView;
import com.b2b.zngkdt.mvp.main.fragment.presenter.mainFirstPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 第一个指示器界面
 */
public class mainFirstFragment extends BaseFragment implements mainFirstView {

    @ViewInject(R.id.main_container_first_layout_lv)
    private XRecyclerView main_container_first_layout_lv;
    @ViewInject(R.id.main_container_first_layout_top_btn)
    private Button main_container_first_layout_top_btn;
    @ViewInject(R.id.search_exittext_top_layout_lin)
    private FrameLayout search_exittext_top_layout_lin;
    @ViewInject(R.id.search_exittext_top_layout_text)
    private TextView search_exittext_top_layout_text;
    @ViewInject(R.id.search_exittext_top_inner_layout_lin)
    private LinearLayout search_exittext_top_inner_layout_lin;

    private mainFirstPresenter mmainFirstPresenter;
    private int alap = 0;
    private int downY;
    private int viewpagerHeight = 0;
    private int titleHeight = 0;
    private boolean isSingleEvent =   true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_container_first_layout, container, false);
        // Injection fills the @ViewInject fields from this view; they stay null until it runs, and
        // the presenter created below reaches them through the view interface.
        ViewUtils.inject(this, view);
        context = getActivity();
        activity = getActivity();
        ac = new AC(context, activity, view);
        TAG = this.getClass().getSimpleName();
        mmainFirstPresenter = new mainFirstPresenter(ac, this);
        return view;
    }

    @Override
    public void dealLogicBeforeInitView() {
        initLVListener();
    }

    @Override
    public void initView() {
        main_container_first_layout_top_btn.setOnClickListener(this);
        search_exittext_top_layout_lin.setOnClickListener(this);

    }


    @Override
    public void dealLogicAfterInitView() {
        mmainFirstPresenter.loadData();
    }


    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.search_exittext_top_layout_lin:
                mmainFirstPresenter.goHotWord();
                break;
            case R.id.main_container_first_layout_top_btn:
                mmainFirstPresenter.backToTop();
                break;
        }
    }


    @Override
    public TextView getOneKeyHelp() {
        return null;
    }

    @Override
    public XRecyclerView getZrcListView() {
        return main_container_first_layout_lv;
    }

    @Override
    public FrameLayout getsearch_exittext_top_layout_lin() {
        return search_exittext_top_layout_lin;
    }

    @SuppressLint("NewApi")
    private void initLVListener() {
        // The ArrowRefreshHeader callbacks onShow and onCancel show and hide the search bar.
        main_container_first_layout_lv.setOnTopListener(new ArrowRefreshHeader.OnTopMoveListener() {
            @Override
            public void onShow() {
                search_exittext_top_layout_lin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel() {
                search_exittext_top_layout_lin.setVisibility(View.GONE);
            }
        });

        main_container_first_layout_lv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                titleHeight = search_exittext_top_layout_lin.getHeight();
                // viewpagerHeight is the presenter's activity view height minus the bar height,
                // and downY is the top view's Y, which goes negative as the list scrolls up.
                // Example: a 1000 px view and a 100 px bar give 900, so the solid style starts
                // once downY goes below -450.
                viewpagerHeight = mmainFirstPresenter.getActivityView().getHeight() - titleHeight;
                downY = (int) mmainFirstPresenter.getTopView().getY();
                if (-downY > viewpagerHeight / 2) {
                    // isSingleEvent flips on each crossing of the half-way point, so each
                    // background change is applied once per crossing and not on every scroll
                    // event. It starts true, so the first scroll below the threshold applies the
                    // gradient.
                    if(!isSingleEvent) {
                        search_exittext_top_layout_lin.setBackgroundColor(getResources().getColor(R.color.noalp_white));
                        isSingleEvent = true;
                    }
                    // Heights are zero before layout; skipping the message then keeps the handler
                    // from dividing 220 by a zero half-height.
                    if (viewpagerHeight != 0 && titleHeight != 0) {
                        Message message = mHandler.obtainMessage(ALPHA_STATUS);
                        mHandler.sendMessage(message);
                    }
                    search_exittext_top_layout_text.setTextColor(getResources().
                            getColor(R.color.edittext_right));
                    search_exittext_top_inner_layout_lin.setBackgroundResource(R.drawable.first_fragment_edittext_move_view);
                } else {
                    if(isSingleEvent) {
                        search_exittext_top_layout_lin.setBackgroundResource(R.drawable.first_fragment_grad_view);
                        isSingleEvent = false;
                    }
                    search_exittext_top_layout_text.setTextColor(getResources().getColor(R.color.white));
                    search_exittext_top_inner_layout_lin.setBackgroundResource(R.drawable.first_fragment_edittext_view);

                }

                // At the very top the button is hidden; the delta check below runs afterwards and
                // can still show it again in the same event.
                if (downY == 0) {
                    main_container_first_layout_top_btn.setVisibility(View.GONE);
                }

                // Deltas of 4 px or less are ignored so that small jitter does not toggle the
                // button; a positive dy shows it and a negative dy hides it.
                boolean isSignificantDelta = Math.abs(dy) > 4;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        main_container_first_layout_top_btn.setVisibility(View.VISIBLE);
                    } else {
                        main_container_first_layout_top_btn.setVisibility(View.GONE);
                    }
                }

            }
        });
    }
    /**
     * Used only as the message what code that tells mHandler to recompute the bar's alpha.
     */
    private final int ALPHA_STATUS = 255;

    private float alapRat = 1f;
    private int currY = 0;
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ALPHA_STATUS:
                    currY = 0 - downY;
                    // alapRat maps the distance past the half-way point to an alpha from 0 to 220.
                    // With viewpagerHeight 900 the ratio is 220/450 ≈ 0.489, so currY 700 gives
                    // (700 − 450) × 0.489 ≈ 122, and currY 900 gives 220.
                    alapRat =  (float)220/ (float)(viewpagerHeight / 2);
                    // Beyond viewpagerHeight the alpha is not updated, so the last computed value
                    // stays.
                    if (currY <= viewpagerHeight) {
                        alap = (int)((currY - viewpagerHeight / 2) * alapRat);
                        // mutate() gives the bar its own drawable state, so the alpha change does
                        // not spread to other views that share the same drawable.
                        search_exittext_top_layout_lin.getBackground().mutate().setAlpha(alap);
                    }
                    break;
            }
        }
    };


}
