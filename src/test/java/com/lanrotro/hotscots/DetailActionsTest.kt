/*
 * Robolectric UI tests of actions on a Cots post's detail screen: reporting, sharing, showing a
 * review that gives only its room size, and opening the photo album. Each test seeds Cots review 1
 * at Fort Bragg and a returning user, launches MainActivity, and reaches the detail through
 * openTheDetail from the home's Cots tab. Waits poll with fixture.waitFor and shown, and database
 * checks read cots_barracks_reviews through fixture.standIn.
 */
package com.lanrotro.hotscots

import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall 1400 dp screen keeps more of the home and the detail laid out at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class DetailActionsTest {
    @get:Rule val compose = mainThreadComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() {
        fixture = StandInFixture()
        fixture.addCots(1, "Fort Bragg, NC", 4)
        fixture.returningUser()
    }

    @After
    fun tearDown() = fixture.close()

    /**
     * True when any node's text contains the given text as a substring.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Reads report_flag of Cots row 1; single() fails unless exactly one row comes back.
     */
    private fun reportFlag() =
        fixture.standIn.query("SELECT report_flag FROM cots_barracks_reviews WHERE id = 1").single()["report_flag"]!!.jsonPrimitive.int

    /**
     * The detail counts as open once both "Housing Review" and "Similar Reports" show.
     */
    private fun openTheDetail() {
        fixture.waitFor("home") { shown("Recently Actioned") }
        compose.onNodeWithText("Cots").performClick()
        fixture.waitFor("the card") { shown("Cots review 1") }
        compose.onNodeWithText("Cots review 1", substring = true).performClick()
        fixture.waitFor("the detail") { shown("Housing Review") && shown("Similar Reports") }
    }

    /**
     * Presses Report Post from the detail's menu; each caller then waits for its own outcome.
     */
    private fun reportFromTheDetail() {
        openTheDetail()
        compose.onNodeWithContentDescription("More Options").performClick()
        fixture.waitFor("the menu") { shown("Report Post") }
        compose.onNodeWithText("Report Post").performClick()
    }

    @Test
    fun aUserReportsAPostOnlyOnce() {
        // The first launch reports the post and waits both for the message and for report_flag to
        // become 1.
        ActivityScenario.launch(MainActivity::class.java).use {
            reportFromTheDetail()
            fixture.waitFor("the report") { shown("Post reported") && reportFlag() == 1 }
        }
        // A second launch, with a new activity, reports the same post again and the app refuses.
        // After fixture.settle() the flag is still 1, so no second report was written.
        ActivityScenario.launch(MainActivity::class.java).use {
            reportFromTheDetail()
            fixture.waitFor("the refusal") { shown("Post has already been reported") }
            fixture.settle()
            assertEquals(1, reportFlag())
        }
    }

    @Test
    fun shareHandsThePostsAppLinkToTheShareSheet() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openTheDetail()
            // The sheet shares the post's loaded photo; images are not drawn here (so not loaded): hand one in.
            scenario.onActivity { ViewModelProvider(it)[CoreDataListViewModel::class.java].postImageToShare = ColorPainter(Color.Gray) }
            compose.onNodeWithContentDescription("Post Share").performClick()
            fixture.waitFor("the share sheet") { shown("Share to...") }
            compose.onNodeWithText("Share").performClick()
            lateinit var chooser: Intent
            // nextStartedActivity gives the next intent the activity started, which here is the
            // chooser.
            scenario.onActivity { chooser = shadowOf(it).nextStartedActivity }
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser wraps the real share intent in EXTRA_INTENT. Its text must be the post's
            // app link for Cots id 1.
            @Suppress("DEPRECATION") val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("https://reviews.example/cots/1", sent.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun aReviewGivingOnlyItsRoomSizeShowsItUnderDetails() {
        // Every Details field of row 1 is set to 'n/a' except room_size. This leaves the room
        // size, shown as 120 sq ft, as the only thing that can fill that section.
        fixture.standIn.execute(
            "UPDATE cots_barracks_reviews SET accessible_laundry = 'n/a', can_secure_gear = 'n/a', lockable_doors = 'n/a', " +
                "private_sleeping_area = 'n/a', working_air_heat = 'n/a', mold_issues = 'n/a', pest_issues = 'n/a', " +
                "type_of_door = 'n/a', bathroom_useage = 'n/a', room_size = '120' WHERE id = 1"
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            openTheDetail()
            // The Details header may lie below the visible area, so it is scrolled to before the
            // click.
            compose.onNodeWithText("Details").performScrollTo().performClick()
            fixture.waitFor("the room size") { shown("120 sq ft") }
        }
    }

    @Test
    fun theAlbumOpensThePostsPhotos() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTheDetail()
            compose.onNodeWithContentDescription("photo album icon").performClick()
            // Waits for a node described as album photo cots1, which is the seeded post's photo.
            fixture.waitFor("the album") {
                compose.onAllNodes(hasContentDescription("album photo cots1")).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
