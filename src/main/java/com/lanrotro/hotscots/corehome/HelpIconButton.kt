/*
 * Draws an info icon button that, when tapped, asks the view model to show a fixed help dialog
 * stating what a submission needs.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.material3.Icon
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

internal class HelpIconButton(
  private val coreDataModel: CoreDataListViewModel,
) {
  @Composable
  operator fun invoke(rowScope: RowScope) {
    IconButton(
      onClick = {
        coreDataModel.showAlertDialog(
          title = "Hots&Cots Help",
          message = "Submitting to Hots&Cots requires a photo and fields marked * to be completed.",
          shouldRunBlockAction = false
        )
      },
      content = { Icon(Icons.Outlined.Info, contentDescription = "Hots&Cots Help") },
    )
  }
}
