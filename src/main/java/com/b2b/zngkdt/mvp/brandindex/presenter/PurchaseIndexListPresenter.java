/*
 * Loads the partner brands, groups them by the first pinyin letter and binds them to the screen's
 * ListView and SideBar. getData opens a loading dialog and calls managerEngine.Pinpai with
 * mHandler, and callBackMessage expects the parsed PinpaiJson in msg.obj. A code-200 reply goes to
 * filledData, which builds the letter groups, sets up the sidebar and creates the adapter. Only
 * then does it call setListener, since both listeners use adapter. mPinpaiJson keeps the last
 * reply so that a click can look up the brand name.
 */
package com.b2b.zngkdt.mvp.brandindex.presenter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.sidebar.CharacterParser;
import com.b2b.zngkdt.framework.tools.weight.sidebar.PinyinComparator;
import com.b2b.zngkdt.framework.tools.weight.sidebar.SideBar;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.brandindex.adapter.PurchaseIndexListAdapter;
import com.b2b.zngkdt.mvp.brandindex.adapter.listener.OnItemClickListener;
import com.b2b.zngkdt.mvp.brandindex.biz.PurchaseIndexListView;
import com.b2b.zngkdt.mvp.brandindex.model.PinpaiArray;
import com.b2b.zngkdt.mvp.brandindex.model.PinpaiJson;
import com.b2b.zngkdt.mvp.brandindex.model.SortModel;
import com.b2b.zngkdt.mvp.brandindex.model.SortModelArray;
import com.b2b.zngkdt.mvp.productlist.ProductBrandListATY;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
  * 和公司合作品牌页面网络请求
 */

public class PurchaseIndexListPresenter extends BasePresenter
{
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private PurchaseIndexListAdapter adapter;
    private PurchaseIndexListView mPurchaseIndexListView;
    private PinpaiJson mPinpaiJson;
    /**
     * Distinct index letters in sorted order, as given to the SideBar.
     */
    private Object[] bSilderBar;
    public PurchaseIndexListPresenter(AC ac, PurchaseIndexListView mPurchaseIndexListView)
    {
        super(ac);
        this.mPurchaseIndexListView = mPurchaseIndexListView;
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // Stores the launching intent in the inherited mIntent field.
        mIntent = ac.getActivity().getIntent();
    }

  
    public void getData()
    {
        showDialog("数据请求中...");
        managerEngine.Pinpai(mHandler);

    }

    private void setListener()
    {
        // 设置右侧触摸监听，通过getPositionForSection()解析得到字母对应的index，然后setSelection()
        mPurchaseIndexListView.getSB().setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
        {
            @Override
            public void onTouchingLetterChanged(String s)
            {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1)
                {
                    mPurchaseIndexListView.getLV().setSelection(position);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(String BrandID)
            {
                // The brand's products take its id and name (the title).
                Bundle bundle = new Bundle();
                bundle.putString("brandID", BrandID);
                // Scans every brand for the clicked id; with duplicate ids the last match's name
                // wins, and with no match the bundle carries only brandID.
                for (PinpaiArray brand : mPinpaiJson.getData().getArray())
                    if (brand.getId().equals(BrandID)) bundle.putString("name", brand.getName());
                setIntent(ProductBrandListATY.class, bundle);
            }
        });
    }

    
    @Override
    public void callBackMessage(Message msg)
    {
        // A null obj is treated as a network failure, and otherwise the code decides. A 200 fills
        // the list, and any other code shows the server message; 601 also calls
        // ExitUtils.tokenHistory, and 20000 also shows the exit-to-update prompt.
        if (msg.obj != null)
        {
            mPinpaiJson = (PinpaiJson) msg.obj;
            if (mPinpaiJson.getCode().equals(constact.code.is200))
            {
                filledData(mPinpaiJson);
            }
            else
            {
                showMessage(mPinpaiJson.getMessage());
                if (mPinpaiJson.getCode().equals(constact.code.is601))
                {
                    ExitUtils.tokenHistory(ac);
                }
                else if (mPinpaiJson.getCode().equals(constact.code.is20000))
                {
                    ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                }
            }
        }
        else
        {
            showMessage("网络异常");
        }
    }

    /**
     * 为ListView填充数据
     * 
     * @param date
     */
    @SuppressWarnings({ "unchecked" })
    private void filledData(PinpaiJson date)
    {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.getData().getArray().size(); i++)
        {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.getData().getArray().get(i).getName());
            sortModel.setBrandID(date.getData().getArray().get(i).getId());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date.getData().getArray().get(i).getName());
            // The parser's result must be non-empty, since substring(0, 1) throws on an empty
            // string.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z0-9]"))
            {
                sortModel.setSortLetters(sortString.toUpperCase());
            }
            else
            {
                // Anything else, such as a symbol, goes under #, while digits keep their own
                // group: if the parser returns pingguo the letter is P, and a name starting with 3
                // is filed under 3.
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        // 根据a-z进行排序源数据
        Collections.sort(mSortList, pinyinComparator);
        
        // Collects each letter once; the HashSet loses order, so the letters are sorted again
        // below.
        Set<String> mSet = new HashSet<String>();
        for (int i = 0; i < mSortList.size(); i++)
        {
            mSet.add(mSortList.get(i).getSortLetters());
        }

        List<String> list = new ArrayList<String>();
        for (String string : mSet)
        {
            list.add(string);
        }
        // Natural string order puts # first, then digits, then A to Z, so the letters {B, #, 3}
        // become [#, 3, B].
        Collections.sort(list);
        List<SortModel> mSortListTemp = new ArrayList<SortModel>();
        // For each letter, scans all brands and copies the matches into one group in their sorted
        // order; every letter came from some brand, so no group is empty and its letter is always
        // set.
        for (int i = 0; i < list.size(); i++)
        {
            SortModel sortModel = new SortModel();
            List<SortModelArray> listS = new ArrayList<>();
            for (int j = 0; j < mSortList.size(); j++)
            {
                if (list.get(i).equals(mSortList.get(j).getSortLetters()))
                {
                    SortModelArray array = new SortModelArray();
                    array.setName(mSortList.get(j).getName());
                    array.setBrandID(mSortList.get(j).getBrandID());
                    sortModel.setSortLetters(list.get(i));
                    listS.add(array);
                }
            }
            sortModel.setArray(listS);
            mSortListTemp.add(sortModel);
        }

        bSilderBar = list.toArray();
        mPurchaseIndexListView.getSB().setStringB(bSilderBar);
        // The sidebar is hidden for ten or fewer letters: 10 letters hide it, and 11 show it.
        if (bSilderBar.length<=10)
        {
            mPurchaseIndexListView.getSB().setVisibility(View.GONE);
        }else {
            mPurchaseIndexListView.getSB().setVisibility(View.VISIBLE);
        }
        adapter = new PurchaseIndexListAdapter(ac, mSortListTemp);
        mPurchaseIndexListView.getLV().setAdapter(adapter);
        // Listeners are attached after the adapter exists because both use it.
        setListener();
    }
}
