/*
 * Fetches two sets of counts for the logged-in user and writes them into views: a product count
 * total into a NavigationChild badge and five order counts into TextViews. Each load method stores
 * its target views in a field and sends a request through managerEngine. callBackMessage later
 * routes the reply by message type and writes to the stored views, so the targets must be stored
 * before the reply arrives. The latest reply of each kind is kept for getCarOldNum and
 * showOrderNumber.
 */
package com.b2b.zngkdt.mvp.shownum.presenter;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.weight.NavigationChild;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.main.fragment.model.searchOrderCountJson;
import com.b2b.zngkdt.mvp.shownum.biz.ShowNumView;
import com.b2b.zngkdt.mvp.shownum.model.searchProductCountJson;

import java.util.Arrays;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * 加载各部分数量
 */

public class ShowNumPresenter extends BasePresenter {

    private ShowNumView showNumView;
    private searchProductCountJson msearchProductCountJson;
    private searchOrderCountJson msearchOrderCountJson;
    private NavigationChild navigationChild;
    /**
     * The five order-count views, in the order waitPay, waitSend, waitReceive, all, after.
     */
    private List<TextView> textviews;


    public ShowNumPresenter(ShowNumView showNumView) {
        this.showNumView = showNumView;
    }

    public void loadNetCarNum(NavigationChild navigationChild) {
        this.navigationChild = navigationChild;
        managerEngine.searchProductCount(constact.mloginJson.getData().getUserID(), mHandler);
    }


    /**
     * Returns the total from the last product-count reply, parsed to an int. It returns 0 when
     * there has been no reply or its code was not 200.
     */
    public int getCarOldNum() {
        if (msearchProductCountJson != null && msearchProductCountJson.getCode().equals(constact.code.is200)) {
            return StringConvertUtil.parseStringToInteger(msearchProductCountJson.getData().getTotal());
        } else {
            return 0;
        }
    }

    public void loadNetOrderNum(TextView... textViews) {
        // Needs at least five views: only the first five are kept, and fewer throws
        // ArrayIndexOutOfBoundsException.
        textviews = Arrays.asList(textViews[0], textViews[1], textViews[2], textViews[3], textViews[4]);
        managerEngine.searchOrderCount(constact.mloginJson.getData().getUserID(), mHandler);
    }


    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.searchProductCount:
                // A missing reply or a non-200 code shows "0" on the badge; navigationChild is the
                // view saved by the last loadNetCarNum call.
                if (msg.obj != null) {
                    msearchProductCountJson = (searchProductCountJson) msg.obj;
                    if (msearchProductCountJson.getCode().equals(constact.code.is200)) {
                        navigationChild.setNum(msearchProductCountJson.getData().getTotal());
                    } else {
                        navigationChild.setNum("0");
                    }
                } else {
                    navigationChild.setNum("0");
                }
                break;
            case MessageWhat.searchOrderCount:
                // All three paths call showOrderNumber, which checks the stored reply itself. On a
                // null reply the field keeps the previous reply, so the earlier counts are shown
                // again.
                if (msg.obj != null) {
                    msearchOrderCountJson = (searchOrderCountJson) msg.obj;
                    if (msearchOrderCountJson.getCode().equals(constact.code.is200)) {
                        showOrderNumber();
                    } else {
                        showOrderNumber();
                    }
                } else {
                    showOrderNumber();
                }
                break;
        }
    }

    /**
     * Requires loadNetOrderNum to have set textviews. A count shows only when its string differs
     * from "0": "3" shows 3 and "0" hides the view. With no 200 reply, all five views are hidden.
     */
    public void showOrderNumber() {
        if (msearchOrderCountJson != null && msearchOrderCountJson.getCode().equals(constact.code.is200)) {
            if (!msearchOrderCountJson.getData().getWaitPay().equals("0")) {
                textviews.get(0).setVisibility(View.VISIBLE);
                textviews.get(0).setText(msearchOrderCountJson.getData().getWaitPay());
            } else {
                textviews.get(0).setVisibility(View.GONE);
            }
            if (!msearchOrderCountJson.getData().getWaitSend().equals("0")) {
                textviews.get(1).setVisibility(View.VISIBLE);
                textviews.get(1).setText(msearchOrderCountJson.getData().getWaitSend());
            } else {
                textviews.get(1).setVisibility(View.GONE);
            }
            if (!msearchOrderCountJson.getData().getWaitReceive().equals("0")) {
                textviews.get(2).setVisibility(View.VISIBLE);
                textviews.get(2).setText(msearchOrderCountJson.getData().getWaitReceive());
            } else {
                textviews.get(2).setVisibility(View.GONE);
            }
            if (!msearchOrderCountJson.getData().getAll().equals("0")) {
                textviews.get(3).setVisibility(View.VISIBLE);
                textviews.get(3).setText(msearchOrderCountJson.getData().getAll());
            } else {
                textviews.get(3).setVisibility(View.GONE);
            }
            if (!msearchOrderCountJson.getData().getAfter().equals("0")) {
                textviews.get(4).setVisibility(View.VISIBLE);
                textviews.get(4).setText(msearchOrderCountJson.getData().getAfter());
            } else {
                textviews.get(4).setVisibility(View.GONE);
            }
        } else {
            for (int i = 0; i < textviews.size(); i++) {
                textviews.get(i).setVisibility(View.GONE);
            }
        }
    }
}
