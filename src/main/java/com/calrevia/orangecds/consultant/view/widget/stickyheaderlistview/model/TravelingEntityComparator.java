/*
 * Sorts TravelingEntity objects by rank, highest first.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model;

import java.util.Comparator;

public class TravelingEntityComparator implements Comparator
{

    @Override
    public int compare(final Object o1, final Object o2) {
        return this.compareByRank((TravelingEntity)o1, (TravelingEntity)o2);
    }

    public int compareByRank(final TravelingEntity travelingEntity1, final TravelingEntity travelingEntity2) {
        // Ranks 5 and 3 give 3 - 5 = -2, so 5 sorts first.
        return travelingEntity2.getRank() - travelingEntity1.getRank();
    }
}
