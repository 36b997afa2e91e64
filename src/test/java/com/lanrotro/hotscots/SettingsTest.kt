package com.lanrotro.hotscots

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.lanrotro.hotscots.StoreManager.donationItems
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import com.onesignal.OneSignal
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performTextInput
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SettingsTest {
    /**
     * Empty rule: each test launches the activity itself through ActivityScenario, and the rule
     * only finds and acts on nodes.
     */
    @get:Rule val compose = mainThreadComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() {
        fixture = StandInFixture()
        // Onboarding done, a last sync time and a stored profile, so a launch opens on the home
        // screen rather than the onboarding.
        fixture.returningUser("sgt_smith")
    }

    @After
    fun tearDown() = fixture.close()

    /**
     * True when at least one node in the merged tree contains the text; unlike onNodeWithText it
     * fails neither on zero nor on several matches, so it can serve as a polling condition.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun openSettingsRow(row: String) {
        fixture.waitFor("home") { shown("Recently Actioned") }
        // Invokes the node's click action directly instead of injecting a touch.
        compose.onNodeWithText("Settings").performSemanticsAction(SemanticsActions.OnClick)
        fixture.waitFor("the settings") { shown(row) }
        compose.onNodeWithText(row).performClick()
    }

    @Test
    fun theNotificationPromptConfiguredForOneInstallationStoresItTagsTheUserAndStaysClosed() {
        ActivityScenario.launch(MainActivity::class.java).use {
            fixture.waitFor("the notification prompt") { shown("For a particular installations") }
            compose.onNodeWithText("For a particular installations").performClick()
            fixture.waitFor("the installation sheet") { shown("Base Location") }
            // Of the text fields inside the dialog, the one whose text holds the character-limit
            // hint gets the query.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()) and hasText("Character Limit", substring = true)).performTextInput("Fort Bragg")
            // After typing, the field also holds the text, so matches are limited to clickable
            // non-field nodes and the first is taken.
            compose.onAllNodes(hasText("Fort Bragg", substring = true) and hasClickAction() and !hasSetTextAction())[0].performClick()
            fixture.waitFor("the chosen installation") { shown("Installation Fort Bragg") }
            compose.onNodeWithText("Receive Notifications").performClick()
            // Each poll lets Compose go idle, then reads the stored configured flag, passing once
            // it is true.
            fixture.waitFor("the stored choice") { compose.waitForIdle(); runBlocking { DataStoreViewModel(fixture.app).getHasConfigured() } }
            fixture.waitFor("the prompt to close") { !shown("For a particular installations") }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            fixture.waitFor("home") { shown("Recently Actioned") }
            // Gives the prompt a second to appear if it were going to.
            fixture.settle()
            assertFalse(shown("For a particular installations"))
        }
        val store = DataStoreViewModel(fixture.app)
        // The stored and tagged location is the installation's full name, not the typed query.
        assertEquals("Fort Bragg, North Carolina", runBlocking { store.getNotificationLocation() })
        assertEquals("Fort Bragg, North Carolina", OneSignal.User.getTags()["location"])
    }

    @Test
    fun resettingTheWelcomeScreenFromOptionsBringsTheOnboardingBack() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettingsRow("Options")
            fixture.waitFor("the options") { shown("Reset Welcome Screen") }
            // The clickable sibling of the label is tapped, not the label itself.
            compose.onNode(hasClickAction() and hasAnySibling(hasText("Reset Welcome Screen"))).performClick()
            fixture.waitFor("the restart alert") { shown("restart the app") }
        }
        // Read after the activity has closed: the reset has cleared the onboarding flag.
        assertFalse(runBlocking { DataStoreViewModel(fixture.app).isOnBoardingComplete() })
        ActivityScenario.launch(MainActivity::class.java).use {
            fixture.waitFor("the onboarding") { shown("Join Now") }
        }
    }

    @Test
    fun supportListsTheFourDonationsAndWithoutAStoreNoneIsBought() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettingsRow("Support")
            // Every item of StoreManager.donationItems must show its title.
            fixture.waitFor("the donations") { donationItems.all { shown(it.title) } }
            compose.onNodeWithText(donationItems.first().title, substring = true).performClick()
            // With no store to buy from, tapping the first donation ends in the store-unavailable
            // status, and the missing thank-you shows nothing was bought.
            fixture.waitFor("the store status") { shown("Store unavailable") }
            assertFalse(shown("Thank you for your support!"))
        }
    }
}
