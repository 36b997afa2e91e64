/*
 * Key function that returns null for every item it is given.
 */
package com.lanrotro.hotscots.coreSettings

private object ItemsDefaultKey : (Any?) -> Any?
{
    override fun invoke(item: Any?): Any? = null
}
