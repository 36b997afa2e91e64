package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

/**
 * Each tap shows the same fixed help alert, with runBlock set to false.
 */
internal class HelpIconButton(
  private val coreDataModel: CoreDataListViewModel,
) : @Composable RowScope.() -> Unit {
  @Composable
  override fun RowScope.invoke() {
    IconButton(
      onClick = {
        coreDataModel.showAlertDialog(
          alertTitle = "Hots&Cots Help",
          alertMessage = "Submitting to Hots&Cots requires a photo and fields marked * to be completed.",
          runBlock = false
        )
      },
      content = helpIconContent,
    )
  }
}
