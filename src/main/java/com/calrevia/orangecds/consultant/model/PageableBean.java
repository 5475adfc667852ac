/*
 * Carries the page total and row total of a paged list reply, both 0 until set.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * Paging part of a list reply ("pageable"): page count and row count.
 */
public class PageableBean implements Serializable {

    private int totalPages;
    private int totalElements;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
