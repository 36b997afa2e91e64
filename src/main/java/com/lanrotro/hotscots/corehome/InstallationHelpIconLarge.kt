/*
 * Outlined question-mark help icon at 13dp, one step larger than the otherwise identical
 * InstallationHelpIcon.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QuestionMark
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun InstallationHelpIconLarge() {
    // Screen readers announce contentDescription, and the size modifier sets both width and height
    // to 13dp, overriding the icon's default 24dp.
    Icon(
        imageVector = Icons.Outlined.QuestionMark,
        contentDescription = "Help icon",
        modifier = Modifier.size(13.dp)
    )
}
