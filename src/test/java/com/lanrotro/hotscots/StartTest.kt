package com.lanrotro.hotscots

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.ViewModelProvider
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
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() { fixture = StandInFixture() }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun newUserSeesTheOnboardingsFirstPage() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Join Now").assertIsDisplayed()
        }
    }

    @Test
    fun returningUserGetsTheHomeScreenWithTheStandInsReviewsAndPushesTheProfile() {
        fixture.addCots(1, "Fort Bragg, NC", 4)
        fixture.standIn.execute(
            "INSERT INTO userProfiles (created_at, user_id, user_name) VALUES ('2024-01-01', 'u1', 'old_name')"
        )
        val dataStore = DataStoreViewModel(fixture.app)
        runBlocking {
            dataStore.disableOnboarding()
            dataStore.createUser("sgt_smith", "u1")
            dataStore.updateUserBranch(BranchOfService.ARMY)
            dataStore.updateLastSyncTime()
        }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: CoreDataListViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[CoreDataListViewModel::class.java] }
            // An empty feed on resume reloads it from the stand-in.
            fixture.waitFor("the feed") { vm.newHomeFeedData.any { it.reportTitle == "Cots review 1" } }
            compose.onNodeWithText("Recently Actioned").assertIsDisplayed()
            fixture.waitFor("the profile push") {
                fixture.standIn.query("SELECT user_name, branch FROM userProfiles WHERE user_id = 'u1'").first().let {
                    it["user_name"]!!.jsonPrimitive.content == "sgt_smith" && it["branch"]!!.jsonPrimitive.content == "ARMY"
                }
            }
        }
    }
}
