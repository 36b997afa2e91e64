package com.lanrotro.hotscots.coreSettings

import androidx.compose.runtime.MutableState
import com.onesignal.OneSignal

suspend fun enableNotifications(
    showAlert: MutableState<Boolean>,
    alertMessage: MutableState<String>
)
{
    // The alert below is raised whatever the permission outcome, and its message reflects
    // that outcome.
    val granted = OneSignal.Notifications.requestPermission(true)
    showAlert.value = true
    alertMessage.value = if (granted)
        "Notifications enabled. Be sure notifications are enabled for Hots&Cots within Android Settings."
    else
        "Notifications were not enabled. They can be turned on for Hots&Cots within Android Settings."
}
