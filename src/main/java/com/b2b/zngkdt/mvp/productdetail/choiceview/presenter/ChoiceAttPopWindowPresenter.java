/*
 * Keeps the specification choices of one product in step with its product entries. initData
 * records each group's default value, marks values through rulesCheck and draws one SpeciView per
 * group. A local broadcast with action com.broadcast.onclick carries a picked value name; it
 * updates the checked flags, redraws the rows and looks up the matching product. Condition is the
 * shared state: one value name per specification group, or "0" where a group has none. initData
 * must run before the first broadcast, and onDestroy must follow to release the receiver.
 */
package com.b2b.zngkdt.mvp.productdetail.choiceview.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.productdetail.choiceview.biz.ChoiceAttPopWindowView;
import com.b2b.zngkdt.mvp.productdetail.model.SpeciArray;
import com.b2b.zngkdt.mvp.productdetail.model.SpeciSpeciValue;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailArray;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailJson;
import com.b2b.zngkdt.mvp.productdetail.view.SpeciView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAttPopWindowPresenter extends BasePresenter {
    private ChoiceAttPopWindowView mChoiceAttPopWindowView;
    private queryProductsDetailJson mquerySpeciJson;
    private StringBuffer stringBuffer = null;

    /**
     * One entry per specification group, holding the picked value name or "0"; rulesCheck and
     * ConditionToProduct both read it by position.
     */
    private List<String> Condition = new ArrayList<>();
    private List<String> tempCondition = new ArrayList<>();

    public ChoiceAttPopWindowPresenter(AC ac, ChoiceAttPopWindowView mChoiceAttPopWindowView) {
        super(ac, false);
        this.mChoiceAttPopWindowView = mChoiceAttPopWindowView;
        // The receiver is registered with the app's LocalBroadcastManager here and released only in
        // onDestroy, so every instance must reach onDestroy.
        registerBroad();
        GetReadyLoadImage();
    }

    //注册广播监听变化
    private void registerBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.onclick");
        // broadcastReceiver is a field initializer, so it is already set when the constructor
        // calls this method.
        LocalBroadcastManager.getInstance(ac.getContext()).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Rebuilds Condition from the isChecked flags of the supplied data and redraws all rows. It
     * changes the supplied model in place: every value of the groups after the first is
     * re-enabled, while the first group keeps its enable flags as given.
     */
    public void initData(queryProductsDetailJson mquerySpeciJson) {
        this.mquerySpeciJson = mquerySpeciJson;

        Condition.clear();

        //规格的数量与规格值 是一对多的关系
        for (int i = 0; i < mquerySpeciJson.getData().getSpeciArray().size(); i++) {
            for (int k = 0; k < mquerySpeciJson.getData().getSpeciArray().get(i).getSpeciValue().size(); k++) {
                if (i > 0) {
                    mquerySpeciJson.getData().getSpeciArray().get(i).getSpeciValue().get(k).setEnable(true);
                }
            }
            //找出默认选择
            for (int k = 0; k < mquerySpeciJson.getData().getSpeciArray().get(i).getSpeciValue().size(); k++) {
                // Only the first value with isChecked "1" counts for each group; a group with none
                // adds nothing here.
                if (mquerySpeciJson.getData().getSpeciArray().get(i).getSpeciValue().get(k).getIsChecked().equals("1")) {
                    Condition.add(mquerySpeciJson.getData().getSpeciArray().get(i).getSpeciValue().get(k).getSpeciValueName());
                    break;
                }
            }
        }
        //默认的选择不足  则用0来补足
        if (Condition.size() < mquerySpeciJson.getData().getSpeciArray().size()) {
            int count = Condition.size();
            for (int i = 0; i < mquerySpeciJson.getData().getSpeciArray().size() - count; i++) {
                Condition.add("0");
            }
        }
        LogUtil.log(Condition.toString());
        // rulesCheck has to run before the rows are drawn, because each SpeciView.loadData
        // receives a group carrying the enable flags that rulesCheck sets.
        rulesCheck();
        mChoiceAttPopWindowView.getproduct_detail_choice_att_layout_speci_lin().removeAllViews();
        if (mquerySpeciJson.getData().getSpeciArray().size() != 0) {
            for (int i = 0; i < mquerySpeciJson.getData().getSpeciArray().size(); i++) {
                SpeciView speciView = new SpeciView(ac);
                speciView.loadData(mquerySpeciJson.getData().getSpeciArray().get(i));
                mChoiceAttPopWindowView.getproduct_detail_choice_att_layout_speci_lin().addView(speciView);
            }
        }
    }

    //有规格选择变动了，重新刷新界面
    private void refreshData() {
        // Does the same redraw as the end of initData but leaves Condition and the flags alone;
        // the old rows are removed first, so each group appears only once.
        mChoiceAttPopWindowView.getproduct_detail_choice_att_layout_speci_lin().removeAllViews();
        if (mquerySpeciJson.getData().getSpeciArray().size() != 0) {
            for (int i = 0; i < mquerySpeciJson.getData().getSpeciArray().size(); i++) {
                SpeciView speciView = new SpeciView(ac);
                speciView.loadData(mquerySpeciJson.getData().getSpeciArray().get(i));
                mChoiceAttPopWindowView.getproduct_detail_choice_att_layout_speci_lin().addView(speciView);
            }
        }
    }


    @Override
    public void callBackMessage(Message msg) {

    }

    /**
     * Handles a pick: it makes the named value the only checked one in its group, clears every
     * later group, rebuilds Condition from the flags, then runs rulesCheck, refreshData and
     * ConditionToProduct. onReceive reads mquerySpeciJson, which is null until initData has run.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.broadcast.onclick")) {
                LogUtil.log("广播来了");
                // The intent must carry a SpeciValueName extra. That name is compared by equals
                // against every value name in every group.
                String SpeciValueName = intent.getExtras().getString("SpeciValueName");
                //此处处理规则的确认
                Condition.clear();
                // If no value matches the name, position stays 0 and all groups after the first
                // are cleared.
                int position = 0;
                for (int m = 0; m < mquerySpeciJson.getData().getSpeciArray().size(); m++) {
                    for (int n = 0; n < mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().size(); n++) {
                        if (SpeciValueName.equals(mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().get(n)
                                .getSpeciValueName())) {
                            for (int k = 0; k < mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().size(); k++) {
                                mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().get(k).setIsChecked("0");
                            }
                            //更新选择项
                            mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().get(n).setIsChecked("1");
                            position = m;
                            // This break leaves only the inner loop, so every group that holds a
                            // value with this name is updated, and position ends at the last such
                            // group.
                            break;
                        }
                    }
                }

                // Later groups lose their choice, so their Condition slots become "0" when the
                // choices are collected below.
                for (int m = position + 1; m < mquerySpeciJson.getData().getSpeciArray().size(); m++) {
                    for (int k = 0; k < mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().size(); k++) {
                        mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().get(k).setEnable(true);
                        mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().get(k).setIsChecked("0");
                    }
                }

                //收集每项规格当前选中的值
                for (int m = 0; m < mquerySpeciJson.getData().getSpeciArray().size(); m++) {
                    // A group with no checked value contributes "0", so this loop adds exactly one
                    // entry per group; e.g. picking "Red" in the first of two groups gives
                    // ["Red","0"].
                    String chosen = "0";
                    for (int k = 0; k < mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().size(); k++) {
                        if (mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().get(k).getIsChecked().equals("1")) {
                            chosen = mquerySpeciJson.getData().getSpeciArray().get(m).getSpeciValue().get(k).getSpeciValueName();
                            break;
                        }
                    }
                    Condition.add(chosen);
                }
                //如果选择不足  则用0来补足
                if (Condition.size() < mquerySpeciJson.getData().getSpeciArray().size()) {
                    int count = Condition.size();
                    for (int i = 0; i < mquerySpeciJson.getData().getSpeciArray().size() - count; i++) {
                        Condition.add("0");
                    }
                }

                // The order matters: rulesCheck sets the enable flags, refreshData draws them, and
                // ConditionToProduct reports the product for the new Condition.
                rulesCheck();
                refreshData();
                ConditionToProduct();
            }
        }
    };

    //根据规则处理不符合的选项
    private void rulesCheck() {
        // For each group m+1 after the first, it scans every product entry in getArray() and
        // splits the entry's speciValue on commas. When each of the first m+1 fields equals the
        // Condition entry at that position, or that entry is "0", the group m+1 value named by
        // field m+1 gets setEnable(false). Example: with entries "Red,S", "Red,M", "Blue,S" and
        // Condition ["Red","0"], at m=0 both Red entries match, so S and M are disabled, and
        // Blue,S is skipped. Each speciValue needs a field for every group, or the split indexing
        // throws.
        int size = mquerySpeciJson.getData().getSpeciArray().size();
        for (int m = 0; m < size - 1; m++) {
            String tempValue = null;
            for (int k = 0; k < mquerySpeciJson.getData().getArray().size(); k++) {
                int count = 0;
                for (int n = 0; n < m + 1; n++) {
                    if ((mquerySpeciJson.getData().getArray().get(k).getSpeciValue().
                            split(",")[n]).equals
                            (Condition.get(n)) || Condition.get(n).equals("0")) {
                        count++;
                    }
                }
                // count can never exceed m + 1, so both this test and the inner one mean that
                // every compared field matched.
                if (count >= m + 1) {
                    if (count == m + 1) {
                        tempValue = mquerySpeciJson.getData().getArray().get(k).getSpeciValue().
                                split(",")[m + 1];
                    }
                    //将与tempValue相等的选项设为不可用
                    for (int j = 0; j < mquerySpeciJson.getData().getSpeciArray().get(m + 1).
                            getSpeciValue().size(); j++) {
                        if (tempValue.equals(mquerySpeciJson.getData().getSpeciArray().get(m + 1).
                                getSpeciValue().get(j).getSpeciValueName())) {
                            mquerySpeciJson.getData().getSpeciArray().get(m + 1).getSpeciValue().
                                    get(j).setEnable(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * This buffer is reused across calls and emptied at the start of each ConditionToProduct.
     */
    private StringBuffer strB = new StringBuffer();

    //根据选择匹配对应的商品   规格值用,连接起来做匹配
    private void ConditionToProduct() {
        // Joins Condition with commas, so ["Red","M"] becomes "Red,M". It passes the first entry
        // whose speciValue equals that string exactly to onChoiceProduct; if no entry matches,
        // onChoiceFailProduct is called.
        strB.delete(0, strB.length());
        for (int j = 0; j < Condition.size(); j++) {
            strB.append(Condition.get(j) + ",");
        }
        // Removes the trailing comma. Condition must not be empty, because on an empty buffer
        // deleteCharAt(-1) throws.
        strB.deleteCharAt(strB.length() - 1);
        for (int i = 0; i < mquerySpeciJson.getData().getArray().size(); i++) {
            if (mquerySpeciJson.getData().getArray().get(i).getSpeciValue().equals(strB.toString())) {
                mChoiceAttPopWindowView.onChoiceProduct(mquerySpeciJson.getData().getArray().get(i));
                return;
            }
        }
        mChoiceAttPopWindowView.onChoiceFailProduct();
    }

    @Override
    public void onDestroy() {
        // Counterpart of registerBroad; without it the receiver, and with it this presenter, stay
        // registered with LocalBroadcastManager.
        LocalBroadcastManager.getInstance(ac.getContext()).unregisterReceiver(broadcastReceiver);
    }
}
