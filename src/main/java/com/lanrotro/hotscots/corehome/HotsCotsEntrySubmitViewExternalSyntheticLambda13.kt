/*
 * Bundles a callback, one general state and nine int states into a no-argument function; calling
 * it forwards all eleven values, in field order, to a static function of HotsCotsEntrySubmitViewKt
 * and returns that result.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class HotsCotsEntrySubmitViewExternalSyntheticLambda13(val callback: Function1<*, *>, val state: MutableState<*>, val intState1: MutableIntState, val intState2: MutableIntState, val intState3: MutableIntState, val intState4: MutableIntState, val intState5: MutableIntState, val intState6: MutableIntState, val intState7: MutableIntState, val intState8: MutableIntState, val intState9: MutableIntState) : () -> Any? {
    override fun invoke(): Any? {
        // The nine int states share one type, so a swapped argument would still compile but pass
        // the wrong state.
        return HotsCotsEntrySubmitViewKt.`$r8$lambda$OJMjDSUfck0eJOVNZQWOSf_7iTk`(this.callback, this.state, this.intState1, this.intState2, this.intState3, this.intState4, this.intState5, this.intState6, this.intState7, this.intState8, this.intState9)
    }
}
