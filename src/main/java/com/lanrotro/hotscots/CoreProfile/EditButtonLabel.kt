/*
 * Composable button label that reads a shared editing flag, showing "Edit Profile" when it is
 * false and "Save Profile" when it is true.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.components.ButtonText

class EditButtonLabel(private val isEditing: MutableState<Boolean>) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        ButtonText(text = if (isEditing.value.not()) "Edit Profile" else "Save Profile")
    }
}
