package com.lanrotro.hotscots.corehome

/** Default content type of the list items: none. */
object NullKeyItems : (Any) -> Any? {
    /**
     * Returns null for every item. Being an object, it is the same instance on every call site.
     */
    override fun invoke(it: Any): Any? {
            return null
        }
}
