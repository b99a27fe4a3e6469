/*
 * The contract the address presenter uses to reach its popup: the four level tabs and the area
 * list it fills, a dismiss hook, and delivery of the chosen areas.
 */
package com.b2b.zngkdt.framework.tools.weight.address.biz;

import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdArray;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

import java.util.List;

public interface ISelectorAddressView extends BaseInteface {

    TextView getTab1();

    TextView getTab2();

    TextView getTab3();

    TextView getTab4();

    ListView getListView();

    void mdismiss();

    void onChange(List<AddressparentIdArray> stringList);
}
