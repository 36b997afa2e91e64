package com.lanrotro.hotscots.CoreProfile

/**
 * Every row gets the null content type, so all rows are treated as one kind.
 */
class ManageHelpfulCotsItemContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is used; the item is still looked up so a bad index fails here.
        this.items[index]
        return null
    }
}
