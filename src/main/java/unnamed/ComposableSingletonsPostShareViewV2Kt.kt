/*
 * Holds one shared composable lambda that draws a "Share" label at 14 sp and normal weight in
 * gilroyFontFamily inside a row.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

object ComposableSingletonsPostShareViewV2Kt {
  @JvmField
  val lambda1: @Composable RowScope.() -> Unit = {
    Text(
      text = "Share",
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = gilroyFontFamily
    )
  }
}
