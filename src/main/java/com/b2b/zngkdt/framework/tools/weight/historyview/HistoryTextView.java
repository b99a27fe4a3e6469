/*
 * Chip for a search word that, when tapped, records its text in the search-history database
 * through HistroyWordDbDao, capping the stored list at eight entries. The constructor opens the
 * DAO and keeps the host activity's own intent. setIntent retargets that intent to another
 * activity, with the word as the "search" extra.
 */
package com.b2b.zngkdt.framework.tools.weight.historyview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.dbdao.HistroyWordDbDao;
import com.b2b.zngkdt.framework.tools.model.AC;

import java.util.List;

public class HistoryTextView extends LinearLayout implements View.OnClickListener {


    private TextView text;
    private AC ac;
    private Intent mIntent;
    private HistroyWordDbDao db;

    public HistoryTextView(AC ac) {
        super(ac.getContext());
        this.ac = ac;
        db = new HistroyWordDbDao(ac.getContext());
        mIntent = ac.getActivity().getIntent();
        initView(ac.getContext());
    }


    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.history_textview_layout, this, true);
        text = (TextView) findViewById(R.id.histroy_textview_layout_text);
        text.setOnClickListener(this);

    }

    public void setText(String str) {
        text.setText(str);
    }

    public int getTextViewWidth() {
        this.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        return this.getMeasuredWidth() + 20;
    }

    @Override
    public void onClick(View v) {

        // 最多保存8条历史记录, 满了则删除最后一条
        List<String> mList = db.select();
        // With fewer than 8 entries the word is simply inserted. With 8 entries, the last element
        // select() returns is deleted first, so the count is still 8 after the insert.
        if (mList.size() < 8) {
            db.insert(text.getText().toString());
        } else {
            db.deleteById(mList.get(mList.size() - 1));
            db.insert(text.getText().toString());
        }
    }

    private void setIntent(Class cla) {
        mIntent.setClass(ac.getContext(), cla);
        mIntent.putExtra("search", text.getText().toString());
        ac.getContext().startActivity(mIntent);
        // The transition override comes right after startActivity so that it applies to this
        // launch.
        ac.getActivity().overridePendingTransition(R.anim.out_to_right, R.anim.out_to_left);
    }


}
