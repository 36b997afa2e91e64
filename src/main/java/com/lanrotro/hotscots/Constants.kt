package com.lanrotro.hotscots

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking

/**
 * Constants Class
 *
 * This singleton class holds all the constant URLs and table names used throughout the application,
 * including Supabase client, storage URLs, and table names for barracks, DFAC, reserve guard,
 * other facilities, schedules, profiles, feature flags, news feed, and deep link URLs.
 * The class is designed to be injected as a singleton, so only one instance is
 * created and shared across the application.
 *
 * @param context The application context used to initialize the Constants class.
 */

@Singleton
class Constants @Inject constructor(private val context: Context)  {



    // Reads the table migration flag, blocking until the data store answers
    private val migrationTableEnabled: () -> Boolean = {
        runBlocking {
            // Each call builds a new DataStoreViewModel and blocks the calling thread until the
            // flag is read.
            DataStoreViewModel(context).shouldEnableTableMigrationV2()
        }
    }
    // Supabase Client URL; the BACKEND_URL_SETTING system property points it, and every URL built
    // on it below, at another server.
    val supaBaseClientURL = System.getProperty(BACKEND_URL_SETTING) ?: "https://app-backend.example"
    val supaBaseStorageURL = "$supaBaseClientURL/storage/v1"
    // Primary Tables
    // Legacy table names are used until the table migration flag is enabled
    val supaBaseBarracksTable = if (migrationTableEnabled()) "cots_barracks_reviews" else "barracksReportTable"
    val supaBaseDFACTable = if (migrationTableEnabled()) "hots_dfac_reviews" else "dfacReportTable"
    val supaBaseReserveGuardTable = if (migrationTableEnabled()) "guard_reserve_reviews" else "GuardReserveTable"
    val supaBaseOtherFacility = if (migrationTableEnabled()) "other_facilities_reviews" else "otherFacilities"
    val supaBaseSchedule = "dfac_schedule"
    val supaBaseProfileTable = "userProfiles"
    val supaBaseFeatureFlagTable = "feature_flags"
    val supaBaseNewsFeed = "news_feed"

    //USED FOR DEEP LINKING
    val supaBaseCotsDeepLinkURL = "hotscots://cots/"
    val supaBaseHotsDeepLinkURL = "hotscots://hots/"
    /**
     * The trailing slash lets an object name be appended directly, e.g. "a.jpg" gives
     * ".../barracksPhotos/a.jpg".
     */
    val supaBasePhotoURL = "$supaBaseClientURL/storage/v1/object/public/barracksPhotos/"
    val supaBaseDFACScheduleURL = "$supaBaseClientURL/storage/v1/object/public/dfac_schedules/"

    // Development table and storage buckets
    val devSupaBaseOtherFacility = "dev_otherFacilities"
    val supaBaseScheduleStorage = "dfac_schedules"
    /**
     * Bucket names must match the last path segment of the public URLs above.
     */
    val supaBaseStorage = "barracksPhotos"
    val supaBaseVideoStorage = "hotscotsvideos"

    // V2 database tables and views
    val supaBaseBarracksTableV2 = "cots_barracks_reviews"
    val supaBaseDFACTableV2 = "hots_dfac_reviews"
    val supaBaseReserveGuardTableV2 = "guard_reserve_reviews"
    val supaBaseOtherFacilityV2 = "other_facilities_reviews"
    val supaBaseInstallationView = "stats_by_installation_v2"
    val supaBaseInstallationHighlightView = "installations_highlight_view"
    val supaBaseRelatedContentView = "combined_hots_cots_view"
    val supaBaseHomeFeed = "mainviewfeed"
    val supaBaseScheduleBuilder =  "dfac_schedule_view"

    companion object {
        /** The system property that points the app at another Supabase server, such as a local one. */
        const val BACKEND_URL_SETTING = "hotscots.backend.url"
    }
}
