/*
 * Static wrappers that pass an event ID straight to the Umeng MobclickAgent.onEvent overloads. The
 * ID may go alone, with one string value, or with a map of string attributes, and the wrappers add
 * no checks of their own.
 */
package com.b2b.zngkdt.framework.tools.mokic;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * @category 友盟统计
 **/
public class MobclickAgentUtil {
    /**
     * 友盟事件统计
     **/
    public static void EventListener(Context context, String eventID) {
        MobclickAgent.onEvent(context, eventID);
    }

    public static void EventListenerValue(Context context, String eventID, String value) {
        MobclickAgent.onEvent(context, eventID, value);
    }

    public static void EventListenerValue(Context context, String eventID, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventID, map);
    }
}
