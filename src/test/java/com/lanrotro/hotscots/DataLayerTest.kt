/*
 * Robolectric tests of the data layer. Each test gets a fresh StandInFixture, seeds rows through
 * it, runs the view model's initial load, and polls with waitFor until the results settle. The
 * tests check the loaded lists and the derived installation stats. They also check that a missing
 * tableMigrationV2 flag is stored as off, and that DevViewModelRepositoryImpl writes an Other
 * review to dev_otherFacilities.
 */
package com.lanrotro.hotscots

import com.lanrotro.hotscots.Data.Barracks.DevViewModelRepositoryImpl
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.hotscots.domain.model.FeatureFlagModel
import com.lanrotro.hotscots.domain.model.InstallationHighlightModel
import com.lanrotro.hotscots.domain.model.InstallationModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() {
        fixture = StandInFixture()
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun initialLoadFillsEveryListFromTheStandIn() {
        // Fort Bragg gets Cots ratings 4 and 2 and one Hots rating of 5. Its averages are
        // therefore (4+2)/2 = 3.0 and 5.0, and its highlight counts 3 posts.
        fixture.addCots(1, "Fort Bragg, NC", 4)
        fixture.addCots(2, "Fort Bragg, NC", 2)
        fixture.addHots(3, "Fort Bragg, NC", 5)
        fixture.addOther(4, "Fort Hood, TX", 3)
        fixture.addGuardReserve(5, "Camp Dodge, IA", 4)
        val vm = fixture.viewModel()

        vm.performInitialSupBaseLoadAndRefresh(true)

        // The home feed counts 4 posts: 2 Cots, 1 Hots and 1 Other. The guard/reserve review shows
        // only in guardReserveData.
        fixture.waitFor("the load") {
            vm.newHomeFeedData.size == 4 && vm.newCotsData.size == 2 && vm.newHotsData.size == 1 &&
                vm.newOtherData.size == 1 && vm.guardReserveData.size == 1
        }
        // These casts read the current value of each list; they throw if the view model exposes
        // some other kind of flow.
        val installations = vm.installationList as StateFlow<List<InstallationModel>>
        val highlights = vm.installationHighlightList as StateFlow<List<InstallationHighlightModel>>
        val flags = vm.featureFlags as StateFlow<List<FeatureFlagModel>>
        // The stats are awaited separately, after the lists.
        fixture.waitFor("the stats") { installations.value.isNotEmpty() && flags.value.isNotEmpty() && highlights.value.isNotEmpty() }
        val bragg = installations.value.first { it.location == "Fort Bragg, NC" }
        assertEquals(3.0, bragg.avgCotsRating!!, 0.001)
        assertEquals(5.0, bragg.avgHotsRating!!, 0.001)
        assertEquals(3, highlights.value.first { it.location == "Fort Bragg, NC" }.totalCounts)
        assertTrue(flags.value.any { it.featureName == "tableMigrationV2" })
    }

    @Test
    fun aFlagListWithoutTheMigrationFlagStoresItAsOff() {
        // The flag row is deleted and the stored flag is first set to true. The test can then pass
        // only if the load writes the flag back as false.
        fixture.standIn.execute("DELETE FROM feature_flags WHERE feature_name = 'tableMigrationV2'")
        val dataStore = DataStoreViewModel(fixture.app)
        runBlocking { dataStore.updateEnableTableMigrationV2(true) }

        fixture.viewModel().performInitialSupBaseLoadAndRefresh(true)

        // shouldEnableTableMigrationV2 suspends, so each poll runs it with runBlocking.
        fixture.waitFor("the flag stored as off") { !runBlocking { dataStore.shouldEnableTableMigrationV2() } }
    }

    @Test
    fun theDebugRepositoryPostsAnOtherFacilityReviewToTheDevelopmentTable() {
        fixture.addOther(4, "Fort Hood, TX", 3)
        val vm = fixture.viewModel()
        vm.performInitialSupBaseLoadAndRefresh(true)
        fixture.waitFor("the load") { vm.newOtherData.size == 1 }
        val client = SupabaseModule.provideSupabaseClient(fixture.app)
        val dev = DevViewModelRepositoryImpl(
            SupabaseModule.provideSupabaseDatabase(client), SupabaseModule.provideSupabaseStorage(client), fixture.app
        )

        // The single loaded Other review is posted. The call must return true, and the development
        // table must then hold a row with that review's title.
        assertTrue(runBlocking { dev.devPostOtherFacilityPost(vm.newOtherData.single()) })
        val rows = fixture.standIn.query("SELECT report_title FROM dev_otherFacilities")
        assertEquals("Other review 4", rows.single()["report_title"]!!.jsonPrimitive.content)
    }
}
