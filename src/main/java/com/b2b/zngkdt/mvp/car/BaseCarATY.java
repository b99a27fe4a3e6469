/*
 * Builds the shopping-cart screen as a LinearLayout that a host embeds in activity or fragment
 * mode, as chosen by Car, and hands its widgets to a BaseCarPresenter through the BaseCarView
 * getters so the presenter can read and update them. The constructor inflates the layout, creates
 * the presenter and attaches the button listeners, in that order. The host must then call
 * setTitle, which records the mode returned by getStatus, sets up the title bar and installs the
 * pull-to-refresh listener. The host also has to forward its own resume to onResume, which asks
 * the presenter to load the cart. Button and title clicks all go through one onClick that
 * dispatches by view id to the presenter or closes the page.
 */
package com.b2b.zngkdt.mvp.car;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.car.biz.BaseCarView;
import com.b2b.zngkdt.mvp.car.presenter.BaseCarPresenter;
import com.b2b.zngkdt.mvp.car.status.Car;

public class BaseCarATY extends LinearLayout implements BaseCarView, View.OnClickListener {
    private AC ac;
    private XRecyclerView mycar_lv;
    private View view;
    private CheckBox mycar_check;
    private Button mycar_jiesun;
    private TextView mycar_total_price, mycar_total_num_type;
    private LinearLayout mycar_ll;
    private BaseCarPresenter mBaseCarPresenter;
    private Button mycar_go;
    private Car status;

    /**
     * Order matters: initView must run before initPresenter so ac already holds this layout when
     * the presenter receives it, and setListener needs the widgets that initView looks up.
     */
    public BaseCarATY(AC ac) {
        super(ac.getContext());
        this.ac = ac;
        initView();
        initPresenter();
        setListener();
    }

    private void initView() {
        // With attachToRoot true the inflater adds the layout under this view and returns this
        // same root, so view is this object.
        view = LayoutInflater.from(ac.getContext()).inflate(R.layout.mycar, this, true);
        mycar_lv = (XRecyclerView) findViewById(R.id.mycar_lv);
        mycar_check = (CheckBox) findViewById(R.id.mycar_check);
        mycar_jiesun = (Button) findViewById(R.id.mycar_jiesun);
        mycar_total_price = (TextView) findViewById(R.id.mycar_total_price);
        mycar_total_num_type = (TextView) findViewById(R.id.mycar_total_num_type);
        mycar_ll = (LinearLayout) findViewById(R.id.mycar_ll);
        mycar_go = (Button) findViewById(R.id.mycar_go);
        // This runs before the presenter is created in the constructor, so the presenter is built
        // with ac already holding this inflated layout.
        ac.setView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ac.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mycar_lv.setLayoutManager(layoutManager);
        mycar_lv.setRefreshProgressStyle(22);
        mycar_lv.setLoadingMoreProgressStyle(7);

    }

    /**
     * Car.FRAGMENT shows the title text and the right-hand delete text, Car.ACTIVITY also adds a
     * back image on the left, and any other value changes no title but still attaches the
     * listeners below.
     */
    public void setTitle(Car status) {
        this.status = status;
        if (status == Car.FRAGMENT) {
            TitleManager.getInstanse(ac).setTitle02("购物车", ac.getContext().getResources().getColor(R.color.title)).setTitle03("删除", ac.getContext().getResources().getColor(R.color.title));
        } else if (status == Car.ACTIVITY) {
            TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("购物车", ac.getContext().getResources().getColor(R.color.title)).setTitle03("删除", ac.getContext().getResources().getColor(R.color.title));
        }
        // Clicks on the title's right text and left image arrive in onClick under title_rightText
        // and title_leftImage.
        TitleManager.getRight_Text().setOnClickListener(this);
        TitleManager.getLeft_Image().setOnClickListener(this);
        // Pull-to-refresh is passed to the presenter, which already exists because the constructor
        // created it before setTitle can be called.
        mycar_lv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mBaseCarPresenter.onRefresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mycar_lv.setLoadingMoreEnabled(false);
    }

    @Override
    public Car getStatus() {
        return status;
    }

    private void initPresenter() {
        mBaseCarPresenter = new BaseCarPresenter(ac, this);
    }

    private void setListener() {
        mycar_check.setOnClickListener(this);
        mycar_jiesun.setOnClickListener(this);
        mycar_go.setOnClickListener(this);
    }


    @Override
    public XRecyclerView getMyCarLV() {
        return mycar_lv;
    }

    @Override
    public CheckBox getCb() {
        return mycar_check;
    }

    @Override
    public Button getButton() {
        return mycar_jiesun;
    }

    @Override
    public TextView getMycarTotalNumType() {
        return mycar_total_num_type;
    }

    @Override
    public LinearLayout getLinearLayout() {
        return mycar_ll;
    }

    @Override
    public Button getGoButton() {
        return mycar_go;
    }

    @Override
    public TextView getTotalPriceTextView() {
        return mycar_total_price;
    }


    /**
     * Handles every click registered by setListener and setTitle, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mycar_go://到店选购

                // The stored host mode is passed so the presenter can act per host; it is null if
                // setTitle was never called.
                mBaseCarPresenter.go(status);
                break;
            case R.id.mycar_check://全选按钮
                mBaseCarPresenter.selectAll();
                break;
            case R.id.mycar_jiesun://结算按钮
                mBaseCarPresenter.goWriteOrder();
                break;
            case R.id.title_leftImage:
                Autil.finishPager(ac.getActivity());
                break;
            case R.id.title_rightText:
                mBaseCarPresenter.deleteData();
                break;
        }
    }

    /**
     * This is not a LinearLayout lifecycle callback, so the host must call it itself, as CarATY
     * does from its own onResume.
     */
    public void onResume() {
        mBaseCarPresenter.loadingData();
    }

}
