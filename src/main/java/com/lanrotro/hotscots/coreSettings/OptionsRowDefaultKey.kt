package com.lanrotro.hotscots.coreSettings

/**
 * Key function that answers null for every item passed in.
 */
private object OptionsRowDefaultKey : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = null
}
