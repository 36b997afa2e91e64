/*
 * Walks a user through the onboarding pages and Google sign-in, then checks username creation,
 * recognition of an existing profile and sign-out. Profile rows are written and read through
 * fixture.standIn with SQL. The signed-in user's id is SupabaseStandIn.LOCAL_USER_ID, so a row
 * inserted with that id is what makes the user a returning one. Each flow ends by reading what the
 * app stored locally through DataStoreViewModel.
 */
package com.lanrotro.hotscots

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.stubs.google.GoogleSignInStandIn
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lanrotro.stubs.supabase.SupabaseStandIn
import kotlinx.serialization.json.jsonPrimitive
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule val compose = mainThreadComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() { fixture = StandInFixture() }

    @After
    fun tearDown() = fixture.close()

    /**
     * Clicks Join Now, then Continue three times, then the Google button. waitForIdle before each
     * Continue lets the next page compose, so onNodeWithText finds exactly one Continue button and
     * not a stale one.
     */
    private fun signInFromTheOnboarding() {
        compose.onNodeWithText("Join Now").performClick()
        repeat(3) {
            compose.waitForIdle()
            compose.onNodeWithText("Continue").performClick()
        }
        compose.onNodeWithContentDescription("Sign in with Google").performClick()
    }

    /**
     * Exact text match, unlike the substring helpers in the other tests. The text also serves as
     * the wait's label.
     */
    private fun waitForText(text: String) = fixture.waitFor(text) {
        compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun newUserSignsInCreatesAUsernameAndLandsInTheShell() {
        // The row belongs to a different user id, so choosing this name must be refused as taken.
        fixture.standIn.execute(
            "INSERT INTO userProfiles (created_at, user_id, user_name) VALUES ('2024-01-01', 'someone-else', 'taken_name')"
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            signInFromTheOnboarding()
            waitForText("Create Username")

            // The empty field is found by its placeholder text.
            compose.onNodeWithText("Enter Your Psueodonym").performTextInput("taken_name")
            compose.onNodeWithText("Create Username").performClick()
            waitForText("Username Taken")
            compose.onNodeWithText("OK").performClick()

            // After the rejected attempt the field shows the typed name, so it is found by that
            // name and replaced whole.
            compose.onNodeWithText("taken_name").performTextReplacement("new_soldier")
            compose.onNodeWithText("Create Username").performClick()
            // Polls until the local user's row carries the new name. The !! fails the wait if the
            // column is missing.
            fixture.waitFor("the profile row") {
                fixture.standIn.query("SELECT user_name FROM userProfiles WHERE user_id = ?", SupabaseStandIn.LOCAL_USER_ID)
                    .any { it["user_name"]!!.jsonPrimitive.content == "new_soldier" }
            }
            waitForText("Recently Actioned")
            // The onboarding flag and the profile name must both be stored once home is reached.
            runBlocking {
                assertTrue(DataStoreViewModel(fixture.app).isOnBoardingComplete())
                assertEquals("new_soldier", DataStoreViewModel(fixture.app).getUserProfileName())
            }
        }
    }

    @Test
    fun returningUserWithAProfileIsFoundAndSkipsUsernameCreation() {
        // A profile row already keyed to the signed-in id leads the app to show the existing-user
        // alert instead of username creation.
        fixture.standIn.execute(
            "INSERT INTO userProfiles (created_at, user_id, user_name) VALUES ('2024-01-01', ?, 'veteran_user')",
            SupabaseStandIn.LOCAL_USER_ID
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            signInFromTheOnboarding()
            waitForText("Existing user found veteran_user")
            compose.onNodeWithText("OK").performClick()
            waitForText("Recently Actioned")
            // The stored profile id is the signed-in user's id.
            runBlocking { assertEquals(SupabaseStandIn.LOCAL_USER_ID, DataStoreViewModel(fixture.app).getUserProfileID()) }
        }
    }

    @Test
    fun aSignedInUserSignsOutFromTheDrawerAndGetsTheSignInButtonBack() {
        // Seeding a returning user and signing in before launch starts the app signed in, so the
        // sign-in button must be absent.
        fixture.returningUser("sgt_smith")
        runBlocking {
            GoogleSignInStandIn.signIn(SupabaseModule.provideSupabaseClient(fixture.app))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Recently Actioned")
            assertTrue(compose.onAllNodes(hasContentDescription("Sign in with Google")).fetchSemanticsNodes().isEmpty())

            // Sends the OnClick action directly to the entry without opening the drawer by
            // gesture.
            compose.onNodeWithText("Sign Out").performSemanticsAction(SemanticsActions.OnClick)
            fixture.waitFor("the sign-in button") {
                compose.onAllNodes(hasContentDescription("Sign in with Google")).fetchSemanticsNodes().isNotEmpty()
            }
            // One alert says so, and its OK closes it.
            waitForText("Sign out successful.")
            // Exactly one success alert and no failure text, so one sign-out raises a single
            // alert.
            assertEquals(1, compose.onAllNodes(hasText("Sign out successful.")).fetchSemanticsNodes().size)
            assertTrue(compose.onAllNodes(hasText("Please try again.")).fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("OK").performClick()
            fixture.waitFor("the alert to close") { compose.onAllNodes(hasText("Sign out successful.")).fetchSemanticsNodes().isEmpty() }
        }
    }
}
