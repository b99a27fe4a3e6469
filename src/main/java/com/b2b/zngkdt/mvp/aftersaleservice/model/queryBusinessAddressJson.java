package com.b2b.zngkdt.mvp.aftersaleservice.model;

import com.b2b.zngkdt.framework.model.AllJson;

/**
 * Reply of queryBusinessAddress. No screen makes this call, so only code and message are kept.
 */
public class queryBusinessAddressJson extends AllJson {
}
