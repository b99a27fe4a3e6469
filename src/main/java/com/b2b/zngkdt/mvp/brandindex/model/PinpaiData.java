/*
 * Response payload whose array holds the brand entries that the presenter reads by name and id.
 */
package com.b2b.zngkdt.mvp.brandindex.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class PinpaiData extends HttpEntity
{
    private List<PinpaiArray> array;

    public List<PinpaiArray> getArray()
    {
        return array;
    }

    public void setArray(List<PinpaiArray> array)
    {
        this.array = array;
    }

}
