/*
 * Dictionary entry with a name, a code and optional child entries, usable as an item in the picker
 * library, which shows its name. A selection flag, a count, an index and an advance marker ride
 * along with it. Two entries are equal when both name and code match.
 */
package com.calrevia.orangecds.consultant.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class DicBean implements IPickerViewData, Serializable{
    private String name;
    private String code;
    /**
     * Each child is itself a DicBean, so entries form a tree. The list stays null unless it is
     * set.
     */
    private List<DicBean> childList;
    /**
     * Starts unchecked. The no-argument and name-only constructors leave it false.
     */
    private boolean isCheck = false;
    private int leftSumCount;
    private String index;
    private int isAdvance;
    public DicBean() {
    }

    public DicBean(String name) {
        this.name = name;
    }

    public DicBean(String name, String code, List<DicBean> childList, boolean isCheck, int leftSumCount, String index, int isAdvance) {
        this.name = name;
        this.code = code;
        this.childList = childList;
        this.isCheck = isCheck;
        this.leftSumCount = leftSumCount;
        this.index = index;
        this.isAdvance = isAdvance;
    }

    public int getIsAdvance() {
        return isAdvance;
    }

    public void setIsAdvance(int isAdvance) {
        this.isAdvance = isAdvance;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DicBean> getChildList() {
        return childList;
    }

    public void setChildList(List<DicBean> childList) {
        this.childList = childList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getLeftSumCount() {
        return leftSumCount;
    }

    public void setLeftSumCount(int leftSumCount) {
        this.leftSumCount = leftSumCount;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        // Returns the name itself, so an entry built with no name gives null here.
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof DicBean){
            DicBean dicBean = (DicBean) obj;
            // Null-safe on both fields. For example, ("A", null) equals ("A", null) but not ("A",
            // "01"). The other fields are ignored.
            return (name == null ? dicBean.name == null : name.equals(dicBean.name))
                    && (code == null ? dicBean.code == null : code.equals(dicBean.code));
        }
        // Null or any non-DicBean reaches Object.equals, which gives false.
        return super.equals(obj);
    }
}
