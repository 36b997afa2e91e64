/*
 * Comparator that orders feed items from the most recent reportDate to the oldest.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.domain.model.HomeFeedModel

import kotlin.comparisons.compareValues

class ReportDateDescComparator4<T> : Comparator<HomeFeedModel> {

    /**
     * compareValues(o2, o1) reverses ascending order, so a later o1 date sorts earlier.
     */
    override fun compare(o1: HomeFeedModel, o2: HomeFeedModel): Int =
        compareValues(o2.reportDate, o1.reportDate)
}
