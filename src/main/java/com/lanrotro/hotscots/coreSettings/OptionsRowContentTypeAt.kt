/*
 * Adapts a per-item content-type function to an index lookup; indices outside items throw.
 */
package com.lanrotro.hotscots.coreSettings

private class OptionsRowContentTypeAt(
    private val contentType: (SettingModel) -> Any?,
    private val items: List<SettingModel>
) : Function1<Int, Any?> {

    override fun invoke(itemIndex: Int): Any? = contentType(items[itemIndex])
}
