/*
 * Drives a four-level address picker. initData fills four placeholder slots with ID "-1", collects
 * the tabs and requests the top-level areas. callBackMessage keeps the first successful response
 * as level 0 and creates the list adapter. Each later response is cached under the current level
 * and shown through setSelect. A list click records the chosen entry, marks it checked, moves curr
 * on and requests that entry's children. At level 3, the popup closes and the four slots are
 * reported. curr, stringList and the four cached responses are shared by the click handler,
 * setSelect and callBackMessage.
 */
package com.b2b.zngkdt.framework.tools.weight.address.presenter;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.address.biz.ISelectorAddressView;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdArray;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdJson;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.deliveryaddress.adapter.SelectorAddressAdapter;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class SelectorAddressPresenter extends BasePresenter {

    private ISelectorAddressView mISelectorAddressView;
    private AddressparentIdJson mAddressparentIdJson;
    private List<TextView> listTextView;
    private List<AddressparentIdArray> stringList;
    private SelectorAddressAdapter adapter;
    /**
     * curr is the level currently shown, from 0 to 3. A click raises it before the child request
     * returns, so callBackMessage reads it to decide which cache a response fills.
     */
    private int curr = 0;
    private boolean isAddCenter = false;
    private AddressparentIdJson provice = null;
    private AddressparentIdJson city = null;
    private AddressparentIdJson county = null;
    private AddressparentIdJson street = null;

    public SelectorAddressPresenter(AC activityContext, ISelectorAddressView mISelectorAddressView, boolean isAddCenter) {
        super(activityContext);
        this.mISelectorAddressView = mISelectorAddressView;
        this.isAddCenter = isAddCenter;
        mIntent = activityContext.getActivity().getIntent();
    }

    public void initData() {
        stringList = new ArrayList<>();
        AddressparentIdArray m1 = new AddressparentIdArray();
        // The ID "-1" marks an unchosen level. callBackClear later blanks the names of these
        // slots.
        m1.setAreaname("请选择");
        m1.setAreaID("-1");
        AddressparentIdArray m2 = new AddressparentIdArray();
        m2.setAreaname("请选择");
        m2.setAreaID("-1");
        AddressparentIdArray m3 = new AddressparentIdArray();
        m3.setAreaname("请选择");
        m3.setAreaID("-1");
        AddressparentIdArray m4 = new AddressparentIdArray();
        m4.setAreaname("请选择");
        m4.setAreaID("-1");
        stringList.add(m1);
        stringList.add(m2);
        stringList.add(m3);
        stringList.add(m4);
        listTextView = new ArrayList<>();
        listTextView.add(mISelectorAddressView.getTab1());
        listTextView.add(mISelectorAddressView.getTab2());
        listTextView.add(mISelectorAddressView.getTab3());
        listTextView.add(mISelectorAddressView.getTab4());
        showDialog("载入中...");
        // isAddCenter chooses the source of the top level: the operation-center provinces, or the
        // children of parent "0".
        if (isAddCenter) {
            managerEngine.getOperationCenterProvince(mHandler);
        } else {
            managerEngine.addressparentid("0", mHandler);
        }
    }

    public void setListener() {
        mISelectorAddressView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (curr == 0) {
                    // The slot holds the list item itself, so the checked flag set next shows on
                    // it too. For example, clicking position 2 at level 0 stores that entry in
                    // slot 0, sets curr to 1, and the reply is cached as city.
                    stringList.set(0, provice.getData().getArray().get(position));
                    setCheck(provice.getData().getArray(), position);
                    curr++;
                    showDialog("载入中...");
                    managerEngine.addressparentid(provice.getData().getArray().get(position).getAreaID(), mHandler);
                } else if (curr == 1) {
                    stringList.set(1, city.getData().getArray().get(position));
                    setCheck(city.getData().getArray(), position);
                    curr++;
                    showDialog("载入中...");
                    managerEngine.addressparentid(city.getData().getArray().get(position).getAreaID(), mHandler);
                } else if (curr == 2) {
                    stringList.set(2, county.getData().getArray().get(position));
                    setCheck(county.getData().getArray(), position);
                    curr++;
                    showDialog("载入中...");
                    managerEngine.addressparentid(county.getData().getArray().get(position).getAreaID(), mHandler);
                } else if (curr == 3) {
                    // The last level sends no further request. Names of unchosen slots are blanked
                    // before the four slots are reported.
                    stringList.set(3, street.getData().getArray().get(position));
                    setCheck(street.getData().getArray(), position);
                    mISelectorAddressView.mdismiss();
                    callBackClear();
                    mISelectorAddressView.onChange(stringList);
                }
            }
        });
    }

    /**
     * Clears every flag and then sets only the clicked one. The adapter already exists here,
     * because it is created with the first response that fills the list.
     */
    private void setCheck(List<AddressparentIdArray> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(false);
            if (i == position) {
                list.get(i).setCheck(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setSelect(int position) {
        // Also called from callBackMessage with curr after a child list arrives, and from tab
        // clicks to go back to a level.
        curr = position;
        // Resets every level after position to a new unselected slot (a picked area is an item of
        // a kept list). For example, reselecting level 1 clears levels 2 and 3.
        for (int i = listTextView.size() - 1; i > position; i--) {
            AddressparentIdArray none = new AddressparentIdArray();
            none.setAreaname("请选择");
            none.setAreaID("-1");
            stringList.set(i, none);
        }
        // All tabs are first hidden, with their slot names and the default colour.
        for (int i = 0; i < listTextView.size(); i++) {
            listTextView.get(i).setText(stringList.get(i).getAreaname());
            listTextView.get(i).setTextColor(ac.getActivity().getResources().getColor(R.color.edittext_left));
            listTextView.get(i).setVisibility(View.INVISIBLE);
        }
        // Tabs 0 to position are then revealed, and the current one is red. For example, position
        // 2 shows tabs 0, 1 and 2 with tab 2 red, and hides tab 3.
        for (int i = 0; i < position + 1; i++) {
            if (i == position) {
                listTextView.get(i).setTextColor(ac.getActivity().getResources().getColor(R.color.custem_red));
            }
            listTextView.get(i).setVisibility(View.VISIBLE);
        }
        // The list switches to the cached response for that level.
        if (position == 0) {
            adapter.setItem(provice.getData().getArray());
        } else if (position == 1) {
            adapter.setItem(city.getData().getArray());
        } else if (position == 2) {
            adapter.setItem(county.getData().getArray());
        } else if (position == 3) {
            adapter.setItem(street.getData().getArray());
        }

    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            // Both request types share one handler, because they return the same area list shape.
            case MessageWhat.addressparentid:
            case MessageWhat.getOperationCenterProvince:
                if (msg.obj != null) {
                    mAddressparentIdJson = (AddressparentIdJson) msg.obj;
                    if (mAddressparentIdJson.getCode().equals(constact.code.is200)) {
                        // A null adapter means this is the first response, so it becomes level 0
                        // and fills the list.
                        if (adapter == null) {
                            provice = mAddressparentIdJson;
                            adapter = new SelectorAddressAdapter(ac, mAddressparentIdJson.getData().getArray());
                            mISelectorAddressView.getListView().setAdapter(adapter);
                        } else {
                            // curr was already raised by the click. For example, after a level-1
                            // click curr is 2, so the reply is cached as county and setSelect(2)
                            // shows it.
                            if (curr == 1) {
                                city = mAddressparentIdJson;
                            } else if (curr == 2) {
                                county = mAddressparentIdJson;
                            } else if (curr == 3) {
                                street = mAddressparentIdJson;
                            }
                            setSelect(curr);
                        }
                    } else {
                        // Any non-200 code closes the popup first. Code 601 goes to tokenHistory,
                        // 20000 asks the user to exit and update, and 402 reports the current
                        // picks with unchosen names blanked. Any other code only closes.
                        mISelectorAddressView.mdismiss();
                        if (mAddressparentIdJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        } else if (mAddressparentIdJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        } else if(mAddressparentIdJson.getCode().equals(constact.code.is402)){
                            callBackClear();
                            mISelectorAddressView.onChange(stringList);
                        }
                    }
                } else {
                    // A null obj means no response arrived, so the popup closes with a network
                    // error message.
                    mISelectorAddressView.mdismiss();
                    showMessage("网络异常");
                }
                break;
        }
    }

    // 未选择的级别清空显示名称
    private void callBackClear(){
        // Only slots still holding ID "-1" lose their names. Those slots are freshly made
        // placeholders, so the loaded area lists are left unchanged.
        for (int i = 0; i < stringList.size(); i++) {
            if (stringList.get(i).getAreaID().equals("-1")) {
                stringList.get(i).setAreaname("");
            }
        }
    }
}
