/*
 * Adds an info button to a row; a tap asks the view model to show an alert dialog with a fixed
 * "Help" title and a message about installation ratings.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

@Composable
internal fun RowScope.InstallationsViewHelpIconButton(coreDataViewModel: CoreDataListViewModel) {
    IconButton(
        onClick = {
            coreDataViewModel.showAlertDialog(
                title = "Help",
                message = "Here you will find user reports broken down by installations " +
                        "and where you can see an installation rating. If the installation " +
                        "is not present that means no reviews have been done."
            )
        },
    ) {
        // With contentDescription null, accessibility services get no label for this icon.
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
        )
    }
}
