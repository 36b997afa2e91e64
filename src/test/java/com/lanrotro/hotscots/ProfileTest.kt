/*
 * Tests the profile screen: deleting the user's own Cots posts by swipe, editing rank and military
 * connection, and unliking liked posts. Each test starts from returningUser("sgt_smith"), seeds
 * rows and stored files through fixture.standIn, launches MainActivity and opens Profile. Deletes
 * and unlikes are checked against the table rows and the files on disk, not only against the list
 * on screen. The rank test launches twice, because the stored edits are checked as sent only on
 * the second launch.
 */
package com.lanrotro.hotscots

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.stubs.google.GoogleSignInStandIn
import com.lanrotro.stubs.supabase.SupabaseStandIn
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.runBlocking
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
class ProfileTest {
    @get:Rule val compose = mainThreadComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() {
        fixture = StandInFixture()
        fixture.returningUser("sgt_smith")
    }

    @After
    fun tearDown() = fixture.close()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun openProfile() {
        fixture.waitFor("home") { shown("Recently Actioned") }
        compose.onNodeWithText("Profile").performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun ownCotsPostsAreListedCancelClosesTheDeleteAlertAndADeleteRemovesOnlyItsOwnPhotosAndVideo() {
        // Rows 1 and 3 carry sgt_smith's name and row 2 does not, so only 1 and 3 may appear among
        // the user's own posts.
        fixture.addCots(1, "Fort Bragg, NC", 4, userProfileName = "sgt_smith")
        fixture.addCots(2, "Fort Bragg, NC", 2)
        fixture.addCots(3, "Fort Bragg, NC", 3, userProfileName = "sgt_smith")
        // Only row 1 has a video name, so deleting row 3 has no video to remove.
        fixture.standIn.execute("UPDATE cots_barracks_reviews SET video_name = 'cots1' WHERE id = 1")
        // Files are named after the post, for example cots1.jpg. mkdirs creates each folder once;
        // photo3 reuses the folder created here.
        val photo = fixture.standIn.storedFile("barracksPhotos", "cots1.jpg").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        val video = fixture.standIn.storedFile("hotscotsvideos", "cots1").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(2)) }
        val photo3 = fixture.standIn.storedFile("barracksPhotos", "cots3.jpg").apply { writeBytes(byteArrayOf(3)) }
        // A quick swipe from the row's text (the row is as wide as its text).
        fun swipe(title: String) {
            // Starts at the right edge of the text and ends 200px past the left edge, within 50
            // ms, so the motion is a fast fling.
            compose.onNodeWithText(title).performTouchInput { swipeLeft(startX = right, endX = -200f, durationMillis = 50) }
            fixture.waitFor("the delete alert") { shown("Delete Post?") }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            openProfile()
            fixture.waitFor("the manage tiles") { shown("Manage submitted") }
            compose.onNodeWithText("Manage submitted", substring = true).performClick()
            fixture.waitFor("the manage rows") { shown("Manage Cots Posts") }
            compose.onNodeWithText("Manage Cots Posts").performClick()
            fixture.waitFor("the own posts") { shown("sgt_smith Cots Posts") && shown("Cots review 1") && shown("Cots review 3") }
            assertFalse(shown("Cots review 2"))

            swipe("Cots review 1")
            compose.onNodeWithText("Cancel").performClick()
            // settle lets any dismissal animation finish before checking that the alert is gone.
            fixture.settle()
            assertFalse(shown("Delete Post?"))

            // The post without a video goes with its photo alone.
            swipe("Cots review 3")
            compose.onNodeWithText("Delete").performClick()
            // Row 3 and its photo must both disappear.
            fixture.waitFor("the delete") { fixture.standIn.query("SELECT id FROM cots_barracks_reviews WHERE id = 3").isEmpty() && !photo3.exists() }
            fixture.settle()
            // Deleting row 3 left row 1's photo and video in place.
            assertTrue(video.exists() && photo.exists())
            assertFalse(shown("Delete Post?"))

            swipe("Cots review 1")
            compose.onNodeWithText("Delete").performClick()
            fixture.waitFor("the delete") { fixture.standIn.query("SELECT id FROM cots_barracks_reviews WHERE id = 1").isEmpty() }
            // Deleting row 1 removes both its photo and its video.
            fixture.waitFor("the photo and video delete") { !photo.exists() && !video.exists() }
        }
        // Runs after the activity has closed: the other user's post survived both deletes.
        assertFalse(fixture.standIn.query("SELECT id FROM cots_barracks_reviews WHERE id = 2").isEmpty())
    }

    /**
     * Opens the dropdown of the editable field labelled field, waits for the option inside the
     * popup, and clicks it. The popup check ignores matching text elsewhere on the screen.
     */
    private fun choose(field: String, option: String) {
        compose.onNode(hasText(field) and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
        val item = hasText(option) and hasClickAction() and hasAnyAncestor(isPopup())
        fixture.waitFor("the $field menu") { compose.onAllNodes(item).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(item).performClick()
    }

    @Test
    fun editedRankAndConnectionAreKeptAndTheNextResumeSendsThem() {
        // The profile row must exist for the later launch to have a row to fill in.
        fixture.standIn.execute(
            "INSERT INTO userProfiles (created_at, user_id, user_name) VALUES ('2024-01-01', ?, 'sgt_smith')", SupabaseStandIn.LOCAL_USER_ID
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            openProfile()
            fixture.waitFor("the profile header") { shown("Edit Profile") }
            compose.onNodeWithText("Edit Profile").performClick()
            fixture.waitFor("the editing header") { shown("Save Profile") }
            // Displayed labels are stored in another form: "E-4" becomes E4 and "Veteran" becomes
            // VETERAN, as the next wait checks.
            choose("Rank", "E-4")
            choose("Military Connection", "Veteran")
            compose.onNodeWithText("Save Profile").performClick()
            fixture.waitFor("the stored edits") {
                compose.waitForIdle()
                runBlocking { DataStoreViewModel(fixture.app).run { getUsersRank() == "E4" && getUsersMilitaryConnection() == "VETERAN" } }
            }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            fixture.waitFor("the profile push") {
                // single() requires exactly one row for the user. The JSON element's string form
                // keeps its quotes, so contains("E4") is used rather than equality.
                fixture.standIn.query("SELECT rank, connection FROM userProfiles WHERE user_id = ?", SupabaseStandIn.LOCAL_USER_ID).single()
                    .let { it["rank"].toString().contains("E4") && it["connection"].toString().contains("VETERAN") }
            }
        }
    }

    @Test
    fun aLikedCotsPostIsListedOnceAndSwipingItThereTakesTheLikeBackFromItsCurrentCount() {
        fixture.addCots(9, "Fort Bragg, NC", 4)
        fixture.addCots(10, "Fort Bragg, NC", 3)
        // Only row 9 is marked helpful, with a count of 1. Row 10 is not liked.
        fixture.standIn.execute("UPDATE cots_barracks_reviews SET helpful_count = 1 WHERE id = 9")
        runBlocking {
            // Records post 9 as liked locally and signs in, both before launch.
            DataStoreViewModel(fixture.app).updateHelpfulPost(HotsCotsType.COTS, 9)
            GoogleSignInStandIn.signIn(SupabaseModule.provideSupabaseClient(fixture.app))
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: CoreDataListViewModel
            // Takes the activity's CoreDataListViewModel so the test can read which posts the app
            // has loaded.
            scenario.onActivity { vm = ViewModelProvider(it)[CoreDataListViewModel::class.java] }
            openProfile()
            fixture.waitFor("the loaded post") { vm.newCotsData.any { it.id == 9 } }
            // Others mark it helpful after the app loaded it.
            fixture.standIn.execute("UPDATE cots_barracks_reviews SET helpful_count = 3 WHERE id = 9")
            fixture.waitFor("the manage tiles") { shown("Manage liked") }
            compose.onNodeWithText("Manage liked", substring = true).performClick()
            fixture.waitFor("the liked rows") { shown("Liked Cots") }
            compose.onNodeWithText("Liked Cots").performClick()
            // Opening Liked Cots reloads the post, so the view model now holds the count of 3
            // written after the first load.
            fixture.waitFor("the reloaded post") { shown("Cots review 9") && vm.newCotsData.single { it.id == 9 }.helpfulCount == 3 }
            assertEquals(1, compose.onAllNodes(hasText("Cots review 9")).fetchSemanticsNodes().size)
            assertFalse(shown("Cots review 10"))

            compose.onNodeWithText("Cots review 9").performTouchInput { swipeLeft(startX = right - 10f, endX = left + 10f, durationMillis = 50) }
            fixture.waitFor("the unlike") {
                compose.waitForIdle() // lets the swipe settle
                // 3 becomes 2: the unlike subtracts one from the freshly loaded count, not from
                // the 1 first seen, which would have given 0.
                fixture.standIn.query("SELECT helpful_count FROM cots_barracks_reviews WHERE id = 9").single()["helpful_count"]!!.jsonPrimitive.int == 2
            }
            fixture.waitFor("the post to leave the list") { !shown("Cots review 9") }
        }
        // The stored liked Cots no longer include 9. orEmpty turns a missing value into an empty
        // one.
        assertFalse(runBlocking { DataStoreViewModel(fixture.app).getHelpfulCots() }.orEmpty().contains("9"))
    }
}
