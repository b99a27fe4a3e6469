/*
 * Supplies item views for a wheel: an item count, a view per index that may reuse convertView, a
 * placeholder view, and DataSetObserver registration for data changes.
 */
package com.b2b.zngkdt.framework.tools.weight.address.addresslink;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
