/*
 * Robolectric UI tests for the installations list and the home header, covering search, pinning
 * and the user's stored installation and branch. Each test gets a fresh StandInFixture seeded with
 * one Cots row at one installation and one Hots row at another. It then launches MainActivity and
 * moves between screens by waiting for text to appear. Results are checked on screen and also by
 * reading the values the app wrote through a new DataStoreViewModel. Each step depends on
 * fixture.waitFor polling until the UI or the stored value matches.
 */
package com.lanrotro.hotscots

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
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
class InstallationsTest {
    @get:Rule val compose = mainThreadComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() {
        fixture = StandInFixture()
        fixture.addCots(1, "Fort Bragg, NC", 4)
        fixture.addHots(2, "Fort Hood, TX", 5)
        fixture.returningUser()
    }

    @After
    fun tearDown() = fixture.close()

    /**
     * Substring match over the merged tree. fetchSemanticsNodes returns an empty list instead of
     * failing, so this can be polled inside waitFor.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Sends the OnClick semantics action rather than a touch gesture. It then waits for both
     * installations and the review count, so the list data has loaded before a test taps anything
     * in it.
     */
    private fun openInstallations() {
        fixture.waitFor("home") { shown("Recently Actioned") }
        compose.onNodeWithText("Installations").performSemanticsAction(SemanticsActions.OnClick)
        fixture.waitFor("the installations") { shown("Fort Bragg") && shown("Fort Hood") && shown("Reviews: 1") }
    }

    @Test
    fun theSearchNarrowsTheListToMatchingLocations() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openInstallations()
            // A tap on the only action of the list's top bar ("Barracks") opens the search.
            val title = compose.onNodeWithText("Barracks").fetchSemanticsNode().boundsInRoot
            // Keeps clickable nodes whose vertical centre falls within the title's top and bottom
            // and that start to the right of the title, then takes the rightmost. Example: for a
            // title spanning y 20 to 76 and ending at x 150, a node centred at y 48 with left 350
            // qualifies. maxBy throws if nothing qualifies.
            val action = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .filter { it.boundsInRoot.center.y in title.top..title.bottom && it.boundsInRoot.left > title.right }
                .maxBy { it.boundsInRoot.left }
            // Matching by semantics id targets exactly the chosen node, which may have no text to
            // match on.
            compose.onNode(SemanticsMatcher("the top bar action") { it.id == action.id }).performClick()
            fixture.waitFor("the search bar") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // onNode needs exactly one node with a set-text action. The lowercase "hood" is still
            // expected to match "Fort Hood", so the filter must ignore case.
            compose.onNode(hasSetTextAction()).performTextInput("hood")
            fixture.waitFor("the narrowed list") { shown("Fort Hood") && !shown("Fort Bragg") }
        }
    }

    @Test
    fun aPinnedInstallationStaysPinnedAfterARestartAndItsCardUnpinsIt() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openInstallations()
            // Tapping the row opens the stats card for that installation.
            compose.onNodeWithText("Fort Bragg", substring = true).performClick()
            fixture.waitFor("the stats card") { shown("Total Reviews") }
            // Fort Bragg has Cots reviews only: its Hots and Other averages read 0.0.
            assertEquals(2, compose.onAllNodes(hasText("0.0")).fetchSemanticsNodes().size)
            // Pin flips its own label to Unpin, which the next wait uses as the sign that the tap
            // took effect.
            compose.onNodeWithText("Pin").performClick()
            fixture.waitFor("the pin label") { shown("Unpin") }
        }
        // Runs after the first activity has closed, so this reads the value that was actually
        // persisted. The stored pin is the installation's full name.
        assertEquals("Fort Bragg, NC", runBlocking { DataStoreViewModel(fixture.app).getPinnedInstallation() })
        // A second launch checks that the pin survives a restart.
        ActivityScenario.launch(MainActivity::class.java).use {
            fixture.waitFor("home") { shown("Recently Actioned") }
            compose.onNodeWithText("Installations").performSemanticsAction(SemanticsActions.OnClick)
            // The pinned installation heads the list, with its unpin button.
            fixture.waitFor("the pinned card") {
                // Two matches are expected: the pinned card at the head of the list and the
                // installation's ordinary row.
                compose.onAllNodes(hasText("Fort Bragg", substring = true)).fetchSemanticsNodes().size == 2
            }
            // Its stats card unpins it.
            val row = compose.onAllNodes(hasText("Fort Bragg", substring = true)).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }
            // row is the lower of the two matches (the largest top), which is the list row below
            // the pinned card.
            compose.onNode(SemanticsMatcher("the list's row") { it.id == row.id }).performClick()
            fixture.waitFor("the unpin label") { shown("Unpin") }
            compose.onNodeWithText("Unpin").performClick()
            fixture.waitFor("the cleared pin") {
                // waitForIdle runs pending composition and effects before each read. isNullOrEmpty
                // accepts either a removed key or a blank value.
                compose.waitForIdle()
                runBlocking { DataStoreViewModel(fixture.app).getPinnedInstallation() }.isNullOrEmpty()
            }
            // The exact "Pin" match keeps "Unpin" from counting, so this passes only once the
            // label has flipped back.
            fixture.waitFor("the pin label") { compose.onAllNodes(hasText("Pin")).fetchSemanticsNodes().isNotEmpty() && !shown("Unpin") }
        }
    }

    @Test
    fun theHomeHeaderChangesTheUsersInstallationAndBranch() {
        // Stores a user before launch, so the home header has a profile to edit.
        runBlocking { DataStoreViewModel(fixture.app).createUser("sgt_smith", "u1") }
        ActivityScenario.launch(MainActivity::class.java).use {
            fixture.waitFor("home") { shown("Recently Actioned") }
            compose.onNode(hasContentDescription("Edit")).performClick()
            fixture.waitFor("the editing header") { shown("Update installation") }
            compose.onNodeWithText("Update installation").performClick()
            fixture.waitFor("the base search") { shown("Base Location") }
            // The base search lists the full state name, which differs from the "NC" form used by
            // the seeded reviews.
            compose.onNode(hasSetTextAction()).performTextInput("Bragg")
            fixture.waitFor("the match") { shown("Fort Bragg, North Carolina") }
            compose.onNodeWithText("Fort Bragg, North Carolina").performClick()
            fixture.waitFor("the stored installation") {
                compose.waitForIdle()
                // The stored location is the full name as listed in the search, not the shorter
                // review form.
                runBlocking { DataStoreViewModel(fixture.app).getUsersLocation() } == "Fort Bragg, North Carolina"
            }
            // The bottom sheet closes on its own after a selection.
            fixture.waitFor("the sheet to close") { !shown("Base Location") }

            // Requiring EditableText picks the Branch field itself rather than any other text
            // reading "Branch".
            compose.onNode(hasText("Branch") and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
            // The entry must be clickable and inside a popup, so only the open dropdown's item
            // matches.
            val navy = hasText("Navy") and hasClickAction() and hasAnyAncestor(isPopup())
            fixture.waitFor("the branch menu") { compose.onAllNodes(navy).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(navy).performClick()
            // The displayed "Navy" is stored in upper case.
            fixture.waitFor("the stored branch") { runBlocking { DataStoreViewModel(fixture.app).getUsersBranch() } == "NAVY" }
        }
    }
}
