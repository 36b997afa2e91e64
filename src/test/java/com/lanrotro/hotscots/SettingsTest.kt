package com.lanrotro.hotscots

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.lanrotro.hotscots.StoreManager.donationItems
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SettingsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() {
        fixture = StandInFixture()
        fixture.returningUser("sgt_smith")
    }

    @After
    fun tearDown() = fixture.close()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun openSettingsRow(row: String) {
        fixture.waitFor("home") { shown("Recently Actioned") }
        compose.onNodeWithText("Settings").performSemanticsAction(SemanticsActions.OnClick)
        fixture.waitFor("the settings") { shown(row) }
        compose.onNodeWithText(row).performClick()
    }

    @Test
    fun resettingTheWelcomeScreenFromOptionsBringsTheOnboardingBack() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettingsRow("Options")
            fixture.waitFor("the options") { shown("Reset Welcome Screen") }
            compose.onNode(hasClickAction() and hasAnySibling(hasText("Reset Welcome Screen"))).performClick()
            fixture.waitFor("the restart alert") { shown("restart the app") }
        }
        assertFalse(runBlocking { DataStoreViewModel(fixture.app).isOnBoardingComplete() })
        ActivityScenario.launch(MainActivity::class.java).use {
            fixture.waitFor("the onboarding") { shown("Join Now") }
        }
    }

    @Test
    fun supportListsTheFourDonationsAndWithoutAStoreNoneIsBought() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettingsRow("Support")
            fixture.waitFor("the donations") { donationItems.all { shown(it.title) } }
            compose.onNodeWithText(donationItems.first().title, substring = true).performClick()
            fixture.waitFor("the store status") { shown("Store unavailable") }
            assertFalse(shown("Thank you for your support!"))
        }
    }
}
