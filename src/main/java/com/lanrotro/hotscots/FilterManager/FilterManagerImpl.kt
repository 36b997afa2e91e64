/*
 * Gives FilterManagerRepository a Hilt-injectable class whose @Inject constructor takes no
 * dependencies, so Hilt can build it without other bindings.
 */
package com.lanrotro.hotscots.FilterManager

import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing

import javax.inject.Inject

class FilterManagerImpl @Inject constructor(

): FilterManagerRepository {
    override fun getLocationCountsForData(
        barrackModel: List<QualityHousing>,
        dfacModel: List<QualityDfac>
    ) {
        TODO("Not yet implemented")
    }

}
