/*
 * Builds the two-level category browser. loadBrandList requests the category tree for the
 * logged-in shop type, and the reply comes back through callBackMessage as a queryClass message.
 * The reply's top-level categories and their sub-categories are sorted in place by their numeric
 * orders value. The left list shows the top level and the right list shows the children of the
 * selected entry. currclassID keeps the selection by id across reloads, and tapping a child opens
 * the product list with that child's id and name.
 */
package com.b2b.zngkdt.mvp.main.fragment.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.main.fragment.adapter.mainSecondLeftAdapter;
import com.b2b.zngkdt.mvp.main.fragment.adapter.mainSecondRightAdapter;
import com.b2b.zngkdt.mvp.main.fragment.biz.mainSecondView;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassArray;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassArrayClasss;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassJson;
import com.b2b.zngkdt.mvp.productlist.ProductListATY;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class mainSecondPresenter extends BasePresenter {

    private mainSecondView mmainSecondView;
    private queryClassJson mqueryClassJson;
    private mainSecondLeftAdapter adapter;
    private mainSecondRightAdapter RightAdapter;
    /**
     * Id of the selected top-level category. "0" means nothing has been chosen yet, which maps to
     * position 0 on reload.
     */
    private String currclassID = "0";

    public mainSecondPresenter(AC ac, mainSecondView mmainSecondView) {
        super(ac);
        this.mmainSecondView = mmainSecondView;
        this.mIntent = new Intent();
    }

    public void loadCacheData(){
        loadBrandList();
    }

    /**
     * 加载品牌
     * */
    public void loadBrandList(){
        // Asynchronous: the result arrives later in callBackMessage through mHandler, not as a
        // return value.
        managerEngine.queryClass(constact.mloginJson.getData().getShopType(),mHandler);
    }

    public void listenerLeftAndRightListView(){
        mmainSecondView.getmain_container_second_layout_lv().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Scrolls the tapped row to the top over 300 ms. This happens even when the row is
                // ignored below.
                mmainSecondView.getmain_container_second_layout_lv().smoothScrollToPositionFromTop(position,0, 300);
                // Categories with no children cannot be selected, so the selection, the highlight
                // and the right list stay unchanged.
                if (mqueryClassJson.getData().getArray().get(position).getClasss()==null || mqueryClassJson.getData().getArray().get(position).getClasss().size()<=0){
                    return;
                }
                // Stores the id rather than the position, because a reload re-sorts the list and
                // may move this category.
                currclassID = mqueryClassJson.getData().getArray().get(position).getId();
                adapter.setSelectColor(position);
                if (RightAdapter==null){
                    RightAdapter = new mainSecondRightAdapter(ac,mqueryClassJson.getData().getArray().get(position).getClasss());
                    mmainSecondView.getmain_container_second_layout_right_lv().setAdapter(RightAdapter);
                }else {
                    RightAdapter.setItem(mqueryClassJson.getData().getArray().get(position).getClasss());
                }
            }
        });
        
        mmainSecondView.getmain_container_second_layout_right_lv().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                // Looks up the parent through the left adapter's selected index, so the right
                // list's positions must match that category's sorted children.
                mBundle.putString("classID",mqueryClassJson.getData().getArray().get(adapter.getSelectIndex()).getClasss().get(position).getId());
                mBundle.putString("name",mqueryClassJson.getData().getArray().get(adapter.getSelectIndex()).getClasss().get(position).getClassName());
                setIntent(ProductListATY.class,mBundle);
            }
        });
    }
    
    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what){
            case MessageWhat.queryClass:
                // A null obj is treated as a network failure and the current data is kept.
                if (msg.obj==null){
                    showMessage("网络异常");
                    return;
                }
                // Keeps the previous tree so an empty successful reply can be rolled back without
                // clearing the lists on screen.
                queryClassJson previousJson = mqueryClassJson;
                mqueryClassJson = (queryClassJson) msg.obj;
                if (mqueryClassJson.getCode().equals(constact.code.is200)){
                    if (mqueryClassJson.getData().getArray()==null || mqueryClassJson.getData().getArray().size()==0){
                        // An empty array restores the old data and returns before any adapter is
                        // touched.
                        mqueryClassJson = previousJson;
                        return;
                    }
                    //排序
                    sortOutData();
                    // Only categories with at least one child get their children sorted; the
                    // others are skipped.
                    for (int i = 0; i < mqueryClassJson.getData().getArray().size(); i++) {
                        if (mqueryClassJson.getData().getArray().get(i).getClasss()==null || mqueryClassJson.getData().getArray().get(i).getClasss().size()<=0){
                            continue;
                        }
                        sortInData(i);
                    }
                    // Maps the remembered id back to a position in the newly sorted list, so the
                    // same category stays selected after a reload.
                    int position = currclassIDToPosition();
                    if (adapter==null){
                        adapter = new mainSecondLeftAdapter(ac,mqueryClassJson.getData().getArray());
                        mmainSecondView.getmain_container_second_layout_lv().setAdapter(adapter);
                    }else {
                        adapter.setItem(mqueryClassJson.getData().getArray());
                        adapter.setSelectColor(position);
                    }
                    // If the selected category has no subcategories, the right list is cleared.
                    if (mqueryClassJson.getData().getArray().get(position).getClasss()==null || mqueryClassJson.getData().getArray().get(position).getClasss().size()<=0){
                        mmainSecondView.getmain_container_second_layout_right_lv().setAdapter(null);
                        RightAdapter = null;
                        return;
                    }
                    if (RightAdapter==null){
                        RightAdapter = new mainSecondRightAdapter(ac,mqueryClassJson.getData().getArray().get(position).getClasss());
                        mmainSecondView.getmain_container_second_layout_right_lv().setAdapter(RightAdapter);
                    }else {
                        RightAdapter.setItem(mqueryClassJson.getData().getArray().get(position).getClasss());
                    }
                }else {
                    showMessage(mqueryClassJson.getMessage());
                    // On any non-200 code the server message is shown; code is20000 also triggers
                    // ExitUtils.exitUpdate with an update warning.
                    if (mqueryClassJson.getCode().equals(constact.code.is20000)){
                        ExitUtils.exitUpdate(ac,"请退出更新应用","警告");
                    }
                }
                break;
        }
    }

    /**
     * 一级分类排序
     * */
    private void sortOutData(){
        // Selection sort into ascending orders. For each i from the end, it finds the largest
        // value in 0..i and swaps it to i. With orders ["3","1","2"], i=2 swaps "3" to the end
        // giving ["2","1","3"], then i=1 swaps to give ["1","2","3"]. Because the comparison is
        // strict, on ties the candidate at i stays put.
        for (int i=mqueryClassJson.getData().getArray().size()-1; i>0; i--){
            int max = i;
            for (int j=i-1; j>=0; j--){
                if (StringConvertUtil.parseStringToInteger(mqueryClassJson.getData().getArray().get(max).getOrders())<StringConvertUtil.parseStringToInteger(mqueryClassJson.getData().getArray().get(j).getOrders())){
                    max = j;
                }
            }

            // Swaps only when a larger value was found before i, so entries already in place are
            // not rewritten.
            if (i!=max){
                queryClassArray temp = mqueryClassJson.getData().getArray().get(i);
                mqueryClassJson.getData().getArray().set(i,mqueryClassJson.getData().getArray().get(max));
                mqueryClassJson.getData().getArray().set(max,temp);
            }
        }
    }
    /**
     * 二级分类排序
     * */
    private void sortInData(int position){
        // Same ascending selection sort as sortOutData, applied to the child list of one top-level
        // category.
        for (int i=mqueryClassJson.getData().getArray().get(position).getClasss().size()-1; i>0; i--){
            int max = i;
            for (int j=i-1; j>=0; j--){
                if (StringConvertUtil.parseStringToInteger(mqueryClassJson.getData().getArray().get(position).getClasss().get(max).getOrders())<StringConvertUtil.parseStringToInteger(mqueryClassJson.getData().getArray().get(position).getClasss().get(j).getOrders())){
                    max = j;
                }
            }
            if (i!=max){
                queryClassArrayClasss temp = mqueryClassJson.getData().getArray().get(position).getClasss().get(i);
                mqueryClassJson.getData().getArray().get(position).getClasss().set(i,mqueryClassJson.getData().getArray().get(position).getClasss().get(max));
                mqueryClassJson.getData().getArray().get(position).getClasss().set(max,temp);
            }
        }
    }
    private int currclassIDToPosition(){
        // Before any left-list tap, the first category is selected.
        if (currclassID.equals("0")){return 0;}
        for (int i=0; i<mqueryClassJson.getData().getArray().size(); i++){
            // Skips childless categories, matching the click handler that never lets them become
            // selected.
            if (mqueryClassJson.getData().getArray().get(i).getClasss()==null || mqueryClassJson.getData().getArray().get(i).getClasss().size()<=0){
                continue;
            }
            if (mqueryClassJson.getData().getArray().get(i).getId().equals(currclassID)){return i;}
        }
        // If the remembered category is gone from the new data, the selection falls back to
        // position 0.
        return 0;
    }
}
