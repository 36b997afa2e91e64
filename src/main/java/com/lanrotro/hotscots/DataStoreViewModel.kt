/*
 * Keeps the app's local settings and per-user state in the Preferences DataStore returned by
 * context.getDataStore(). That state covers onboarding and prompt flags, notification choices, the
 * user profile and sets of post ids marked helpful, reported or seen. Each getter reads the first
 * Preferences snapshot and falls back to a per-key default when the key is absent. Each setter
 * writes inside an edit transaction, and enums are stored by their name strings. The helpful-post
 * toggles read and write inside one edit, while the reported-post, donation-count and
 * pinned-installation updates read first and then edit in a separate step.
 */
package com.lanrotro.hotscots

import android.content.Context
import android.util.Log

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.updateAll

import com.lanrotro.hotscots.CoreProfile.MilitaryConnection
import com.lanrotro.hotscots.CoreProfile.RankType
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.corehome.MilitaryBaseLocation
import com.lanrotro.hotscots.corehome.NotificationType
import com.lanrotro.widget.MyAppWidget

import java.util.Date

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Holds no cached values, so every call goes back to the DataStore. Results reflect whatever the
 * last completed edit wrote.
 */
class DataStoreViewModel(
    private val context: Context
) {

    // DataStore keys
    val welcomeScreenKey = booleanPreferencesKey("welcomeScreen") // For welcome screen
    private val giveAwayKey = booleanPreferencesKey("giveAwayKey")

    private val userProfileCreatedKey = booleanPreferencesKey("userProfileCreatedKey")
    private val updateUserProfileBackEndKey =
        booleanPreferencesKey("updateUserProfileBackEndKey")

    private val userHasValidTokenKey =
        booleanPreferencesKey("userHasValidTokenKey")

    private val showHomeHubKey = booleanPreferencesKey("showHomeHubKey")
    private val guardReserveModeKey = booleanPreferencesKey("guardReserveModeKey")
    val shouldShowDonationLaunchViewKey =
        booleanPreferencesKey("shouldShowDonationLaunchViewKey")
    val hasSeenNotificationViewKey = booleanPreferencesKey("hasSeenNotificationViewKey")

    /**
     * Read with a default of true, so the what's-new screen shows until updateWhatsNew stores
     * false.
     */
    private val whatsNewKey144 = booleanPreferencesKey("whatsNewKey144")
    private val enabledTableMigrationV2Key = booleanPreferencesKey("enabledTableMigrationV2Key")

    // Notifications
    private val hotsNotificationKey = booleanPreferencesKey("hotsNotificationKey")
    private val cotsNotificationKey = booleanPreferencesKey("cotsNotificationKey")
    private val otherNotificationKey = booleanPreferencesKey("otherNotificationKey")

    // Donation launch count
    val donationLaunchCountKey = intPreferencesKey("donationLaunchCountKey")
    private val notificationLocationKey = stringPreferencesKey("notificationLocationKey")
    private val notificationTypeKey = stringPreferencesKey("notificationTypeKey")
    private val hasConfiguredNotificationsKey = booleanPreferencesKey("hasConfiguredNotificationsKey")

    // User profile keys
    val pinnedInstallation = stringPreferencesKey("pinnedInstallationKey")
    private val userProfileNameKey = stringPreferencesKey("profileName")
    val userProfileIDKey = stringPreferencesKey("profileID")

    // Helpful hots
    val helpfulHotsKey = stringSetPreferencesKey("helpfulHotsKey")
    val helpfulCotsKey = stringSetPreferencesKey("helpfulCotsKey")
    val helpfulOtherFacilityKey = stringSetPreferencesKey("helpfulOtherFacilityKey")
    val helpfulGuardReserveKey = stringSetPreferencesKey("helpfulGuardReserveKey")
    val reportedPostsKey = stringSetPreferencesKey("reportedPostsKey")
    /**
     * Entries carry a two-character type prefix such as "h:" so that ids from different post types
     * can share one set.
     */
    private val hasSeenActionedPostKey = stringSetPreferencesKey("hasSeenActionedPostKey")

    private val userBranchKey = stringPreferencesKey("userBranchKey")
    private val userLocationKey = stringPreferencesKey("userLocationKey")
    private val userRankKey = stringPreferencesKey("userRankKey")
    private val userMilitaryConnectionKey = stringPreferencesKey("userMilitaryConnectionKey")

    /**
     * Holds Date().toString() text, not a timestamp number, so callers get a display string and
     * not something to compare.
     */
    private val lastSyncTimeKey = stringPreferencesKey("lastSyncTimeKey")
    val logTag = "dataStore"

    // Getters
    suspend fun getLastSyncTime(): String? {
        // Null both when no sync was ever recorded and when the data flow ends without emitting.
        return context.getDataStore().data.firstOrNull()?.get(lastSyncTimeKey)
    }

    /**
     * Missing key or no snapshot yields false, which means the notification view has not been
     * seen.
     */
    suspend fun getHasSeenNotificationView(): Boolean {
        return context.getDataStore().data.firstOrNull()?.get(hasSeenNotificationViewKey)
            ?: false
    }

    /**
     * Defaults to false, so the migration stays off until updateEnableTableMigrationV2(true) runs.
     */
    suspend fun shouldEnableTableMigrationV2(): Boolean {
        return context.getDataStore().data.firstOrNull()?.get(enabledTableMigrationV2Key)
            ?: false
    }

    /**
     * With no stored branch this returns ARMY's enum name, matching what updateUserBranch
     * stores.
     */
    suspend fun getUsersBranch(): String {
        return context.getDataStore().data.firstOrNull()?.get(userBranchKey)
            ?: BranchOfService.ARMY.name
    }

    /**
     * Falls back to the literal "NONE" when updateUserRank has never run.
     */
    suspend fun getUsersRank(): String {
        return context.getDataStore().data.firstOrNull()?.get(userRankKey) ?: "NONE"
    }

    /**
     * Falls back to "OTHER", the same form as the location strings stored by updateUsersLocation.
     */
    suspend fun getUsersLocation(): String {
        return context.getDataStore().data.firstOrNull()?.get(userLocationKey) ?: "OTHER"
    }

    suspend fun getUsersMilitaryConnection(): String {
        return context.getDataStore().data.firstOrNull()?.get(userMilitaryConnectionKey)
            ?: "NONE"
    }

    /**
     * Turned on by updateDonationLaunchCount at the sixth launch and turned off by
     * hasSeenDonationView or resetIsOnBoarding.
     */
    suspend fun shouldShowDonationLaunchView(): Boolean {
        return context.getDataStore().data.firstOrNull()
            ?.get(shouldShowDonationLaunchViewKey) ?: false
    }

    /**
     * Comparing with true maps both a missing key and a null snapshot to false.
     */
    suspend fun showHomeHub(): Boolean {
        return context.getDataStore().data.firstOrNull()
            ?.get(showHomeHubKey) == true
    }

    suspend fun useGuardReserveMode(): Boolean {
        return context.getDataStore().data.firstOrNull()
            ?.get(guardReserveModeKey) == true
    }

    /**
     * Returns false rather than throwing when the flow emits nothing, unlike
     * isOnBoardingCompleted.
     */
    suspend fun isOnBoardingComplete(): Boolean {
        return context.getDataStore().data.firstOrNull()
            ?.get(welcomeScreenKey) == true
    }

    suspend fun shouldShowWhatsNew(): Boolean {
        return context.getDataStore().data.firstOrNull()?.get(whatsNewKey144) ?: true
    }

    suspend fun getSeenGiveAway(): Boolean {
        return context.getDataStore().data.firstOrNull()?.get(giveAwayKey) ?: false
    }

    suspend fun getUserProfileName(): String? {
        return context.getDataStore().data.firstOrNull()?.get(userProfileNameKey)
    }

    suspend fun getUserProfileID(): String? {
        return context.getDataStore().data.firstOrNull()?.get(userProfileIDKey)
    }

    suspend fun getPinnedInstallation(): String? {
        return context.getDataStore().data.firstOrNull()?.get(pinnedInstallation)
    }

    suspend fun getHelpfulHots(): Set<String>? {
        return context.getDataStore().data.firstOrNull()?.get(helpfulHotsKey)
    }

    suspend fun getHelpfulCots(): Set<String>? {
        return context.getDataStore().data.firstOrNull()?.get(helpfulCotsKey)
    }

    suspend fun getHelpfulOtherFacility(): Set<String>? {
        return context.getDataStore().data.firstOrNull()?.get(helpfulOtherFacilityKey)
    }

    suspend fun getHelpfulGuardReserve(): Set<String>? {
        return context.getDataStore().data.firstOrNull()?.get(helpfulGuardReserveKey)
    }

    /**
     * Null until the first updateDonationLaunchCount call, and callers treat that as 0.
     */
    suspend fun getDonationLaunchCount(): Int? {
        return context.getDataStore().data.firstOrNull()?.get(donationLaunchCountKey)
    }

    suspend fun getNotificationLocation(): String? {
        return context.getDataStore().data.firstOrNull()?.get(notificationLocationKey)
    }

    /**
     * Stores the string as given, with no check against known locations.
     */
    suspend fun updateNotificationLocation(location: String) {
        context.getDataStore().edit { preferences ->
            preferences[notificationLocationKey] = location
        }
    }

    suspend fun updateNotificationType(type: NotificationType) {
        context.getDataStore().edit { preferences -> preferences[notificationTypeKey] = type.name }
    }

    /**
     * Defaults to false, so notification setup counts as not done until updateHasConfigured(true)
     * runs.
     */
    suspend fun getHasConfigured(): Boolean {
        return context.getDataStore().data.firstOrNull()?.get(hasConfiguredNotificationsKey) ?: false
    }

    suspend fun updateHasConfigured(configured: Boolean) {
        context.getDataStore().edit { preferences -> preferences[hasConfiguredNotificationsKey] = configured }
    }

    /**
     * Counts launches toward the donation prompt. For example, a stored 5 is read, 6 is written,
     * the re-read sees 6 and the show flag is set. Only the value 6 triggers the flag, so later
     * launches (7, 8, …) never set it again.
     */
    suspend fun updateDonationLaunchCount() {
        Log.i("dataStoreManager", "Updating launch count.")
        // A missing count starts from 0, so the first call stores 1.
        val currentLaunchCount = getDonationLaunchCount() ?: 0
        Log.i("dataStoreManager", "Current launch count $currentLaunchCount")
        // The read above and this edit are separate steps, and the new value is computed from the
        // earlier read.
        context.getDataStore().edit { pref -> pref[donationLaunchCountKey] = currentLaunchCount + 1 }
        // Reads the count again instead of reusing currentLaunchCount + 1, and the flag gets its
        // own edit.
        if ((getDonationLaunchCount() ?: 0) == 6) {
            context.getDataStore().edit { pref -> pref[shouldShowDonationLaunchViewKey] = true }
        }
    }

    suspend fun updateEnableTableMigrationV2(isEnabled: Boolean) {
        context.getDataStore().edit { pref ->
            pref[enabledTableMigrationV2Key] = isEnabled
        }
    }

    /**
     * Each supported type writes its own boolean key. The state given replaces the stored value
     * instead of toggling it.
     */
    suspend fun updateUserNotificationOptions(type: HotsCotsType, state: Boolean) {
        Log.i("dataStore", "updateUserNotificationOptions $type $state")
        when (type) {
            HotsCotsType.HOTS -> context.getDataStore()
                .edit { pref -> pref[hotsNotificationKey] = state }

            HotsCotsType.COTS -> context.getDataStore()
                .edit { pref -> pref[cotsNotificationKey] = state }

            HotsCotsType.OTHER -> context.getDataStore()
                .edit { pref -> pref[otherNotificationKey] = state }

            HotsCotsType.GUARDRESERVE -> throw NotImplementedError()
        }
    }

    /**
     * Uses the device's current time at the moment the call runs.
     */
    suspend fun updateLastSyncTime() {
        context.getDataStore().edit { pref -> pref[lastSyncTimeKey] = Date().toString() }
    }

    /**
     * Stores rank.name, the same form that getUsersRank returns.
     */
    suspend fun updateUserRank(rank: RankType) {
        context.getDataStore().edit { pref ->
            pref[userRankKey] = rank.name
        }
    }

    /**
     * Stores branch.name, so getUsersBranch returns the same enum name.
     */
    suspend fun updateUserBranch(branch: BranchOfService) {
        context.getDataStore().edit { pref ->
            pref[userBranchKey] = branch.name
        }
    }

    /**
     * Stores the location property string, not the enum name.
     */
    suspend fun updateUsersLocation(location: MilitaryBaseLocation) {
        Log.i("dataStoreManager", "Updating location ${location.location}")
        context.getDataStore().edit { pref ->
            pref[userLocationKey] = location.location
        }
    }

    /**
     * Refreshes the home-screen widget after stored data changes. It first updates each placed
     * instance found by id, then calls updateAll on a fresh MyAppWidget.
     */
    suspend fun updateWidgetState() {
        val glanceManager = GlanceAppWidgetManager(context)
        val widget = MyAppWidget()

        // Returns the ids of the widget instances of this class that are currently placed. With
        // none placed, the loop below does nothing.
        val glanceIds = glanceManager.getGlanceIds(widget::class.java)

        // Trigger update for each widget instance
        glanceIds.forEach { id ->
            widget.update(context, id)
        }

        val small = MyAppWidget()

        // Call the 'updateAll' method specifically on the instance
        small.updateAll(context)
    }

    /**
     * Stores the enum name, which getUsersMilitaryConnection returns or "NONE" when nothing is
     * stored.
     */
    suspend fun updateUserMilConnection(milConnection: MilitaryConnection) {
        context.getDataStore().edit { pref ->
            pref[userMilitaryConnectionKey] = milConnection.name
        }
    }

    /**
     * Records that the prompt was shown by clearing the show flag. The launch count is left as is,
     * so it has already passed 6 and the prompt does not return.
     */
    suspend fun hasSeenDonationView() {
        context.getDataStore().edit { pref ->
            pref[shouldShowDonationLaunchViewKey] = false
        }
    }

    /**
     * Sets the flag that getHasSeenNotificationView reads, and resetIsOnBoarding clears it again.
     */
    suspend fun hasSeenNotificationView() {
        context.getDataStore().edit { pref -> pref[hasSeenNotificationViewKey] = true }
    }

    /**
     * Once false, shouldShowWhatsNew stays false until the key is changed again.
     */
    suspend fun updateWhatsNew() {
        context.getDataStore().edit { pref -> pref[whatsNewKey144] = false }
    }

    /**
     * Sets the flag read by getSeenGiveAway, which otherwise defaults to false.
     */
    suspend fun hasSeenGiveAway() {
        context.getDataStore().edit { pref -> pref[giveAwayKey] = true }
    }

    /**
     * Sends the id to the toggle for the post's type. Calling it twice with the same id restores
     * the original set.
     */
    suspend fun updateHelpfulPost(type: HotsCotsType, id: Int) {
        Log.i("updateHelpFulPost", type.toString())
        when (type) {
            HotsCotsType.HOTS -> {
                Log.i("datastoremanager", "update hots local data $id")
                updateHelpfulHotsPosts(id)
            }

            HotsCotsType.COTS -> {
                Log.i("datastoremanager", "update cots local data $id")
                updateHelpfulCotsPosts(id)
            }

            HotsCotsType.OTHER -> {
                Log.i("datastoremanager", "update other local data $id")
                updateHelpfulOtherPosts(id)
            }

            HotsCotsType.GUARDRESERVE -> {
                Log.i("datastoremanager", "update other local data $id")
                updateHelpfulGuardReservePosts(id)
            }
        }
    }

    /**
     * Reads and writes the set inside one edit, so a concurrent toggle cannot overwrite this one.
     */
    private suspend fun updateHelpfulOtherPosts(id: Int) {
        Log.i("datastore", "Updating like other posts")
        context.getDataStore().edit { pref ->
            val currentHelpfulPosts = pref[helpfulOtherFacilityKey] ?: emptySet()
            Log.i("datastoremanager", "Updating like other posts $currentHelpfulPosts")
            // Toggle rule: with stored {"3","7"}, id 7 gives {"3"} and id 9 gives {"3","7","9"}.
            pref[helpfulOtherFacilityKey] =
                if (currentHelpfulPosts.contains(id.toString())) {
                    currentHelpfulPosts - id.toString()
                } else {
                    currentHelpfulPosts + id.toString()
                }
        }
    }

    /**
     * Uses the same toggle as updateHelpfulOtherPosts, applied to the guard/reserve set.
     */
    private suspend fun updateHelpfulGuardReservePosts(id: Int) {
        Log.i("datastore", "Updating like guard reserve posts")
        context.getDataStore().edit { pref ->
            val currentHelpfulPosts = pref[helpfulGuardReserveKey] ?: emptySet()
            Log.i("datastoremanager", "Updating like other posts $currentHelpfulPosts")
            pref[helpfulGuardReserveKey] =
                if (currentHelpfulPosts.contains(id.toString())) {
                    currentHelpfulPosts - id.toString()
                } else {
                    currentHelpfulPosts + id.toString()
                }
        }
    }

    /**
     * Adds a post to the seen set only, never removes it. Only resetSeenPosts empties the set.
     */
    suspend fun updateHasSeenActionedPosts(postID: String, hotsCotsType: HotsCotsType) {
        val prefix = when (hotsCotsType) {
            HotsCotsType.HOTS -> "h:"
            HotsCotsType.COTS -> "c:"
            HotsCotsType.OTHER -> "o:"
            HotsCotsType.GUARDRESERVE -> throw NotImplementedError()
        }
        // For example, postID "42" with type COTS becomes "c:42".
        val composedId = "$prefix$postID"
        context.getDataStore().edit { prefs ->
            val current = prefs[hasSeenActionedPostKey] ?: emptySet()
            // An id already in the set leaves the edit without assigning, so the set is not
            // rewritten.
            if (current.contains(composedId)) return@edit
            prefs[hasSeenActionedPostKey] = current + composedId
        }
    }

    suspend fun resetSeenPosts() {
        context.getDataStore().edit { prefs ->
            prefs[hasSeenActionedPostKey] = emptySet()
        }
    }

    /**
     * Returns ids with their prefixes removed, so "h:42" and "c:42" both become "42" and merge
     * into one entry. Returns null when nothing has been seen yet.
     */
    suspend fun getHasSeenActionedPosts(): Set<String>? {
        // Read stored composite ids like "h:<id>", "c:<id>", "o:<id>"
        return context.getDataStore().data
            .firstOrNull()
            ?.get(hasSeenActionedPostKey)
            ?.map { entry ->
                // Strip 2-char prefix (e.g., "h:")
                entry.drop(2)
            }
            ?.toSet()
    }

    /**
     * Returns true when the id was already reported. Otherwise it adds the id and returns false,
     * so callers can tell a first report from a repeat.
     */
    suspend fun updateReportedPosts(id: Int): Boolean {
        val currentReportedPosts = context.getDataStore()
            .data
            .firstOrNull()
            ?.get(reportedPostsKey)
        // A null set means nothing has been reported yet, which falls through to adding the id.
        if (currentReportedPosts != null && currentReportedPosts.contains(id.toString())) {
            Log.d("dataStore", "User already reported")
            return true
        }
        Log.d("dataStore", "User has not reported")
        // The new set is built from the earlier read, not inside the edit below.
        val updatedReportedPosts = (currentReportedPosts ?: emptySet()) + id.toString()
        context.getDataStore().edit { prefs ->
            prefs[reportedPostsKey] = updatedReportedPosts
        }
        return false
    }

    /**
     * Same toggle as the other helpful sets, but it also logs the resulting set after the edit
     * finishes.
     */
    private suspend fun updateHelpfulHotsPosts(id: Int) {
        // Assigned inside the edit lambda so the log line after the edit can show the result.
        var updatedHelpfulPosts: Set<String> = setOf()
        context.getDataStore().edit { pref ->
            val currentHelpfulPosts = pref[helpfulHotsKey]
            Log.d(logTag, "current liked posts $currentHelpfulPosts")
            updatedHelpfulPosts =
                if (currentHelpfulPosts?.contains(id.toString()) == true) {
                    currentHelpfulPosts - id.toString()
                } else {
                    (currentHelpfulPosts ?: setOf()) + id.toString()
                }
            pref[helpfulHotsKey] = updatedHelpfulPosts
        }
        Log.d(logTag, "current liked posts $updatedHelpfulPosts")
    }

    /**
     * The set is read and toggled inside the one edit, so two quick toggles do not overwrite each
     * other.
     */
    private suspend fun updateHelpfulCotsPosts(id: Int) {
        context.getDataStore().edit { pref ->
            val currentHelpfulPosts = pref[helpfulCotsKey]
            pref[helpfulCotsKey] =
                if (currentHelpfulPosts?.contains(id.toString()) == true) {
                    currentHelpfulPosts - id.toString()
                } else {
                    (currentHelpfulPosts ?: setOf()) + id.toString()
                }

        }
    }

    /**
     * Overwrites the stored flag with the given state. showHomeHub treats a missing key as false.
     */
    suspend fun updateShowHomeHub(state: Boolean) {
        Log.i("updateShowHomeHub", "homehub")
        context.getDataStore().edit { pref ->
            pref[showHomeHubKey] = state
        }
    }

    /**
     * Read by useGuardReserveMode, which returns false until this stores true.
     */
    suspend fun updateGuardReserveMode(state: Boolean) {
        context.getDataStore().edit { pref ->
            pref[guardReserveModeKey] = state
        }
    }

    /**
     * Works as a toggle. For example, with "A" pinned, passing "A" removes the pin, while passing
     * "B" pins "B". Passing any value when nothing is pinned stores it.
     */
    suspend fun updatePinnedInstallation(installation: String) {
        val currentInstallation = getPinnedInstallation()
        // A null current pin never equals the non-null argument, so the first call always stores.
        if (installation != currentInstallation) {
            context.getDataStore().edit { pref -> pref[pinnedInstallation] = installation }
        } else {
            context.getDataStore().edit { pref -> pref.remove(pinnedInstallation) }
        }
    }

    suspend fun updateTokenStatus(isValid: Boolean) {
        context.getDataStore().edit { pref ->
            pref[userHasValidTokenKey] = isValid
        }
    }

    /**
     * Same result as isOnBoardingComplete, except first() throws NoSuchElementException if the
     * flow ends without emitting, instead of returning false.
     */
    suspend fun isOnBoardingCompleted(): Boolean {
        return context.getDataStore().data
            .map { prefs ->
                prefs[welcomeScreenKey] ?: false
            }.first()
    }

    /**
     * Returns the user to first-run state: onboarding not done, notification view unseen and
     * donation prompt off. These are four separate edits, not one transaction.
     */
    suspend fun resetIsOnBoarding() {
        // Clears state
        context.getDataStore().edit { pref -> pref[welcomeScreenKey] = false }
        context.getDataStore().edit { pref -> pref[hasSeenNotificationViewKey] = false }
        context.getDataStore().edit { pref -> pref[shouldShowDonationLaunchViewKey] = false }
        // Restarting the count at 0 means the donation prompt fires again after six more
        // updateDonationLaunchCount calls.
        context.getDataStore().edit { pref -> pref[donationLaunchCountKey] = 0 }
    }

    /**
     * Marks the profile as created and onboarding as complete. After this, isOnBoardingComplete
     * returns true.
     */
    suspend fun disableOnboarding() {
        context.getDataStore().edit { pref -> pref[userProfileCreatedKey] = true }
        context.getDataStore().edit { pref ->
            pref[welcomeScreenKey] = true
        }
    }

    /**
     * Name and id are written in two separate edits.
     */
    suspend fun createUser(name: String, id: String) {
        context.getDataStore().edit { pref -> pref[userProfileNameKey] = name }
        context.getDataStore().edit { pref -> pref[userProfileIDKey] = id }
    }

    suspend fun updateUserName(name: String) {
        context.getDataStore().edit { pref -> pref[userProfileNameKey] = name }
    }

    /**
     * The name becomes an empty string rather than being removed, so getUserProfileName then
     * returns "" while getUserProfileID returns null.
     */
    suspend fun deleteUser() {
        context.getDataStore().edit { pref -> pref[userProfileNameKey] = "" }
        context.getDataStore().edit { pref -> pref.remove(userProfileIDKey) }
    }

    suspend fun updateUserInfoBackEnd() {
        context.getDataStore().edit { pref ->
            pref[updateUserProfileBackEndKey] = true
        }
    }
}
