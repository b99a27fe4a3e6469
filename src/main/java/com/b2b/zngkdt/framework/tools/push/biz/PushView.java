package com.b2b.zngkdt.framework.tools.push.biz;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

/**
 * A view contract for the push presenter that adds nothing to BaseInteface.
 */
public interface PushView extends BaseInteface {
}
