/*
 * Covers DFAC schedules, the news feed and presence tracking. The first test calls the schedule
 * functions directly on fixture.viewModel(): it uploads a schedule with a photo, then reloads the
 * schedule list and the per-installation builder. The other tests launch MainActivity and navigate
 * by text. Schedule and news rows are seeded through fixture.standIn, and presence is read from
 * its user_presence channel.
 */
package com.lanrotro.hotscots

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.lanrotro.hotscots.DFACSchedule.DfacScheduleModel
import com.lanrotro.hotscots.DFACSchedule.getScheduleBuilder
import com.lanrotro.hotscots.DFACSchedule.getSchedules
import com.lanrotro.hotscots.DFACSchedule.submitSchedules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SchedulesAndNewsTest {
    @get:Rule val compose = mainThreadComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() { fixture = StandInFixture() }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun anUploadedScheduleStandsWithItsPhotoAndItsNewInstallationIsListed() {
        // One schedule at another installation gives the builder a single entry before the upload.
        fixture.standIn.execute(
            "INSERT INTO dfac_schedule (report_date, location, dfac_names, image_name, created_user, user_profile) " +
                "VALUES ('2024-01-01 10:00', 'Fort Hood, TX', 'Hood DFAC', 'sched_0', 'u1', 'tester')"
        )
        val vm = fixture.viewModel()
        vm.getScheduleBuilder()
        // Waiting here means the later size of 2 reflects exactly one added installation.
        fixture.waitFor("the installations with schedules") { vm.dfacScheduleBuilder.isNotEmpty() }
        // The photo is set before submitting, and the upload stores it as sched_1.jpg in
        // dfac_schedules, as the check after the wait shows.
        vm.updatePhotoInFlightAlbum(byteArrayOf(9, 9))
        var uploaded = false
        vm.submitSchedules(
            DfacScheduleModel(0, "Mon Jan 01 10:00:00 UTC 2024", "Fort Bragg, NC", "Main DFAC", "sched_1", false, null, "u1", "tester")
        ) { uploaded = true }
        fixture.waitFor("the schedule row") {
            // Both the completion callback and the new row are required.
            uploaded && fixture.standIn.query("SELECT id FROM dfac_schedule WHERE image_name = ?", "sched_1").isNotEmpty()
        }
        assertTrue(fixture.standIn.storedFile("dfac_schedules", "sched_1.jpg").isFile)

        vm.getSchedules()
        vm.getScheduleBuilder()
        // Two schedules (seeded plus uploaded) and two installations (the seeded one plus the new
        // one).
        fixture.waitFor("the lists") { vm.dfacSchedules.size == 2 && vm.dfacScheduleBuilder.size == 2 }
        assertTrue(vm.dfacSchedules.any { it.imageName == "sched_1" })
        // The new installation's builder entry lists just its one DFAC name.
        assertEquals(listOf("Main DFAC"), vm.dfacScheduleBuilder.single { it.location == "Fort Bragg, NC" }.dfacNames)
    }

    // The extended button's label is cleared from the merged tree.
    private fun shown(text: String, description: Boolean = false) = compose.onAllNodes(
        if (description) hasContentDescription(text) else hasText(text), useUnmergedTree = true
    ).fetchSemanticsNodes().isNotEmpty()

    private fun openSchedulesSection() {
        fixture.waitFor("home") { shown("Recently Actioned") }
        compose.onNodeWithText("DFAC Schedules").performSemanticsAction(SemanticsActions.OnClick)
        fixture.waitFor("the installation") { shown("Fort Bragg, NC") }
    }

    @Test
    fun theSchedulesSectionListsStoredSchedulesAndOffersNewPostOnlyWhenSignedIn() {
        fixture.standIn.execute(
            "INSERT INTO dfac_schedule (report_date, location, dfac_names, image_name, created_user, user_profile) " +
                "VALUES ('2024-01-01 10:00', 'Fort Bragg, NC', 'Main DFAC', 'sched_1', 'u1', 'tester')"
        )
        fixture.returningUser("sgt_smith")
        ActivityScenario.launch(MainActivity::class.java).use {
            openSchedulesSection()
            // While signed out, the sign-in button shows and New Post does not.
            fixture.waitFor("the sign-in button") { shown("Sign in with Google", description = true) }
            assertFalse(shown("New Post"))
            compose.onNodeWithText("Fort Bragg, NC").performClick()
            // The card shows the DFAC name and the date part of report_date.
            fixture.waitFor("the schedule card") { shown("Main DFAC") && shown("2024-01-01") }
            compose.onNodeWithText("Close").performClick()

            // Signing in from this screen brings up New Post.
            compose.onNodeWithContentDescription("Sign in with Google").performClick()
            fixture.waitFor("New Post") { shown("New Post") }
        }
    }

    @Test
    fun settingsLeadToTheNewsFeedWhichListsTheStandInsRowsNewestFirst() {
        // Description and category are fixed; created_at and title are bound for each insert.
        val insert = "INSERT INTO news_feed (created_at, title, description, category) VALUES (?, ?, 'text', 'Resources')"
        fixture.standIn.execute(insert, "2024-01-01T00:00:00Z", "Older")
        fixture.standIn.execute(insert, "2024-06-01T00:00:00Z", "Newer")
        fixture.returningUser()
        ActivityScenario.launch(MainActivity::class.java).use {
            fixture.waitFor("home") { shown("Recently Actioned") }
            compose.onNodeWithText("Settings").performSemanticsAction(SemanticsActions.OnClick)
            fixture.waitFor("the settings") { shown("Partners & Resources") }
            compose.onNodeWithText("Partners & Resources").performClick()
            fixture.waitFor("the news") { shown("Newer") && shown("Older") }
            val top = { title: String -> compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.top }
            // The row with the later created_at sits higher, with the smaller top, even though it
            // was inserted second.
            assertTrue(top("Newer") < top("Older"))
        }
    }

    @Test
    fun aStartedAppIsPresentOnTheChannelUntilItEnds() {
        fixture.returningUser()
        ActivityScenario.launch(MainActivity::class.java).use {
            // While the app runs, exactly one presence is tracked on user_presence, and it carries
            // a "user" key.
            fixture.waitFor("the tracked state") { fixture.standIn.presences("user_presence").size == 1 }
            assertTrue(fixture.standIn.presences("user_presence").values.single().containsKey("user"))
        }
        // Closing the activity removes that presence.
        fixture.waitFor("the untrack") { fixture.standIn.presences("user_presence").isEmpty() }
    }
}
