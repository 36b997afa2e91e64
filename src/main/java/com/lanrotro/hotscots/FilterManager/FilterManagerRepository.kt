/*
 * Defines the contract FilterViewModel receives: one method taking QualityHousing and QualityDfac
 * lists and returning Unit.
 */
package com.lanrotro.hotscots.FilterManager

import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing

interface FilterManagerRepository {

    fun getLocationCountsForData(
        barrackModel: List<QualityHousing>,
        dfacModel: List<QualityDfac>
    )
}
