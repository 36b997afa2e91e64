/*
 * Builds the key for each list index by passing the index and its item to the key function.
 */
package com.lanrotro.hotscots.CoreProfile

import com.lanrotro.hotscots.domain.model.OtherDataModel

class HelpfulOtherKey (
        private val key: (Int, OtherDataModel) -> Any,
        private val items: List<OtherDataModel>
        ): (Int) -> Any{

    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
        }
    }
