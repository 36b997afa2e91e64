/*
 * Receives app widget broadcasts, lets the Glance base receiver handle each one first, and on
 * every update broadcast also starts a refresh by creating a new MyAppWidget and calling its
 * updateGlanceWidget on the IO dispatcher.
 */
package com.lanrotro.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotsCotsWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = MyAppWidget()

    override fun onReceive(context: Context, intent: Intent) {
        // The base Glance receiver runs its own handling before the extra refresh below is
        // started.
        super.onReceive(context, intent)

        Log.d("HotsCotsWidgetReceiver", "onReceive: ${intent.action}")

        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            Log.d("HotsCotsWidgetReceiver", "Widget added or updated - Triggering update")
            // The launch returns at once, so onReceive does not wait for the widget update to
            // finish.
            CoroutineScope(Dispatchers.IO).launch {
                MyAppWidget().updateGlanceWidget(context)
            }
        }
    }
}
