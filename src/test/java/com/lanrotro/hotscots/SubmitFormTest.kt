package com.lanrotro.hotscots

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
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
    @get:Rule val compose = createEmptyComposeRule()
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

    private fun shown(text: String) =
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun disabledButtons() = compose.onAllNodes(hasClickAction() and isNotEnabled()).fetchSemanticsNodes().size

    /** Taps the given star of the rating whose label is [label]; its five stars stand just above the label. */
    private fun rate(label: String, stars: Int) {
        val labelBounds = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        val star = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.bottom <= labelBounds.top && it.boundsInRoot.bottom > labelBounds.top - 60f }
            .sortedBy { it.boundsInRoot.left }[stars - 1]
        compose.onNode(SemanticsMatcher("star") { it.id == star.id }).performClick()
    }

    @Test
    fun theAddMenuOpensTheHotsFormWhoseContinueWaitsForTitleRatingsAndAMeal() {
        ActivityScenario.launch(MainActivity::class.java).use {
            fixture.waitFor("home") { shown("Recently Actioned") }
            compose.onNode(hasContentDescription("Extended floating action button.")).performClick()
            fixture.waitFor("the add menu") { shown("Hots") && shown("Cancel") }
            // The menu's Hots button stands at the bottom, under the feed's Hots category.
            val hots = compose.onAllNodes(hasText("Hots"), useUnmergedTree = true).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }
            compose.onNode(SemanticsMatcher("the menu's Hots") { it.id == hots.id }, useUnmergedTree = true).performClick()
            fixture.waitFor("the Hots form") { shown("Enter a title for") }

            val disabledAtFirst = disabledButtons()
            compose.onNode(hasSetTextAction()).performTextInput("Great breakfast")
            rate("Overall", 4)
            rate("Variety of Food Options available", 3)
            compose.waitForIdle()
            assertEquals("Continue stays off without a meal", disabledAtFirst, disabledButtons())
            compose.onNodeWithText("Breakfast").performClick()
            fixture.waitFor("Continue") { disabledButtons() == disabledAtFirst - 1 }
        }
    }
}
