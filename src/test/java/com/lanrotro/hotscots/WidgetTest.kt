/*
 * Robolectric test that a widget bound to HotsCotsWidgetReceiver receives rating averages once
 * MainActivity starts. It seeds two cots ratings at one base, stores that base and the onboarding
 * and sync settings through DataStoreViewModel, binds widget id 7 and sends it the update
 * broadcast a launcher would, then waits for Glance to list the widget. With the activity running,
 * it reads the widget's Glance preferences state until a WidgetDataModel JSON appears and checks
 * the two ratings it carries.
 */
package com.lanrotro.hotscots

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ActivityScenario
import com.lanrotro.hotscots.corehome.MilitaryBaseLocation
import com.lanrotro.widget.HotsCotsWidgetReceiver
import com.lanrotro.widget.MyAppWidget
import com.lanrotro.widget.WidgetDataModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() { fixture = StandInFixture() }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun aPlacedWidgetGetsTheUsersInstallationAveragesOnStart() {
        // first throws if no base's location contains the text, which fails the test before any
        // setup.
        val base = MilitaryBaseLocation.values().first { it.location.contains("Bragg") }
        fixture.addCots(1, base.location, 4)
        fixture.addCots(2, base.location, 2)
        runBlocking { DataStoreViewModel(fixture.app).run { disableOnboarding(); updateUsersLocation(base); updateLastSyncTime() } }
        val widgets = shadowOf(AppWidgetManager.getInstance(fixture.app))
        // Without this the shadow refuses the bind below, and id 7 stays unbound.
        widgets.setAllowedToBindAppWidgets(true)
        val receiver = ComponentName(fixture.app, HotsCotsWidgetReceiver::class.java)
        AppWidgetManager.getInstance(fixture.app).bindAppWidgetIdIfAllowed(7, receiver)
        // As the launcher does when the widget is placed.
        fixture.app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7))
        )
        fixture.waitFor("the widget's registration") {
            runBlocking { GlanceAppWidgetManager(fixture.app).getGlanceIds(MyAppWidget::class.java).isNotEmpty() }
        }

        ActivityScenario.launch(MainActivity::class.java).use {
            // single fails if Glance lists more or fewer than one widget.
            val glanceId = runBlocking { GlanceAppWidgetManager(fixture.app).getGlanceIds(MyAppWidget::class.java).single() }
            var data: WidgetDataModel? = null
            fixture.waitFor("the widget state") {
                val json = runBlocking {
                    getAppWidgetState(fixture.app, PreferencesGlanceStateDefinition, glanceId)[MyAppWidget.widgetIDStateKey]
                }
                // A missing or empty value counts as not yet written, so the wait keeps going.
                data = json?.takeIf { it.isNotEmpty() }?.let { WidgetDataModel.fromJson(it) }
                data != null
            }
            // 3.0 is the mean of the ratings 4 and 2 seeded above; no hots rating was seeded,
            // hence 0.0.
            assertEquals(3.0, data!!.cotsRating, 0.001)
            assertEquals(0.0, data!!.hotsRating, 0.001)
        }
    }
}
