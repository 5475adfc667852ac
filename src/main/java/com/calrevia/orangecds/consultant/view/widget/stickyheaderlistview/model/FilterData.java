/*
 * Carries the options for a project filter bar: sort and industry label lists, plus three flags
 * saying which parts to show. It holds no logic; serializing it works only if the stored
 * FilterLabelBean lists serialize too.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model;

import com.calrevia.orangecds.consultant.model.FilterLabelBean;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {


    //项目排序
    private List<FilterLabelBean> proSort;
    //所属行业
    private List<FilterLabelBean> proIndustry;

    /**
     * All three flags start true, so every section shows unless a caller turns it off.
     */
    private boolean proSortShow = true;
    private boolean proIndustryShow = true;
    private boolean proFilterShow = true;

    public List<FilterLabelBean> getProSort() {
        return proSort;
    }

    public void setProSort(List<FilterLabelBean> proSort) {
        this.proSort = proSort;
    }

    public List<FilterLabelBean> getProIndustry() {
        return proIndustry;
    }

    public void setProIndustry(List<FilterLabelBean> proIndustry) {
        this.proIndustry = proIndustry;
    }

    public boolean isProSortShow() {
        return proSortShow;
    }

    public void setProSortShow(boolean proSortShow) {
        this.proSortShow = proSortShow;
    }

    public boolean isProIndustryShow() {
        return proIndustryShow;
    }

    public void setProIndustryShow(boolean proIndustryShow) {
        this.proIndustryShow = proIndustryShow;
    }

    public boolean isProFilterShow() {
        return proFilterShow;
    }

    public void setProFilterShow(boolean proFilterShow) {
        this.proFilterShow = proFilterShow;
    }
}
