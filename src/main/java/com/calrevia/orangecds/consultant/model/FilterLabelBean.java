/*
 * Holds one filter option: a display value, a key, a long range from minKey to maxKey, and a
 * checked flag. Equality looks only at key and value, compared through StringUtils.isEqual. So a
 * checked and an unchecked copy of the same option compare equal, and so do two copies with
 * different ranges.
 */
package com.calrevia.orangecds.consultant.model;

import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.io.Serializable;

public class FilterLabelBean implements Serializable {

    /**
     * 筛选项值
     */
    private String value;

    /**
     * 筛选项键
     */
    private String key;

    /**
     * 区间最小值
     */
    private long minKey;

    /**
     * 区间最大值
     */
    private long maxKey;

    /**
     * Selection flag; both constructors leave it false, and equals ignores it.
     */
    private boolean isCheck = false;

    public FilterLabelBean() {
    }

    public FilterLabelBean(String value, String key, long minKey, long maxKey) {
        this.value = value;
        this.key = key;
        this.minKey = minKey;
        this.maxKey = maxKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getMinKey() {
        return minKey;
    }

    public void setMinKey(long minKey) {
        this.minKey = minKey;
    }

    public long getMaxKey() {
        return maxKey;
    }

    public void setMaxKey(long maxKey) {
        this.maxKey = maxKey;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FilterLabelBean) {
            FilterLabelBean bean = (FilterLabelBean) obj;
            return bean != null && StringUtils.isEqual(key, bean.getKey()) && StringUtils.isEqual(value, bean.getValue()) ;
        }
        // A null or non-FilterLabelBean argument reaches Object identity here, which gives false.
        return super.equals(obj);
    }
}
