/*
 * Adapts a per-item key function to an index lookup; out-of-range indices throw.
 */
package com.lanrotro.hotscots.coreSettings

private class OptionsRowKeyAt(
    private val key: (SettingModel) -> Any?,
    private val items: List<SettingModel>
) : Function1<Int, Any?> {

    override fun invoke(itemIndex: Int): Any? = key(items[itemIndex])
}
