package com.lanrotro.hotscots

import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsRepositoryEntryPoint
import com.lanrotro.stubs.supabase.SupabaseStandIn
import dagger.hilt.android.EntryPointAccessors
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

/**
 * A compose rule whose effects run on the main thread, as on a device. With the default rule, a coroutine
 * launched from the composition resumes on whatever thread completes its work; resumed on the DataStore's own
 * thread, the app's runBlocking DataStore writes (likes, notification settings) would wait for that thread.
 */
@OptIn(ExperimentalTestApi::class)
fun mainThreadComposeRule() = createEmptyComposeRule(Dispatchers.Main)

/** A fresh Supabase stand-in with the app pointed at it, and the app's own view model on it. */
class StandInFixture : AutoCloseable {
    val standIn = SupabaseStandIn(Files.createTempDirectory("supabase").toFile())
    val app: Context = ApplicationProvider.getApplicationContext()

    init {
        System.setProperty(Constants.BACKEND_URL_SETTING, standIn.url)
        // A device starts the manifest's startup provider (the session store's initializer) before the app.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lanrotro.hotscots.androidx-startup")
        // The DataStore outlives each test's app: start from empty settings.
        runBlocking { app.getDataStore().edit { it.clear() } }
        // The review tables in use are the v2 ones, as the seeded tableMigrationV2 flag says.
        runBlocking { DataStoreViewModel(app).updateEnableTableMigrationV2(true) }
    }

    val repository by lazy {
        EntryPointAccessors.fromApplication(app, HotsCotsRepositoryEntryPoint::class.java).getHotsCotsRepository()
    }

    fun viewModel() = CoreDataListViewModel(repository, app)

    /** A returning user: onboarding done and synced before, with a stored profile when a name is given. */
    fun returningUser(profileName: String? = null) = runBlocking {
        DataStoreViewModel(app).run {
            disableOnboarding()
            profileName?.let { createUser(it, SupabaseStandIn.LOCAL_USER_ID) }
            updateLastSyncTime()
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Runs the main looper for a while, for work that is expected not to happen. */
    fun settle(millis: Long = 1_000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun addCots(id: Int, location: String, rating: Int, userProfileName: String = "tester") = standIn.execute(
        "INSERT INTO cots_barracks_reviews (id, report_date, report_title, location, overall_safety_rating, overall_rating, " +
            "overall_secure_rating, user_profile_name, image_name, created_user, branch, photo_album, is_housing) " +
            "VALUES (?, ?, ?, ?, 3, ?, 3, ?, ?, 'u1', 'Army', ARRAY['cots$id'], TRUE)",
        id, "Mon Jan 01 10:00:00 UTC 2024", "Cots review $id", location, rating, userProfileName, "cots$id"
    )

    fun addHots(id: Int, location: String, rating: Int) = standIn.execute(
        "INSERT INTO hots_dfac_reviews (id, report_date, location, dfac_name, breakfast_ranking, lunch_ranking, dinner_ranking, " +
            "dfac_cleanliness, dfac_choices, branch, user_profile_name, created_user, image_name, dfac_title) " +
            "VALUES (?, ?, ?, 'Main DFAC', 3, 3, 3, ?, 3, 'Navy', 'tester', 'u1', ?, ?)",
        id, "Mon Jan 01 10:00:00 UTC 2024", location, rating, "hots$id", "Hots review $id"
    )

    fun addOther(id: Int, location: String, rating: Int) = standIn.execute(
        "INSERT INTO other_facilities_reviews (id, facility_type, overall_rating, recommend_facility, location, walking_distance, " +
            "branch, user_profile_name, created_user, image_name, report_title, photo_album, first_visit, visit_again, report_date, " +
            "customer_service_rating, ease_of_access_rating, timeliness_of_service_rating) " +
            "VALUES (?, 'Gym', ?, 'Yes', ?, 'n/a', 'Army', 'tester', 'u1', ?, ?, ARRAY[], 'No', 'Yes', ?, 3, 3, 3)",
        id, rating, location, "other$id", "Other review $id", "Mon Jan 01 10:00:00 UTC 2024"
    )

    fun addGuardReserve(id: Int, location: String, rating: Int) = standIn.execute(
        "INSERT INTO guard_reserve_reviews (id, report_date, report_title, location, overall_cleanliness_rating, overall_rating, " +
            "overall_safety_rating, image_name, created_user, user_profile_name, branch, component, working_air_heat, " +
            "detail_description, armory_amenities, mold_issues, pest_issues, office_space, latrine_space, lodging, photo_album) " +
            "VALUES (?, ?, ?, ?, 3, ?, 3, ?, 'u1', 'tester', 'Army', 'National Guard', 'Yes', '', ARRAY[], 'No', 'No', 'Yes', 'Yes', 'On site', ARRAY[])",
        id, "Mon Jan 01 10:00:00 UTC 2024", "Guard review $id", location, rating, "guard$id"
    )

    override fun close() {
        // Lets the app's pending main-thread work (such as a stored-flag write) finish; the DataStore outlives the test.
        settle()
        System.clearProperty(Constants.BACKEND_URL_SETTING)
        standIn.close()
    }
}
