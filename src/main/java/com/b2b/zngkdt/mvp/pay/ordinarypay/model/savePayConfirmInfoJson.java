package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of savePayConfirmInfo. The callers read only its code and message.
 */
public class savePayConfirmInfoJson extends AllJson {
}
