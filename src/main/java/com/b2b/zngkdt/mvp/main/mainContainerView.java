package com.b2b.zngkdt.mvp.main;

import com.b2b.zngkdt.framework.tools.weight.NavigationChild;

/**
 * 主界面容器需要实现的接口
 * getThirdView();
 * mBackTaskView();
 *
 */
public interface mainContainerView{

   /**
    * 获取第三个导航标签View
    */
   public NavigationChild getThirdView();

   /**
    * 返回当前选中的页面
    */
   public void mBackTaskView();


}
