/*
 * A callback that receives the list of address entries the picker hands back.
 */
package com.b2b.zngkdt.framework.tools.weight.address.biz;

import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdArray;

import java.util.List;

public interface SelectorChange {

    void onChange(List<AddressparentIdArray> list);

}
