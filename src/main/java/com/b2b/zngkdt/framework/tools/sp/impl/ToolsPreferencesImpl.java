/*
 * Reads and writes string and boolean values in one private SharedPreferences file named by the
 * parent class, through a shared instance made on first use. A getter returns the given default
 * when the key is absent.
 */
package com.b2b.zngkdt.framework.tools.sp.impl;

import android.content.SharedPreferences;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.sp.ToolsPreferencesInte;

/**
 * @category Preferences 操作
 **/
public class ToolsPreferencesImpl extends ToolsPreferencesParent implements ToolsPreferencesInte {

    public static ToolsPreferencesImpl getInstanse(AC ac) {
        // Only the first caller's AC builds the instance. Later calls ignore their argument unless
        // a constructor call has replaced the static ac.
        if (tools == null) {
            tools = new ToolsPreferencesImpl(ac);
        }
        return tools;
    }

    public ToolsPreferencesImpl(AC ac) {
        // This writes the static ac shared by every instance, so a direct constructor call also
        // changes what the singleton uses.
        ToolsPreferencesImpl.ac = ac;
    }

    /**
     * 保存String
     */
    public void setPreferences(String key, String values) {
        SharedPreferences.Editor editor = getTDSettingPreferences(ac).edit();
        editor.putString(key, values);
        // commit writes synchronously and blocks the calling thread, and its boolean result is
        // ignored.
        editor.commit();
    }

    /**
     * 读取String
     */
    public String getPreferences(String key, String defaultValues) {
        return getTDSettingPreferences(ac).getString(key, defaultValues);
    }

    /**
     * 存储boolean值
     */
    public void setPreferences(String key, boolean values) {
        SharedPreferences.Editor editor = getTDSettingPreferences(ac).edit();
        editor.putBoolean(key, values);
        editor.commit();
    }

    /**
     * 读取boolean值
     */
    public boolean getPreferences(String key, boolean defaultValues) {
        return getTDSettingPreferences(ac).getBoolean(key, defaultValues);
    }
}
