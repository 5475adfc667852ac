/*
 * A serializable value with one integer rank, which can be read through getRank but not set here.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model;

import java.io.Serializable;

/**
 * A list entry ranked for sorting by TravelingEntityComparator.
 */
public class TravelingEntity implements Serializable {
    private int rank;

    public int getRank() {
        return rank;
    }
}
