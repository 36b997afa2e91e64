package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.components.ButtonText
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

// Shared composable content used by the guard reserve submit form.
@Suppress("ClassName")
object ComposableSingletonsGuardReservesSubmitFormViewKt {
  // Title shown on the submit form.
  internal var lambda_1: @Composable () -> Unit = {
    Text(
      text = "Submit Guard Reserve",
      fontSize = 16.sp,
      fontWeight = FontWeight.Medium,
      fontFamily = gilroyFontFamily,
      overflow = TextOverflow.Ellipsis,
      softWrap = false,
      maxLines = 1,
    )
  }

  // Content of the submit button.
  internal var lambda_2: @Composable RowScope.() -> Unit = {
    ButtonText("Submit")
  }

  // Content of the button that reveals the optional questions.
  internal var lambda_3: @Composable RowScope.() -> Unit = {
    ButtonText("Show Optional Questions")
  }
}
