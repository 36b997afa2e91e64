/*
 * Suspending dismissal sequence that applies the notification config to OneSignal, records that
 * the notification view was seen, then closes the sheet.
 */
package com.lanrotro.hotscots.components

import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.corehome.NotificationConfig

suspend fun NotificationSheetDismissal(
    config: NotificationConfig,
    dataStoreVM: DataStoreViewModel,
    dismissSheet: () -> Unit
) {
    configOneSignalNotification(dataStoreVM, config)
    dataStoreVM.hasSeenNotificationView()
    // Called last, so the sheet closes only after both earlier calls return.
    dismissSheet()

}
