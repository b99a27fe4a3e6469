/*
 * Serves two roles in the presenter: a single brand with its name, id and index letter, or an
 * index-letter group whose array lists the brands filed under that letter.
 */
package com.b2b.zngkdt.mvp.brandindex.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

public class SortModel extends HttpEntity
{
    /**
     * Set only on group entries; single-brand entries leave it null.
     */
    private List<SortModelArray> array;
    private String name;
    private String brandID;
    private String sortLetters; // 显示数据拼音的首字母

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<SortModelArray> getArray()
    {
        return array;
    }

    public void setArray(List<SortModelArray> array)
    {
        this.array = array;
    }

    public String getBrandID()
    {
        return brandID;
    }

    public void setBrandID(String brandID)
    {
        this.brandID = brandID;
    }

    public String getSortLetters()
    {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters)
    {
        this.sortLetters = sortLetters;
    }

}
