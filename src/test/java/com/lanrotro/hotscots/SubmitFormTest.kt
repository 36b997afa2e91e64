package com.lanrotro.hotscots

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performScrollTo
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.file.Files
import android.graphics.Bitmap
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.stubs.google.GoogleSignInStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SubmitFormTest {
    @get:Rule val compose = mainThreadComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() {
        fixture = StandInFixture()
        fixture.returningUser("sgt_smith")
        runBlocking {
            DataStoreViewModel(fixture.app).updateUserBranch(BranchOfService.ARMY)
            GoogleSignInStandIn.signIn(SupabaseModule.provideSupabaseClient(fixture.app))
        }
    }

    @After
    fun tearDown() = fixture.close()

    /**
     * Searches the unmerged tree, so text inside a merged node such as a button is matched on its
     * own node.
     */
    private fun shown(text: String) =
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Taps the given star of the rating whose label is [label]; its five stars stand just above the label. */
    private fun rate(label: String, stars: Int) {
        val labelBounds = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        // Candidates are unlabelled buttons whose bottom edge lies at most 60 px above the label's
        // top: with the label's top at 500, bottoms in (440, 500] qualify. Sorted left to right,
        // stars 4 takes the fourth; fewer candidates than that throws.
        val star = unlabelledButtons()
            .filter { it.boundsInRoot.bottom <= labelBounds.top && it.boundsInRoot.bottom > labelBounds.top - 60f }
            .sortedBy { it.boundsInRoot.left }[stars - 1]
        // The star has no text, so it is found again by its semantics node id.
        compose.onNode(SemanticsMatcher("star") { it.id == star.id }).performClick()
    }

    @Test
    fun theAddMenuOpensTheHotsFormWhichWaitsForTitleRatingsAndAMealThenPostsTheReviewWithItsPhoto() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openForm("Hots")
            compose.onNodeWithText("Help").performClick()
            fixture.waitFor("the help") { shown("Welcome to your DFAC review") }
            compose.onNodeWithText("OK").performClick()
            fixture.waitFor("the help to close") { !shown("Welcome to your DFAC review") }

            // onNode needs exactly one match, so the entry step must have a single text field.
            compose.onNode(hasSetTextAction()).performTextInput("Great breakfast")
            rate("Overall", 4)
            rate("Variety of Food Options available", 3)
            // Continue stays off without a meal.
            compose.onNodeWithText("Continue").assertIsNotEnabled()
            // Choosing a meal is what enables Continue.
            compose.onNodeWithText("Breakfast").performClick()
            // Lets the enabled state recompose before continueToForm asserts it.
            compose.waitForIdle()
            continueToForm()

            pickPhoto(it)
            pickInstallation("Fort Bragg")
            // Scrolls Submit into view before tapping it.
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            val post = postedRow("SELECT location, dfac_title, dfac_cleanliness, dfac_choices, image_name FROM hots_dfac_reviews")
            // The first four values are compared in the query's column order: Overall 4 landed in
            // dfac_cleanliness and Variety 3 in dfac_choices, and the typed installation is stored
            // as its full name.
            assertEquals(listOf("Fort Bragg, North Carolina", "Great breakfast", "4", "3"), post.values.take(4))
            val imageName = post.getValue("image_name")
            // The image name starts with the profile name and an underscore.
            assertTrue(imageName.startsWith("sgt_smith_"))
            // The upload can land after the row, so the stored file is polled for.
            fixture.waitFor("the photo") { fixture.standIn.storedFile("barracksPhotos", "$imageName.jpg").isFile }
            // Back home, the chosen installation's stats count the new post.
            fixture.waitFor("the post on the home") { shown("Avg Hots: 4.0") && !shown("Branch of Service") }
        }
    }

    @Test
    fun theCotsFormPostsTheBarracksReviewWithItsRatingsAndItsOversizedVideoReEncodedSmaller() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openForm("Cots")
            compose.onNode(hasSetTextAction()).performTextInput("Quiet rooms")
            rate("Safety", 4)
            rate("Secure", 3)
            rate("Overall", 5)
            continueToForm()
            // Before an installation and a video are picked, Submit stays off.
            compose.onNodeWithText("Submit").assertIsNotEnabled()

            pickInstallation("Fort Carson")
            val video = pickOversizedVideo(it)
            // Its thumbnail (the post's photo) shows once the re-encoded video is taken.
            fixture.waitFor("the video") { compose.onAllNodes(hasContentDescription("clear video icon")).fetchSemanticsNodes().isNotEmpty() }
            compose.waitForIdle()
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            val post = postedRow("SELECT report_title, overall_safety_rating, overall_secure_rating, overall_rating, video_name FROM cots_barracks_reviews")
            // Safety 4, Secure 3 and Overall 5 land in overall_safety_rating,
            // overall_secure_rating and overall_rating.
            assertEquals(listOf("Quiet rooms", "4", "3", "5"), post.values.take(4))
            // video_name is the file's name in the hotscotsvideos bucket.
            val stored = fixture.standIn.storedFile("hotscotsvideos", post.getValue("video_name"))
            fixture.waitFor("the video upload") { stored.isFile && stored.length() > 0 }
            // The stored upload is smaller than the picked file, which shows it was re-encoded.
            assertTrue(stored.length() < video.length())
        }
    }

    /** Picks a video of over 50 MB (the limit above which the form re-encodes it), whose first frame the device can show. */
    private fun pickOversizedVideo(scenario: ActivityScenario<MainActivity>): File {
        // The clip lives in a fresh temp directory and is deleted when the JVM exits.
        val video = File(Files.createTempDirectory("video").toFile(), "clip.mp4").apply { deleteOnExit() }
        // Runs ffmpeg from the PATH to make 40 frames of a 1280×720 test pattern with per-frame
        // noise, encoded as MPEG-4 at quantizer 1, the highest quality, so the file comes out
        // large.
        val made = ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc2=size=1280x720:rate=30,noise=alls=100:allf=t",
            "-frames:v", "40", "-c:v", "mpeg4", "-q:v", "1", video.absolutePath).inheritIO().start().waitFor()
        // ffmpeg must exit with 0 and the file must exceed 50 × 1024 × 1024 = 52 428 800 bytes.
        assertTrue(made == 0 && video.length() > 50 * 1024 * 1024)
        val uri = Uri.parse("content://picker/video1")
        // The tap starts the picker activity for a result, which Robolectric records without
        // running it.
        compose.onNodeWithText("Add video").performClick()
        scenario.onActivity { activity ->
            shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(video) }
            // Registers a frame for the URI so a frame lookup on it returns an 8×8 bitmap.
            ShadowMediaMetadataRetriever.addFrame(activity, uri, 1_000_000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
            val shadow = shadowOf(activity)
            // Answers the activity last started for a result with RESULT_OK and the URI.
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        return video
    }

    @Test
    fun theOtherFormPostsAGymReviewOnceItsTypeTitleInstallationPhotoAndRatingsAreGiven() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // This form's first step asks for the facility type, not a title.
            openForm("Other", firstStep = "Which facility would")
            compose.onNodeWithText("Gym").performClick()
            compose.onNodeWithText("Continue").performClick()
            fixture.waitFor("the form") { shown("Add report name") }

            compose.onNode(hasSetTextAction()).performTextInput("Clean weights")
            pickPhoto(it)
            pickInstallation("Fort Carson")
            rate("Overall", 5)
            // With only Overall rated, Post is still off until the Customer Service rating is
            // given.
            compose.onNodeWithText("Post").assertIsNotEnabled()
            rate("Customer Service", 2)
            // A required field emptied again turns posting off.
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNodeWithText("Post").assertIsNotEnabled()
            compose.onNode(hasSetTextAction()).performTextInput("Clean weights")
            compose.onNodeWithText("Post").performScrollTo().performClick()
            val post = postedRow("SELECT facility_type, report_title, location, overall_rating, customer_service_rating, image_name FROM other_facilities_reviews")
            // The typed query Fort Carson is stored as Fort Carson, Colorado, and the ratings come
            // back as text.
            assertEquals(listOf("Gym", "Clean weights", "Fort Carson, Colorado", "5", "2"), post.values.take(5))
            fixture.waitFor("the photo") { fixture.standIn.storedFile("barracksPhotos", "${post["image_name"]}.jpg").isFile }
        }
    }

    @Test
    fun inGuardReserveModeTheMenusReserveFormPostsTheReviewForTheChosenState() {
        // The mode is stored before launch, so the add menu offers the reserve entry.
        runBlocking { DataStoreViewModel(fixture.app).updateGuardReserveMode(true) }
        ActivityScenario.launch(MainActivity::class.java).use {
            openForm("Submit H&C Reserve")
            compose.onNode(hasSetTextAction()).performTextInput("Drill weekend")
            rate("Safety", 2)
            rate("Cleanliness", 3)
            rate("Overall", 4)
            continueToForm()

            pickPhoto(it)
            // In this form the filter icon opens the state sheet in place of the installation
            // sheet.
            compose.onNodeWithContentDescription("filter").performClick()
            pickFromSheet("Search State name", "Texas")
            compose.onNodeWithText("Post").performScrollTo().performClick()
            val post = postedRow("SELECT report_title, location, overall_safety_rating, overall_cleanliness_rating, overall_rating, image_name FROM guard_reserve_reviews")
            // The location is the bare state name.
            assertEquals(listOf("Drill weekend", "Texas", "2", "3", "4"), post.values.take(5))
            fixture.waitFor("the photo") { fixture.standIn.storedFile("barracksPhotos", "${post["image_name"]}.jpg").isFile }
        }
    }

    /** Waits for the one row that [query] finds once the form has posted, and gives its values as text. */
    private fun postedRow(query: String): Map<String, String> {
        // Polls until the query finds a row.
        fixture.waitFor("the post") { fixture.standIn.query(query).isNotEmpty() }
        // single() fails on more than one row; each value's JSON primitive content is taken, so a
        // number comes back as text such as 4.
        return fixture.standIn.query(query).single().mapValues { (_, value) -> value.jsonPrimitive.content }
    }

    /** Opens the add menu and taps its [label] entry, which stands under the feed's own category of that name. */
    private fun openForm(label: String, firstStep: String = "Enter a title for") {
        // Waits for the add button's text before tapping it by content description.
        fixture.waitFor("the add button") { shown("AddReports") }
        compose.onNode(hasContentDescription("Extended floating action button.")).performClick()
        // The menu is open once its label entry and Cancel both show.
        fixture.waitFor("the add menu") { shown(label) && shown("Cancel") }
        // The label also appears higher up as the feed's category, so the match with the greatest
        // top, the lowest on screen, is taken; no match throws.
        val entry = compose.onAllNodes(hasText(label), useUnmergedTree = true).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }
        // Matched by the node's id in the same unmerged tree it was fetched from.
        compose.onNode(SemanticsMatcher("the menu's $label") { it.id == entry.id }, useUnmergedTree = true).performClick()
        // Each form is known to be open by the text of its first step.
        fixture.waitFor("the $label form") { shown(firstStep) }
    }

    /** Taps the entry step's Continue. */
    private fun continueToForm() {
        val node = compose.onNodeWithText("Continue")
        // A disabled Continue fails here instead of being clicked to no effect.
        node.assertIsEnabled()
        node.performClick()
        // The main form is open once Branch of Service shows.
        fixture.waitFor("the form") { shown("Branch of Service") }
    }

    /**
     * Clickable nodes with no text, no content description and no text input, ordered top to
     * bottom; rate narrows them to the stars above a label.
     */
    private fun unlabelledButtons() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config && SemanticsActions.SetText !in it.config }
        .sortedBy { it.boundsInRoot.top }

    /** Taps the form's photo button and hands back one picked PNG. */
    private fun pickPhoto(scenario: ActivityScenario<MainActivity>) {
        compose.onNodeWithText("Add Photo").performClick()
        // An 8×8 RGB PNG built in memory with ImageIO.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        val uri = Uri.parse("content://picker/photo1")
        scenario.onActivity { activity ->
            shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
            val shadow = shadowOf(activity)
            // Completes the picker launch started by Add Photo with RESULT_OK and the image URI.
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        // Lets the picked photo reach the form before the next step.
        compose.waitForIdle()
    }

    /** Opens the installation sheet and picks the first match. */
    private fun pickInstallation(query: String) {
        compose.onNodeWithText("Select Installation").performClick()
        pickFromSheet("Base Location", query)
    }

    /** In the open search sheet titled [title], types [query] and taps the first match. */
    private fun pickFromSheet(title: String, query: String) {
        fixture.waitFor("the sheet") { shown(title) }
        // The only text field inside a dialog takes the query; onNode fails unless exactly one
        // matches.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(query)
        // The field holds the query too, so the first clickable non-field match is tapped.
        compose.onAllNodes(hasText(query, substring = true) and hasClickAction() and !hasSetTextAction())[0].performClick()
        // A pick closes the sheet, and the title disappearing confirms it.
        fixture.waitFor("the sheet to close") { !shown(title) }
    }
}
