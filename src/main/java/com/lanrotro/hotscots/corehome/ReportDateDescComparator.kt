/*
 * Comparator that sorts feed items newest first by their reportDate.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.domain.model.HomeFeedModel

import kotlin.comparisons.compareValues

class ReportDateDescComparator<T> : Comparator<HomeFeedModel> {

    /**
     * Swapping the arguments reverses natural order: an older o1 compares positive, so it sorts
     * after o2.
     */
    override fun compare(o1: HomeFeedModel, o2: HomeFeedModel): Int =
        compareValues(o2.reportDate, o1.reportDate)
}
