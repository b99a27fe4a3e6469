/*
 * Shows a placeholder page that inflates the main screen's first-page layout and sets up only the
 * base fields. It has no presenter or injected views, leaves every lifecycle hook empty, and its
 * click switch has only a default branch.
 */
package com.b2b.zngkdt.mvp.company.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragment;
import com.lidroid.xutils.ViewUtils;

public class CompanyThreeFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the pager attaches the returned view itself.
        view = inflater
                .inflate(R.layout.main_container_first_layout, container, false);
        ViewUtils.inject(this, view);
        context = getActivity();
        activity = getActivity();
        ac = new AC(context, activity, view);
        // The AC and TAG values are the same base setup done by the other company fragments.
        TAG = this.getClass().getSimpleName();
        return view;
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
