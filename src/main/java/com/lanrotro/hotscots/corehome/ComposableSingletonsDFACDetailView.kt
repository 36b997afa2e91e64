/*
 * Provides the composable bodies that the DFAC detail screen reuses. Each body is wrapped once,
 * when the object is first loaded, and the same instance is then reused on every recomposition, so
 * none is rebuilt per frame. Every field follows one pattern: composableLambdaInstance pairs a
 * fixed key with a body object, and false means recompose scopes are not tracked, which suits
 * bodies that capture nothing. The cast then exposes the wrapper under the function type its
 * callers invoke.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Each body is its own lambda class, wrapped here with its composable group key.
object `ComposableSingletons$DFACDetailViewKt` {
    /**
     * The cast's parameter list must match the body's arity, or calling it fails at runtime.
     */
    internal val lambda_1: @Composable (() -> Unit) = composableLambdaInstance(
        -1749626630, false, `ComposableSingletons$DFACDetailViewKt$1`.INSTANCE
    ) as @Composable (() -> Unit)

    internal val lambda_2: @Composable (() -> Unit) = composableLambdaInstance(
        -667449076, false, `ComposableSingletons$DFACDetailViewKt$2`.INSTANCE
    ) as @Composable (() -> Unit)

    internal val lambda_3: @Composable (() -> Unit) = composableLambdaInstance(
        454945731, false, `ComposableSingletons$DFACDetailViewKt$3`.INSTANCE
    ) as @Composable (() -> Unit)

    internal val lambda_4: @Composable (() -> Unit) = composableLambdaInstance(
        -1138817276, false, `ComposableSingletons$DFACDetailViewKt$4`.INSTANCE
    ) as @Composable (() -> Unit)

    internal val lambda_5: @Composable (() -> Unit) = composableLambdaInstance(
        1881226465, false, `ComposableSingletons$DFACDetailViewKt$5`.INSTANCE
    ) as @Composable (() -> Unit)

    /**
     * The AnimatedContentScope receiver and the Boolean parameter fit AnimatedContent's content
     * slot, which calls this with each target state.
     */
    internal val lambda_6: @Composable() (AnimatedContentScope.(Boolean) -> Unit) = composableLambdaInstance(
        1652420292, false, `ComposableSingletons$DFACDetailViewKt$6`.INSTANCE
    ) as @Composable() (AnimatedContentScope.(Boolean) -> Unit)

    /**
     * The PaddingValues parameter lets the body receive insets from the slot that calls it.
     */
    internal val lambda_7: @Composable ((PaddingValues) -> Unit) = composableLambdaInstance(
        680363424, false, `ComposableSingletons$DFACDetailViewKt$7`.INSTANCE
    ) as @Composable ((PaddingValues) -> Unit)

    internal val lambda_8: @Composable (() -> Unit) = composableLambdaInstance(
        1095940689, false, `ComposableSingletons$DFACDetailViewKt$8`.INSTANCE
    ) as @Composable (() -> Unit)
}
