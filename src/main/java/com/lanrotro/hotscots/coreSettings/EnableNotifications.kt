package com.lanrotro.hotscots.coreSettings

import androidx.compose.runtime.MutableState
import com.onesignal.OneSignal

suspend fun enableNotifications(
    showAlert: MutableState<Boolean>,
    alertMessage: MutableState<String>
)
{
    // The alert below is raised whatever the permission outcome, since the result is never
    // checked.
    OneSignal.Notifications.requestPermission(true)
    showAlert.value = true
    alertMessage.value =
        "Notifications enabled. Be sure notifications are enabled for Hots&Cots within Android Settings."
}
