/*
 * Shows the user's after-sale records one page at a time with a "current/total" page label.
 * loadData checks the page number and requests that page; the first time, it also requests the
 * total count, which callBackMessage turns into the page count. callBackMessage handles both
 * responses, filling the list adapter or reacting to server codes. The presenter registers with
 * RefreshViewManager while it lives, so a refresh event reloads the current page, and onDestroy
 * removes that registration.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.presenter;

import android.os.Message;
import android.view.Gravity;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.popchoice.biz.ChangeData;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.AfterSaleServicePlanAdapter;
import com.b2b.zngkdt.mvp.aftersaleservice.biz.AfterSaleServicePlanView;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesCountJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesListJson;
import com.b2b.zngkdt.mvp.aftersaleservice.view.ChoosePagerView;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnSingleRefreshListener;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class AfterSaleServicePlanPresenter extends BasePresenter implements OnSingleRefreshListener {

    private AfterSaleServicePlanView mAfterSaleServicePlanView;
    /**
     * Total number of pages; it starts at 1 so page 1 can be loaded before the count arrives.
     */
    private int pager=1;
    private AfterSaleServicePlanAdapter adapter;
    private ChoosePagerView mChoosePagerView;
    private queryAfterSalesCountJson mqueryAfterSalesCountJson;
    /**
     * Last page requested through loadData, reloaded by onRefresh.
     */
    private int currPager=1;



    public AfterSaleServicePlanPresenter(AC ac, AfterSaleServicePlanView mAfterSaleServicePlanView) {
        super(ac);
        this.mAfterSaleServicePlanView=mAfterSaleServicePlanView;
        RefreshViewManager.getInstance().registenerEventListener(ac,this);

    }

    /**
     * Accepts only 1..pager, so the count is queried once: after any non-null count response, the
     * record is no longer null.
     */
    public void loadData(int index){
        if (index<=0){
            showMessage("已经为第一页");
        }else if (index>pager){
            showMessage("已经为最后一页");
        }else {
            currPager=index;
            setBottomIndex(index);
            showDialog("");
            if (mqueryAfterSalesCountJson==null) {
                managerEngine.queryAfterSalesCount(constact.mloginJson.getData().getUserID(), mHandler);
            }
            managerEngine.queryAfterSalesList(""+index, "" + constact.pagerSizeTen, constact.mloginJson.getData().getUserID(), mHandler);
        }

    }


    /**
     * 显示页数选择
     */
    public void showChoosePager(){
        if (mChoosePagerView==null){
            // The chooser is built once, with the page count known at the first call, and reused
            // afterwards.
            mChoosePagerView=new ChoosePagerView(ac,pager);
        }
        // pager becomes 0 when the server reports a total of 0, and then no chooser is shown.
        if (pager!=0){
            mChoosePagerView.showAtLocation((android.view.View) ac.getActivity().findViewById(R.id.after_sale_service_plan_layout_top_lin), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            // The listener is set again on every show; the chosen value goes back through
            // loadData's range check.
            mChoosePagerView.setOnChangeData(new ChangeData() {
                @Override
                public void onChange(Object... args) {
                    loadData(StringConvertUtil.parseStringToInteger(""+args[0]));
                }
            });
        }
    }


    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what){
            case MessageWhat.queryAfterSalesList:
                // A null obj is treated as a network failure.
                if (msg.obj==null){
                    showMessage("网络异常");
                    return;
                }else {
                    queryAfterSalesListJson mqueryAfterSalesListJson=(queryAfterSalesListJson)msg.obj;
                    if (mqueryAfterSalesListJson.getCode().equals(constact.code.is200)){
                        // The adapter is made once; later pages replace its items.
                        if (adapter==null){
                            adapter=new AfterSaleServicePlanAdapter(ac,mqueryAfterSalesListJson.getData().getArray());
                            mAfterSaleServicePlanView.getListView().setAdapter(adapter);
                        }else {
                            adapter.setItem(mqueryAfterSalesListJson.getData().getArray());
                        }
                    }else if(mqueryAfterSalesListJson.getCode().equals(constact.code.is20000)){
                        ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        return;
                    }else if(mqueryAfterSalesListJson.getCode().equals(constact.code.is601)){
                        ExitUtils.tokenHistory(ac);
                        return;
                    }else {
                        // Other list codes leave the current list as it is, with no message.
                        return;
                    }
                }
                break;
            case MessageWhat.queryAfterSalesCount:
                if (msg.obj==null){
                    showMessage("网络异常");
                    return;
                }else {
                     mqueryAfterSalesCountJson=(queryAfterSalesCountJson)msg.obj;
                    if (mqueryAfterSalesCountJson.getCode().equals(constact.code.is200)){
                        // The page count rounds up. For example, with a page size of 10, a total
                        // of 25 gives 2 full pages plus 1, so 3 pages.
                        pager= StringConvertUtil.parseStringToInteger(mqueryAfterSalesCountJson.getData().getTotal())/constact.pagerSizeTen;
                        if (StringConvertUtil.parseStringToInteger(mqueryAfterSalesCountJson.getData().getTotal())%constact.pagerSizeTen>0){
                            pager++;
                        }
                        // The label is reset to "1/pager" once the real page count is known.
                        setBottomIndex(1);
                    }else {
                        // The server message is shown first. Code 20000 asks the user to update,
                        // 601 goes to the token handler, and any other code closes the screen.
                        showMessage(mqueryAfterSalesCountJson.getMessage());
                        if (mqueryAfterSalesCountJson.getCode().equals(constact.code.is20000)){
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                            return;
                        }else if(mqueryAfterSalesCountJson.getCode().equals(constact.code.is601)){
                            ExitUtils.tokenHistory(ac);
                        }else {
                            Autil.finishPager(ac.getActivity());
                            return;
                        }
                    }

                }

                break;
        }
    }

    /**
     * 设置页数
     */
    private void setBottomIndex(int index){
        mAfterSaleServicePlanView.getPage().setText(index+"/"+pager);
    }


    public int getCurrPager() {
        return currPager;
    }

    /**
     * Clears any open dialog before loadData opens its own, then reloads the page the user is on.
     */
    @Override
    public void onRefresh() {
        hideDialog();
        loadData(currPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps RefreshViewManager from calling back into a destroyed screen.
        RefreshViewManager.getInstance().unRegistenerEventListener(this);
    }
}
