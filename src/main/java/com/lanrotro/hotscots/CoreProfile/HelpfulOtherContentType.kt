/*
 * Gives every list index a null content type, after indexing items.
 */
package com.lanrotro.hotscots.CoreProfile

import com.lanrotro.hotscots.domain.model.OtherDataModel

class HelpfulOtherContentType (private  val items:List<OtherDataModel>):
    (Int) -> Any?{
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
