package com.lanrotro.hotscots.corehome

/** Default content type of the list items: none. */
object NullKeyItems2 : (Any) -> Any? {
    /**
     * Returns null for every item, and as an object it is one shared instance.
     */
    override fun invoke(it: Any): Any? {
        return null
    }
}
