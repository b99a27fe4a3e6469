/*
 * Holds the static state shared with ToolsPreferencesImpl: the singleton, the stored AC and the
 * preferences file name. It also defines the key constants and opens that file in private mode for
 * a given AC.
 */
package com.b2b.zngkdt.framework.tools.sp.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.b2b.zngkdt.framework.tools.model.AC;

public class ToolsPreferencesParent {

    protected static ToolsPreferencesImpl tools = null;
    /**
     * Every key lives in this one file, so renaming it would leave values already saved
     * unreachable.
     */
    protected static final String ysSettingPreferencesName = "APP_WATER_FLAG";
    /*框架Preferences-----------开始*/
    public static final String DISCLAIMER_MARK = "DISCLAIMER_2.0_MAR_SIGN";     //免责声明显示标志
    public static final String LOGIN_MARK = "LOGIN_2.0_MAR_SIGN";     //登录状态标志
    public static final String LOGINNAME_MARK = "LOGINAME_MAR_SIGN";     //用户名
    public static final String PRODUCT_DETAIL_MARK = "PRODUCT_DETAIL_MAR_SIGN"; //产品代码
    public static final String PUSHNAME_MARK = "PUSH_MAR_SIGN";  //推送ID
    public static final String ADDRESSPARENTIDJSON_MARK = "ADDRESSPARENTIDJSON_MAR_SIGN";
    /*框架Preferences-----------结束*/

    protected static AC ac = null;

    /**
     * 设置提交方式
     */
    protected static SharedPreferences getTDSettingPreferences(AC ac) {
        // This is looked up again on each call, and ac must return a non-null Context.
        return ac.getContext().getSharedPreferences(
                ysSettingPreferencesName, Context.MODE_PRIVATE);
    }
}
