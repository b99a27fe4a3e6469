/*
 * A bottom navigation item view that inflates its own layout into itself and then exposes an icon
 * and a count badge. Each constructor inflates before calling init(), so init() can find the icon
 * and badge views. setNum and getNum work through the badge, and setTabImage works through the
 * icon.
 */
package com.b2b.zngkdt.framework.tools.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;

/**
 * @ClassName: NavigationChild
 * @Description:底部导航栏的单个选项
 */

public class NavigationChild extends LinearLayout {

    // 布局
    private LinearLayout layout;

    // view
    private ImageView main_tab_image;
    private TextView main_tab_num;


    public NavigationChild(Context context) {
        super(context);
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // layout refers to this NavigationChild itself.
        layout = (LinearLayout) LinearLayout.inflate(context, getChildViewLayoutId(), this);
        init();
    }

    public NavigationChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = (LinearLayout) LinearLayout.inflate(context, getChildViewLayoutId(), this);
        init();
    }

    @SuppressLint("NewApi")
    public NavigationChild(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layout = (LinearLayout) LinearLayout.inflate(context, getChildViewLayoutId(), this);
        init();
    }


    /**
     * 初始创建对象的变量
     */
    private void init() {
        main_tab_image = (ImageView) layout.findViewById(R.id.main_tab_image);
        main_tab_num = (TextView) layout.findViewById(R.id.main_tab_num);
    }

    /**
     * 获取布局的id
     */
    protected int getChildViewLayoutId() {
        // This runs from each constructor before any subclass fields are set, so an override must
        // return an id without relying on subclass state.
        return R.layout.main_navigation_bar_item;
    }

    /**
     * 给导航的选项设置点击事件
     */
    public void setClickEvent(OnClickListener listen) {
        layout.setOnClickListener(listen);
    }

    // 设置图标上的消息数量
    public void setNum(String tabText) {
        // Only the exact string "0" hides the badge. Otherwise any value above 99 shows as "99+",
        // so "150" displays "99+" and "7" displays "7".
        if ("0".equals(tabText)) {
            main_tab_num.setVisibility(View.GONE);
        } else {
            String tabText2;
            if (StringConvertUtil.parseStringToInteger(tabText) > 99) {
                tabText2 = "99+";
            } else {
                tabText2 = tabText;
            }
            main_tab_num.setVisibility(View.VISIBLE);
            main_tab_num.setText(tabText2);
        }

    }

    /**
     * 获取消息数量
     */
    public String getNum() {
        // Returns the text on screen, not the value passed to setNum, so after setNum("150") this
        // gives "99+".
        return main_tab_num.getText().toString();
    }

    /**
     * 设置导航图标的图标
     */
    public void setTabImage(int imageId) {
        main_tab_image.setImageResource(imageId);
    }

    /**
     * 设置图标
     */
    public void setTabImage(Bitmap imageBitmap) {
        main_tab_image.setImageBitmap(imageBitmap);
    }

    public TextView getMain_tab_num() {
        return main_tab_num;
    }

    public void setMain_tab_num(TextView main_tab_num) {
        // Replaces only the field. The given view is not added to this layout, yet later setNum
        // and getNum act on it.
        this.main_tab_num = main_tab_num;
    }
}
