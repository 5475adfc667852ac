/*
 * A serializable holder for the title that HeaderOperationAdapter shows in each grid cell.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model;

import java.io.Serializable;

/**
 * An entry of the operation grid header (HeaderOperationView).
 */
public class OperationEntity implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
