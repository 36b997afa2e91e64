/*
 * Maps an index to a content type, where let yields null, so every index gives null.
 */
package com.lanrotro.hotscots.corehome

class ItemsIndexedType(
    private val items: List<Any?>,
): (Int) -> Any? {

    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
