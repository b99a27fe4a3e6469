/*
 * Contract for storing and reading string and boolean values by key, with each getter taking a
 * fallback default.
 */
package com.b2b.zngkdt.framework.tools.sp;

public interface ToolsPreferencesInte {
    public void setPreferences(String key, String values);

    public String getPreferences(String key, String defaultValues);

    public void setPreferences(String key, boolean values);

    public boolean getPreferences(String key, boolean defaultValues);

}
