package com.lanrotro.hotscots

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = mainThreadComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() { fixture = StandInFixture() }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun returningUserGetsTheHomeScreenWithTheStandInsReviewsAndPushesTheProfile() {
        fixture.addCots(1, "Fort Bragg, NC", 4)
        // An existing row with an old name and no branch, so the test can see the app replace
        // them.
        fixture.standIn.execute(
            "INSERT INTO userProfiles (created_at, user_id, user_name) VALUES ('2024-01-01', 'u1', 'old_name')"
        )
        val dataStore = DataStoreViewModel(fixture.app)
        runBlocking {
            dataStore.disableOnboarding()
            // The same user id as the seeded row, so the profile push lands on that row.
            dataStore.createUser("sgt_smith", "u1")
            dataStore.updateUserBranch(BranchOfService.ARMY)
            dataStore.updateLastSyncTime()
        }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: CoreDataListViewModel
            // ViewModelProvider on the activity returns the instance already held for it, the one
            // the screen fills.
            scenario.onActivity { vm = ViewModelProvider(it)[CoreDataListViewModel::class.java] }
            // An empty feed on resume reloads it from the stand-in.
            fixture.waitFor("the feed") { vm.newHomeFeedData.any { it.reportTitle == "Cots review 1" } }
            compose.onNodeWithText("Recently Actioned").assertIsDisplayed()
            fixture.waitFor("the profile push") {
                // first() fails if the row is missing, and !! fails if a column is absent; the
                // poll passes only when both name and branch are the new values.
                fixture.standIn.query("SELECT user_name, branch FROM userProfiles WHERE user_id = 'u1'").first().let {
                    it["user_name"]!!.jsonPrimitive.content == "sgt_smith" && it["branch"]!!.jsonPrimitive.content == "ARMY"
                }
            }
        }
    }

    @Test
    fun aResumeReloadsOnlyAfterFifteenMinutesAndResumesBringTheDonationPrompt() {
        fixture.addCots(1, "Fort Bragg, NC", 4)
        val dataStore = DataStoreViewModel(fixture.app)
        // The key must match the name the sync time is stored under; its value is Date.toString
        // text.
        val lastSync = stringPreferencesKey("lastSyncTimeKey")
        runBlocking { dataStore.disableOnboarding(); dataStore.updateLastSyncTime() }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: CoreDataListViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[CoreDataListViewModel::class.java] }
            fixture.waitFor("the feed") { vm.newHomeFeedData.size == 1 }
            // After one launch the donation prompt is not yet due.
            assertFalse(runBlocking { dataStore.shouldShowDonationLaunchView() })
            fixture.addCots(2, "Fort Bragg, NC", 3)

            // Sooner than 15 minutes, with a full feed: nothing is fetched.
            scenario.moveToState(Lifecycle.State.CREATED)
            // Moving to CREATED and back stops and restarts the activity, so it resumes again.
            scenario.moveToState(Lifecycle.State.RESUMED)
            fixture.settle()
            assertEquals(1, vm.newHomeFeedData.size)

            // Later than that: the feed reloads and a new sync time is stored.
            val old = Date(System.currentTimeMillis() - 20 * 60_000).toString()
            runBlocking { fixture.app.getDataStore().edit { it[lastSync] = old } }
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            fixture.waitFor("the reload") { vm.newHomeFeedData.any { it.id == 2 } }
            // Passes once the stored text differs from the back-dated value.
            fixture.waitFor("the new sync time") { runBlocking { dataStore.getLastSyncTime() } != old }
        }
        // Each resume counts toward the donation prompt, which comes when the count reaches 6.
        assertEquals(6, runBlocking { dataStore.getDonationLaunchCount() })
        assertTrue(runBlocking { dataStore.shouldShowDonationLaunchView() })
    }
}
