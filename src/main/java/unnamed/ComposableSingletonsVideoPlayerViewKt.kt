/*
 * Keeps two shared composable lambdas: one parses a fixed video address and shows it in
 * VideoPlayerView, and the other places that one inside a Scaffold.
 */
package unnamed

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

object ComposableSingletonsVideoPlayerViewKt {
  @JvmField
  val lambda1: @Composable (PaddingValues) -> Unit = {
    val uri = Uri.parse(
      "https://media.example/storage/v1/object/public/videos/sample_video"
    )
    VideoPlayerView(uri = uri)
  }

  /**
   * lambda1 is passed as the Scaffold content and receives the Scaffold's PaddingValues.
   */
  @JvmField
  val lambda2: @Composable () -> Unit = {
    Scaffold(content = lambda1)
  }
}
