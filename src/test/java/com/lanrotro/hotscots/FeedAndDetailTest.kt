/*
 * Robolectric UI tests that launch MainActivity over rows seeded through StandInFixture, driving
 * the home feed, the drawer and the detail screens by their texts and content descriptions. setUp
 * seeds Cots review 1 and Hots review 2 at Fort Bragg and a returning user. Helpers find a drawer
 * switch by its label, poll for a text, and launch with an optional deep link. Settings changed in
 * one launch, such as the list feed or guard/reserve mode, are stored through DataStoreViewModel
 * and carry into the next launch.
 */
package com.lanrotro.hotscots

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.stubs.google.GoogleSignInStandIn
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import kotlin.math.abs
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tall screen keeps more feed rows and drawer items laid out, so fewer nodes have to be
 * scrolled into view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class FeedAndDetailTest {
    @get:Rule val compose = mainThreadComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() {
        fixture = StandInFixture()
        fixture.addCots(1, "Fort Bragg, NC", 4)
        fixture.addHots(2, "Fort Bragg, NC", 5)
        fixture.returningUser()
    }

    @After
    fun tearDown() = fixture.close()

    /** The drawer's switch on the row of [label]. */
    private fun switchOf(label: String): SemanticsNodeInteraction {
        val labels = compose.onAllNodes(hasText(label)).fetchSemanticsNodes()
        // Picks the toggleable node whose vertical center is nearest to any node showing the
        // label. For example, with the label at y 300 and switches at y 290 and 500, the distances
        // are 10 and 200 and the first switch wins. It throws if there is no label or no switch.
        // The returned interaction matches that node's semantics id.
        val switch = compose.onAllNodes(isToggleable()).fetchSemanticsNodes()
            .minBy { s -> labels.minOf { abs(it.boundsInRoot.center.y - s.boundsInRoot.center.y) } }
        return compose.onNode(SemanticsMatcher("the $label switch") { it.id == switch.id })
    }

    /**
     * Substring match, so a text such as "Guard review 5" is also found inside a longer title.
     */
    private fun waitForText(text: String) = fixture.waitFor(text) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * With a link, the launch intent becomes ACTION_VIEW with the link as its data. Without one,
     * it is a plain launch of MainActivity.
     */
    private fun launch(link: String? = null) = ActivityScenario.launch<MainActivity>(
        Intent(fixture.app, MainActivity::class.java).apply { link?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) } }
    )


    @Test
    fun aPostLinkOpensThatPostAndOneWithoutANumberStaysHome() {
        launch("hotscots://hots/2").use {
            waitForText("Hots review 2")
        }
        // cots/latest has no number, so the app stays on the home. The ten idle waits give any
        // late navigation time to happen before the home must still be displayed.
        launch("hotscots://cots/latest").use {
            waitForText("Recently Actioned")
            repeat(10) { compose.waitForIdle() }
            compose.onNodeWithText("Recently Actioned").assertIsDisplayed()
        }
    }


    @Test
    fun theDrawersAboutShowsThePrivacyNoteAndContactStartsAFeedbackMail() {
        launch().use { scenario ->
            waitForText("Recently Actioned")
            // The semantics OnClick action runs the item's click handler without a touch at its
            // screen position.
            compose.onNodeWithText("About Us").performSemanticsAction(SemanticsActions.OnClick)
            waitForText("committed to protecting your privacy")
            compose.onNodeWithText("Contact").performSemanticsAction(SemanticsActions.OnClick)
            // Contact must start a send intent addressed to exactly one feedback address.
            scenario.onActivity { activity ->
                val mail = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_SEND, mail.action)
                assertEquals(listOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            }
        }
    }

    @Test
    fun markingAPostHelpfulNeedsASignInAndThenRaisesItsCount() {
        // Reads helpful_count of one row with the id bound as a parameter; the defaults point at
        // Cots row 1.
        fun helpfulCount(table: String = "cots_barracks_reviews", id: Int = 1) =
            fixture.standIn.query("SELECT helpful_count FROM $table WHERE id = ?", id).single()["helpful_count"]!!.jsonPrimitive.int
        launch().use {
            // Signed out, from the list feed on the home.
            waitForText("Recently Actioned")
            // Turning the list feed on shows Cots review 1 with its helpful button.
            switchOf("List Feed").performSemanticsAction(SemanticsActions.OnClick)
            waitForText("Cots review 1")
            compose.onAllNodes(hasContentDescription("Mark helpful"))[0].performClick()
            waitForText("You must be logged in to like a post.")
            // One alert, whose OK closes it.
            assertEquals(1, compose.onAllNodes(hasText("You must be logged in to like a post.")).fetchSemanticsNodes().size)
            // The not-logged-in alert must appear on its own, without the generic retry message.
            assertTrue(compose.onAllNodes(hasText("Please try again.")).fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("OK").performClick()
            fixture.waitFor("the alert to close") { compose.onAllNodes(hasText("You must be logged in", substring = true)).fetchSemanticsNodes().isEmpty() }
            // The refused mark leaves the stored count at 0.
            assertEquals(0, helpfulCount())
            // The list feed is switched back off. The wait lasts until the stored showHomeHub is
            // false, so the next launch shows the home without the list feed.
            switchOf("List Feed").performSemanticsAction(SemanticsActions.OnClick)
            fixture.waitFor("the list feed off") { !runBlocking { DataStoreViewModel(fixture.app).showHomeHub() } }
        }
        // Signs in between launches with GoogleSignInStandIn, so the next activity starts signed
        // in.
        runBlocking { GoogleSignInStandIn.signIn(SupabaseModule.provideSupabaseClient(fixture.app)) }
        launch().use {
            waitForText("Recently Actioned")
            compose.onNodeWithText("Cots").performClick()
            waitForText("Cots review 1")
            compose.onNodeWithContentDescription("Mark helpful").performClick()
            // waitForIdle inside the poll lets pending UI work run before each read of the count;
            // the button must then show as Marked helpful.
            fixture.waitFor("the helpful count") { compose.waitForIdle(); helpfulCount() == 1 }
            fixture.waitFor("the mark") {
                compose.onAllNodes(hasContentDescription("Marked helpful")).fetchSemanticsNodes().isNotEmpty()
            }
        }
        // In guard/reserve mode, a full swipe to the left marks a review helpful: that review, not the
        // other-facility review with the same id.
        fixture.addGuardReserve(5, "Camp Dodge, IA", 4)
        fixture.addOther(5, "Camp Dodge, IA", 4)
        // Guard/reserve mode is stored before the launch, so the home opens in that mode and lists
        // Guard review 5.
        runBlocking { DataStoreViewModel(fixture.app).updateGuardReserveMode(true) }
        launch().use {
            waitForText("Guard review 5")
            // The swipe starts 10 px inside the row's right edge and ends 10 px inside its left
            // edge within 50 ms, so it crosses almost the full width.
            compose.onNodeWithText("Guard review 5", substring = true).performTouchInput { swipeLeft(startX = right - 10f, endX = left + 10f, durationMillis = 50) }
            fixture.waitFor("the guard/reserve mark") {
                compose.onAllNodes(hasContentDescription("Marked helpful")).fetchSemanticsNodes().isNotEmpty()
            }
            fixture.waitFor("the guard/reserve count") { compose.waitForIdle(); helpfulCount("guard_reserve_reviews", 5) == 1 }
            assertEquals(0, helpfulCount("other_facilities_reviews", 5))
            // The profile lists it among the liked guard/reserve posts, still marked.
            compose.onNodeWithText("Profile").performSemanticsAction(SemanticsActions.OnClick)
            waitForText("Manage liked")
            compose.onNodeWithText("Manage liked", substring = true).performClick()
            waitForText("Liked Guard Reserve Posts")
            // The profile's liked posts are split by type, and the guard/reserve list must show
            // the review still marked.
            compose.onNodeWithText("Liked Guard Reserve Posts").performClick()
            waitForText("Guard review 5")
            assertTrue(compose.onAllNodes(hasContentDescription("Marked helpful")).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun theListFeedsFilterKeepsThePostsOfTheChosenBranch() {
        launch().use {
            waitForText("Recently Actioned")
            switchOf("List Feed").performSemanticsAction(SemanticsActions.OnClick)
            waitForText("Cots review 1")
            // The home's top bar holds the filter beside its help button.
            compose.onNode(hasContentDescription("Filter box") and hasAnySibling(hasContentDescription("help button"))).performClick()
            waitForText("Apply filter")
            // The branch menu opens from its field (the rating slider also reads "Any").
            compose.onNode(hasText("Any") and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
            // The branch menu's item (the feed shows its posts' branches too).
            val menuItem = hasText("Navy") and hasClickAction() and hasAnyAncestor(isPopup())
            // The popup menu opens after the click, so its Navy item is polled for before it is
            // clicked.
            fixture.waitFor("the branch menu") { compose.onAllNodes(menuItem).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(menuItem).performClick()
            compose.onNodeWithText("Apply filter").performClick()
            // After filtering on Navy, Hots review 2 stays and Cots review 1 goes. This means the
            // seeded Hots post is a Navy post and the Cots post is not.
            fixture.waitFor("the filtered feed") {
                compose.onAllNodes(hasText("Hots review 2", substring = true)).fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodes(hasText("Cots review 1", substring = true)).fetchSemanticsNodes().isEmpty()
            }
        }
    }

    @Test
    fun theListFeedShowsTheNewestReportFirstAndLoadsTheNextPageAtItsBottomWithNoPostTwice() {
        (10 until 35).forEach { fixture.addCots(it, "Fort Bragg, NC", 3) }
        // Review 34 is the newest of these; the feed's first page (20 posts) ends before review 15.
        fixture.standIn.execute("UPDATE cots_barracks_reviews SET created_at = DATEADD('MINUTE', id, TIMESTAMP '2024-01-01 00:00:00')")
        // As text, "Wed May 01" would come before "Tue May 07".
        fixture.standIn.execute("UPDATE cots_barracks_reviews SET report_date = 'Tue May 07 10:00:00 UTC 2024' WHERE id = 34")
        // Review 34 gets the later date and review 33 the earlier one, and 34 also has the later
        // created_at, so 34 must come first.
        fixture.standIn.execute("UPDATE cots_barracks_reviews SET report_date = 'Wed May 01 10:00:00 UTC 2024' WHERE id = 33")
        launch().use { scenario ->
            waitForText("Recently Actioned")
            switchOf("List Feed").performSemanticsAction(SemanticsActions.OnClick)
            waitForText("Cots review 34")
            // Reads a row's top edge; a smaller top means higher on the screen.
            val top = { title: String -> compose.onNode(hasText(title)).fetchSemanticsNode().boundsInRoot.top }
            assertTrue(top("Cots review 34") < top("Cots review 33"))
            // The feed list is the scrollable node that contains review 34. Matching it by its
            // semantics id keeps the later swipes on that list.
            val listId = compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Cots review 34", substring = true))).fetchSemanticsNode().id
            val list = compose.onNode(SemanticsMatcher("the feed list") { it.id == listId })
            // This uses exact text rather than a substring, so Cots reviews 10 to 19 don't count.
            // Review 1, the oldest post, is not on the first page.
            assertTrue(compose.onAllNodes(hasText("Cots review 1")).fetchSemanticsNodes().isEmpty())
            // Each poll swipes the list up once more until review 1 appears, which needs the next
            // page to load.
            fixture.waitFor("the next page") {
                list.performTouchInput { swipeUp() }
                compose.onAllNodes(hasText("Cots review 1")).fetchSemanticsNodes().isNotEmpty()
            }
            scenario.onActivity {
                val vm = ViewModelProvider(it)[CoreDataListViewModel::class.java]
                // The 25 added reviews (10 to 34) plus the seeded review 1 give 26 Cots posts.
                assertEquals(26, vm.newCotsData.size)
                // Posts are keyed by id and source together, since ids repeat across tables. Equal
                // sizes mean no post was added twice across pages.
                assertEquals(vm.newHomeFeedData.size, vm.newHomeFeedData.distinctBy { post -> post.id to post.source }.size)
            }
        }
    }

    @Test
    fun aPullOnTheHomeReloadsTheFeedFromTheStandIn() {
        launch().use { scenario ->
            waitForText("Recently Actioned")
            // The first load is done once both seeded posts are in the home feed and isRefreshing
            // is false; the view model is read inside onActivity.
            fixture.waitFor("the first load") {
                var loaded = false
                scenario.onActivity { loaded = ViewModelProvider(it)[CoreDataListViewModel::class.java].let { vm -> vm.newHomeFeedData.size == 2 && !vm.isRefreshing.value } }
                loaded
            }
            // Review 40 is added after the first load, so only a reload can bring it in.
            fixture.addCots(40, "Fort Bragg, NC", 3)
            // A 700 px downward drag over 500 ms, starting from the middle of the Recently
            // Actioned header, is the pull that starts the reload.
            compose.onNodeWithText("Recently Actioned").performTouchInput { swipeDown(startY = centerY, endY = centerY + 700f, durationMillis = 500) }
            compose.onNodeWithText("Cots").performClick()
            waitForText("Cots review 40")
        }
    }

    @Test
    fun otherFacilityAndGuardReserveReviewsOpenTheirDetails() {
        fixture.addOther(3, "Fort Bragg, NC", 4)
        fixture.addGuardReserve(5, "Camp Dodge, IA", 4)
        launch().use {
            waitForText("Recently Actioned")
            compose.onNodeWithText("Other").performClick()
            waitForText("Other review 3")
            compose.onNodeWithText("Other review 3", substring = true).performClick()
            // The Other detail is recognised by its Would you visit again? question.
            waitForText("Would you visit again?")
            // The Other detail's buttons are described as Share and More options, unlike the Cots
            // detail's Post Share and More Options.
            compose.onNodeWithContentDescription("Share").assertIsDisplayed()
            compose.onNodeWithContentDescription("More options").performClick()
            waitForText("Report Post")
        }
        launch().use {
            waitForText("Recently Actioned")
            // The top bar's menu button opens the drawer, whose switch turns guard/reserve mode on:
            // the home then lists the guard/reserve reviews.
            compose.onNodeWithContentDescription("Top app bar menu").performClick()
            // The drawer counts as open once the switch's left edge is on screen, at x 0 or more.
            fixture.waitFor("the open drawer") { switchOf("Guard and Reserve").fetchSemanticsNode().boundsInRoot.left >= 0f }
            switchOf("Guard and Reserve").performClick()
            waitForText("Guard review 5")
            // The switch also stores guard/reserve mode, which is read back here through
            // DataStoreViewModel.
            assertTrue(runBlocking { DataStoreViewModel(fixture.app).useGuardReserveMode() })
            // Off again, the home lists the other reviews; on once more, a guard/reserve review opens its detail.
            switchOf("Guard and Reserve").performClick()
            waitForText("Recently Actioned")
            assertFalse(runBlocking { DataStoreViewModel(fixture.app).useGuardReserveMode() })
            switchOf("Guard and Reserve").performClick()
            waitForText("Guard review 5")
            // A swipe to the left closes the drawer.
            switchOf("Guard and Reserve").performTouchInput { swipe(center, Offset(center.x - 400f, center.y), 200) }
            // The 400 px left swipe over 200 ms closes the drawer. The drawer counts as closed
            // once the switch's right edge is at x 0 or less, fully off screen.
            fixture.waitFor("the closed drawer") { switchOf("Guard and Reserve").fetchSemanticsNode().boundsInRoot.right <= 0f }
            compose.onNodeWithText("Guard review 5", substring = true).performClick()
            // The guard/reserve detail is recognised by its Lodging & Billeting text.
            waitForText("Lodging & Billeting")
        }
    }
}
