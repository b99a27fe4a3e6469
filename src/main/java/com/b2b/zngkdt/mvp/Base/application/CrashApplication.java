/*
 * Sets up app-wide state when the process starts, before any screen is shown. It creates a context
 * holder, fills the global app info (screen size and version data), and restores a saved login
 * from preferences into a global slot. If a login is restored, it also primes the shared HTTP
 * header. It then starts JPush with debug output off and configures Umeng analytics.
 */
package com.b2b.zngkdt.mvp.Base.application;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.ScreenUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.VersionUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.http.HttpClientUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.model.AppInfo;
import com.b2b.zngkdt.framework.tools.sp.impl.ToolsPreferencesImpl;
import com.b2b.zngkdt.mvp.login.model.loginJson;
import com.umeng.analytics.MobclickAgent;

public class CrashApplication extends Application {

    private AC ac;

    @Override
    public void onCreate() {
        super.onCreate();
        /*****初始化全局变量*****/
        ac = new AC(getApplicationContext(), null, null);
        iloadUserInfo();
        /****极光推送配置debug为false 关闭*****/
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // Turns off Umeng's automatic activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
    }

    /**
     * 初始化全局变量
     */
    private void iloadUserInfo() {
        constact.mAppInfo = new AppInfo(ScreenUtil.getInstanse(getApplicationContext()).getScreenWidth(), ScreenUtil.getInstanse(getApplicationContext()).getScreenHeight(), VersionUtil.getVersionName(this.getApplicationContext()), VersionUtil.getVersionCode(this.getApplicationContext()), VersionUtil.getPackName(this.getApplicationContext()));
        // An empty default means a fresh install or a cleared login reads as "", so the restore
        // below is skipped.
        String mloginJson = ToolsPreferencesImpl.getInstanse(ac).getPreferences("LOGIN_2.0_MAR_SIGN", "");
        if (!StringUtil.isNullOrEmpty(mloginJson)) {
            // The header is only started after the parsed login is stored globally, since it is
            // built once a saved login exists.
            constact.mloginJson = Analyze.analyzeJson(mloginJson, loginJson.class);
            // 为头部初始化赋值
            HttpClientUtil.StartHeader();
        }

    }
}
