/*
 * Comparator that puts feed items with later reportDate values ahead of earlier ones.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.domain.model.HomeFeedModel

import kotlin.comparisons.compareValues

class ReportDateDescComparator2<T> : Comparator<HomeFeedModel> {

    /**
     * Passing o2 before o1 flips compareValues, so an older o1 yields a positive result.
     */
    override fun compare(o1: HomeFeedModel, o2: HomeFeedModel): Int =
        compareValues(o2.reportDate, o1.reportDate)
}
