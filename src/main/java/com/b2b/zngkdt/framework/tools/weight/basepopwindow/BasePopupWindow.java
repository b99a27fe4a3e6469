/*
 * Base for bottom popup windows. The constructor inflates a layout resource as the popup's content
 * and sets full width, wrapped height, focus, the bottom animation, resize-for-keyboard and a
 * translucent background. It then calls the subclass hooks initView and bindComponentEvent, in
 * that order. Clicks on any view that registers this popup as its listener arrive in onClickEvent.
 * The base never calls initData, so subclasses call it themselves.
 */
package com.b2b.zngkdt.framework.tools.weight.basepopwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {

    protected AC ac;// 传递过来的Activity对象
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    /**
     * initView and bindComponentEvent run inside this constructor, before subclass field
     * initializers. A subclass field assigned in those hooks must have no initializer, or the
     * initializer would overwrite it after super returns.
     */
    public BasePopupWindow(AC ac, int resId) {
        super(ac.getContext());
        this.ac = ac;
        View view = setCustomLayout(resId);
        initView(view);
        bindComponentEvent();
    }


    /**
     * 设置弹出框内容区域的布局
     *
     * @param resource 布局资源
     * @return 该布局生成的View
     */
    protected View setCustomLayout(int resource) {
        // Inflating with a null root ignores the layout's own root parameters, so setWidth and
        // setHeight below decide the popup's size.
        View popupMainView = ((LayoutInflater) ac.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource, null);
        // 为popupWindow设置弹出内容视图

        setContentView(popupMainView);
        // 设置宽度
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置可获取焦点
        setFocusable(true);
        // 设置弹出动画
        setAnimationStyle(R.style.AnimBottom);
        // 调整窗口大小以适应键盘
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 半透明背景
        ColorDrawable dw = new ColorDrawable(0x50000000);
        setBackgroundDrawable(dw);
        // 返回用户生成的View
        return popupMainView;
    }

    /**
     * 初始化界面控件并获取到相应句柄
     *
     * @param view 主界面的View对象
     */
    protected abstract void initView(View view);

    /**
     * 为界面控件绑定事件监听器
     */
    protected abstract void bindComponentEvent();

    /**
     * 初始化需要显示的数据
     */
    protected abstract void initData();

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    /**
     * 当前界面控件被点击时所要触发的事件入口
     *
     * @param v
     *            当前被点击的控件
     */
    protected abstract void onClickEvent(View v);



}
