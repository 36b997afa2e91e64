/*
 * Comparator for feed items, arranging them by reportDate in descending order.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.domain.model.HomeFeedModel

import kotlin.comparisons.compareValues

class ReportDateDescComparator3<T> : Comparator<HomeFeedModel> {

    /**
     * With the arguments swapped, a newer o1 gets a negative result and comes first.
     */
    override fun compare(o1: HomeFeedModel, o2: HomeFeedModel): Int =
        compareValues(o2.reportDate, o1.reportDate)
}
