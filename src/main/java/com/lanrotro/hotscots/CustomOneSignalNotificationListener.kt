/*
 * Logs each notification's additional data just before OneSignal displays it, and blocks the
 * display when the payload's "suppress" value is the string "true".
 */
package com.lanrotro.hotscots

import android.util.Log
import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent
import org.json.JSONObject

class CustomOneSignalNotificationListener : INotificationLifecycleListener {

    override fun onWillDisplay(event: INotificationWillDisplayEvent) {
        val additionalData: JSONObject? = event.notification.additionalData

        // Log notification data for debugging
        Log.i("OneSignal", "Notification received: $additionalData")

        // Suppress specific notifications
        if (shouldSuppressNotification(additionalData)) {
            event.preventDefault()
        }
    }

    /**
     * Returns false when the payload is null or has no "suppress" key, so such notifications are
     * still shown. Only the exact lowercase string "true" suppresses display.
     */
    private fun shouldSuppressNotification(data: JSONObject?): Boolean {
        // Suppress the notification if the payload's "suppress" value is "true"
        val suppress = data?.optString("suppress") == "true"
        return suppress
    }

    private fun navigateToFeature(data: JSONObject?) {
    }
}
