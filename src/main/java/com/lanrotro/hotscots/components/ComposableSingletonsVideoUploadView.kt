/*
 * Holds fixed composable lambdas for the video upload view: an Add Video label and a Scaffold that
 * wraps a VideoThumbnail.
 */
package com.lanrotro.hotscots.components

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

object ComposableSingletonsVideoUploadView {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        ButtonText("Add Video")
    }

    /**
     * Ignores the padding and passes a callback that does nothing.
     */
    internal val lambda_2: @Composable (PaddingValues) -> Unit = {
        val uri = Uri.parse("http://preview.example")
        VideoThumbnail(uri, { _ -> })
    }

    /**
     * Declared after lambda_2, so that property is already set when this one initializes.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Scaffold(
            content = lambda_2
        )
    }
}
