/*
 * Each method reads table and bucket names through the constants getter, builds one or more
 * Postgrest queries or Storage calls, and decodes the rows into network DTOs for the caller.
 * Writes either go through small private helpers shared by the post types (setHelpfulCount,
 * setReportFlag, deletePost), or hand off to action objects that receive this repository and call
 * back into it. Completion handlers run only after the awaited requests return. If a request
 * throws, the exception reaches the caller and the handler is skipped, except in
 * supaPostDFACScheduleData, which catches the exception and passes it to the handler.
 */
package com.lanrotro.hotscots.Data.Barracks

import android.content.Context
import android.util.Log
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.DFACSchedule.DfacScheduleModel
import com.lanrotro.hotscots.DFACSchedule.ScheduleBuilderModelDTO
import com.lanrotro.hotscots.DFACSchedule.ScheduleModelDTO
import com.lanrotro.hotscots.Data.Coremanager.asDto
import com.lanrotro.hotscots.domain.model.CoreProfileModel
import com.lanrotro.hotscots.domain.model.FeatureFlagModel
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing
import com.lanrotro.hotscots.networkdto.CoreProfileModelDto
import com.lanrotro.hotscots.networkdto.FeatureFlagDto
import com.lanrotro.hotscots.networkdto.GuardReservedto
import com.lanrotro.hotscots.networkdto.HomeFeedDto
import com.lanrotro.hotscots.networkdto.InstallationHighlightViewDto
import com.lanrotro.hotscots.networkdto.InstallationViewDto
import com.lanrotro.hotscots.networkdto.OtherDataModelDto
import com.lanrotro.hotscots.networkdto.QualityDfacModelDto
import com.lanrotro.hotscots.networkdto.QualityHousingModelDto
import com.lanrotro.hotscots.networkdto.RelatedContentViewDto
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.storage.Storage
import io.github.jan.supabase.storage.uploadAsFlow
import javax.inject.Inject

/**
 * The one HotsCotsRepositoryInterface: reads and writes the review tables, profiles, schedules and
 * views through Postgrest, the photos and videos through Storage. Table names come from Constants,
 * read anew on every call, so the table-migration flag takes effect at once.
 */
class CoreDataViewModelRepositoryImpl @Inject constructor(
    val postgrest: Postgrest,
    private val storage: Storage,
    private val supabase: SupabaseClient,
    val context: Context,
) : HotsCotsRepositoryInterface {

    val TAG = "coreRepository"

    /**
     * A getter, not a stored value, so each access builds a new Constants;
     * updatedUserProfileUserID reads the table name into a local so it reads it once for its two
     * queries.
     */
    private val constants get() = Constants(context)

    /**
     * A null userId is filtered as the empty string rather than dropping the filter, so a null id
     * never returns every profile.
     */
    override suspend fun getUserProfileData(userId: String?): List<CoreProfileModelDto> {
        return postgrest[constants.supaBaseProfileTable].select {
            filter { eq("user_id", userId ?: "") }
        }.decodeList()
    }

    /**
     * decodeSingle turns the result into one object, so an id with no row surfaces as an exception
     * rather than as null; getCotsReviewWithId below works the same way.
     */
    override suspend fun getHotsReviewWithId(id: Int): QualityDfacModelDto {
        return postgrest[constants.supaBaseDFACTable].select { filter { eq("id", id) } }.decodeSingle()
    }

    override suspend fun getCotsReviewWithId(id: Int): QualityHousingModelDto {
        return postgrest[constants.supaBaseBarracksTable].select { filter { eq("id", id) } }.decodeSingle()
    }

    override suspend fun supaGetDFACScheduleBuilder(): List<ScheduleBuilderModelDTO> {
        return postgrest[constants.supaBaseScheduleBuilder].select().decodeList()
    }

    override suspend fun supaGetDFACSchedules(): List<ScheduleModelDTO> {
        // Newest first: callers compare the first id to tell whether anything changed.
        return postgrest[constants.supaBaseSchedule].select { order("id", Order.DESCENDING) }.decodeList()
    }

    override suspend fun getRelatedContent(): List<RelatedContentViewDto> {
        return postgrest[constants.supaBaseRelatedContentView].select().decodeList()
    }

    override suspend fun getInstallationList(): List<InstallationViewDto> {
        return postgrest[constants.supaBaseInstallationView].select().decodeList()
    }

    /**
     * An exact match on the location column; the caller must pass the installation name exactly as
     * it is stored.
     */
    override suspend fun getInstallationStats(installation: String): List<InstallationViewDto> {
        return postgrest[constants.supaBaseInstallationView].select {
            filter { eq("location", installation) }
        }.decodeList()
    }

    /** The image of the newest review at the installation, or "" when it has none. */
    override suspend fun getWidgetInstallation(installation: String): String {
        return postgrest[constants.supaBaseHomeFeed].select {
            filter { eq("location", installation) }
            order("created_at", Order.DESCENDING)
            // Ordering by created_at descending and taking one row picks the newest review, and
            // firstOrNull with the "" fallback covers an installation that has no rows.
            limit(1)
        }.decodeList<HomeFeedDto>().firstOrNull()?.imageName ?: ""
    }

    override suspend fun getInstallationHighlightList(): List<InstallationHighlightViewDto> {
        return postgrest[constants.supaBaseInstallationHighlightView].select().decodeList()
    }

    override suspend fun getHomeFeed(nextPage: Int?): List<HomeFeedDto> {
        // A null page means the first page. Range bounds are inclusive: page 0 asks for rows 0..19
        // and page 2 for rows 40..59, so each page holds at most HOME_FEED_PAGE_SIZE rows.
        val page = (nextPage ?: 0).toLong()
        return postgrest[constants.supaBaseHomeFeed].select {
            order("created_at", Order.DESCENDING)
            range(page * HOME_FEED_PAGE_SIZE, (page + 1) * HOME_FEED_PAGE_SIZE - 1)
        }.decodeList()
    }

    override suspend fun getFeatureFlags(): List<FeatureFlagDto> {
        return postgrest[constants.supaBaseFeatureFlagTable].select().decodeList()
    }

    /**
     * The highest id comes first, as in the DFAC, other-facility and guard-reserve reads below.
     */
    override suspend fun getBarracksData(): List<QualityHousingModelDto> {
        return postgrest[constants.supaBaseBarracksTable].select { order("id", Order.DESCENDING) }.decodeList()
    }

    override suspend fun getDFACData(): List<QualityDfacModelDto> {
        return postgrest[constants.supaBaseDFACTable].select { order("id", Order.DESCENDING) }.decodeList()
    }

    override suspend fun getOtherDataFacility(): List<OtherDataModelDto> {
        return postgrest[constants.supaBaseOtherFacility].select { order("id", Order.DESCENDING) }.decodeList()
    }

    override suspend fun getReserveGuardData(): List<GuardReservedto> {
        return postgrest[constants.supaBaseReserveGuardTable].select { order("id", Order.DESCENDING) }.decodeList()
    }

    /**
     * Returns "" when nobody is signed in; updatedUserProfileUserID checks for that with
     * isNotEmpty before it writes.
     */
    override suspend fun getUsersID(): String = supabase.auth.currentUserOrNull()?.id ?: ""

    // Profiles

    override suspend fun createUserProfileDataModel(
        branch: String,
        rank: String,
        connection: String,
        userId: String,
        userName: String
    ): CoreProfileModel {
        // Nothing is written here. Server-owned fields come from the stored row if there is one,
        // and the caller's branch, rank, connection and name override them. With no stored row, id
        // falls back to 0 and createdAt to "".
        val stored = getUserProfileData(userId).firstOrNull()
        return CoreProfileModel(
            id = stored?.id ?: 0,
            createdAt = stored?.createdAt ?: "",
            userId = userId,
            userName = userName,
            helpfulHots = stored?.helpfulHots,
            helpfulCots = stored?.helpfulCots,
            userEmail = stored?.userEmail,
            branch = branch,
            rank = rank,
            connection = connection,
            notificationID = stored?.notificationID,
            showUserMessage = stored?.showUserMessage,
            userMessage = stored?.userMessage
        )
    }

    override suspend fun updateUserProfileInfo(profileInfo: CoreProfileModel) {
        // Only these four columns change, matched by user_id; helpful lists, email and messages in
        // the row stay as they are.
        postgrest[constants.supaBaseProfileTable].update({
            set("branch", profileInfo.branch)
            set("rank", profileInfo.rank)
            set("connection", profileInfo.connection)
            set("user_name", profileInfo.userName)
        }) {
            filter { eq("user_id", profileInfo.userId) }
        }
    }

    /**
     * Null when the auth id has no profile row; otherwise the first matching row as a domain
     * model.
     */
    override suspend fun isExistingUser(authId: String): CoreProfileModel? =
        getUserProfileData(authId).firstOrNull()?.asDomainModel()

    /** true when the name is taken. */
    override suspend fun checkUserName(name: String, authId: String): Boolean {
        // The name is trimmed before an exact, case-sensitive match, so " bob " is reported as
        // taken when "bob" is stored.
        return postgrest[constants.supaBaseProfileTable].select {
            filter { eq("user_name", name.trim()) }
        }.decodeList<CoreProfileModelDto>().isNotEmpty()
    }

    override suspend fun deleteUserName(name: String): Boolean {
        // Deletes every row with this exact name and returns true once the request completes; a
        // failing request throws instead.
        postgrest[constants.supaBaseProfileTable].delete { filter { eq("user_name", name) } }
        return true
    }

    override suspend fun addNewUserProfile(profile: CoreProfileModel) {
        // The action object gets this repository, so its inserts go through the same Postgrest
        // instance and table names.
        AddNewUserProfileAction(profile, this)()
    }

    /** Ties the profile of that name to the signed-in user, then hands back its rows. */
    override suspend fun updatedUserProfileUserID(
        userName: String,
        completionHandler: (List<CoreProfileModelDto>) -> Unit
    ) {
        val table = constants.supaBaseProfileTable
        val authId = getUsersID()
        // When nobody is signed in, the update is skipped, but the select below still runs and the
        // handler still gets the rows for that name.
        if (authId.isNotEmpty()) {
            postgrest[table].update({ set("user_id", authId) }) { filter { eq("user_name", userName) } }
        }
        completionHandler(postgrest[table].select { filter { eq("user_name", userName) } }.decodeList())
    }

    override suspend fun updateUserHelpfulPosts(userId: String, helpfulID: List<Int>, type: HotsCotsType) {
        // The profile row keeps helpful lists for Hots and Cots only.
        val column = when (type) {
            // The whole list replaces the stored column; it is not merged with what the row
            // already holds.
            HotsCotsType.HOTS -> "helpful_hots"
            HotsCotsType.COTS -> "helpful_cots"
            else -> {
                // Other types are logged and the method returns before any write.
                Log.i(TAG, "no helpful list for $type")
                return
            }
        }
        postgrest[constants.supaBaseProfileTable].update({ set(column, helpfulID) }) {
            filter { eq("user_id", userId) }
        }
    }

    override suspend fun updateFeatureFlagSeenCount(flag: FeatureFlagModel) {
        // The new value is computed from the caller's model, not the server's: a flag passed with
        // usersSeen 4 is written as 5.
        postgrest[constants.supaBaseFeatureFlagTable].update({ set("number_users_seen", flag.usersSeen + 1) }) {
            filter { eq("id", flag.id) }
        }
    }

    // Posts

    override suspend fun postDFACData(dfac: QualityDfac, imageFile: ByteArray): Boolean =
        PostDfacDataAction(dfac, this)()

    /**
     * Like postDFACData and postGuardReserveData, this hands the model and this repository to an
     * action object and returns that action's result.
     */
    override suspend fun postBarracksData(barrack: QualityHousing, imageFile: ByteArray): Boolean =
        PostBarracksDataAction(barrack, this)()

    override suspend fun postGuardReserveData(postData: GuardReserveModel, imageFile: ByteArray): Boolean =
        PostGuardReserveDataAction(postData, this)()

    override suspend fun postOtherFacilityPost(otherFacility: OtherDataModel, imageFile: ByteArray): Boolean {
        val dto = otherFacility.asDto()
        // Returns true once the insert completes; a failing insert throws rather than returning
        // false.
        postgrest[constants.supaBaseOtherFacility].insert(dto)
        return true
    }

    override suspend fun supaPostDFACScheduleData(
        dfacSchedule: DfacScheduleModel,
        completionHandler: (Exception?) -> Unit
    ) {
        try {
            // The action gets the handler itself, and any exception it throws is logged and passed
            // to the same handler, so callers hear of failure through the handler rather than by
            // catching.
            SupaPostDfacScheduleDataAction(dfacSchedule, this, completionHandler)()
        } catch (e: Exception) {
            Log.e(TAG, "supaPostDFACScheduleData failed", e)
            completionHandler(e)
        }
    }

    // Helpful counts and reports

    override suspend fun sendHelpfulHotsPost(postId: Int, count: Int, completionHandler: () -> Unit) =
        setHelpfulCount(constants.supaBaseDFACTable, postId, count, completionHandler)

    /**
     * Send and remove share one helper because count is the absolute value to store, not a change;
     * the caller computes it, for example 3 to 2 when it removes a helpful mark.
     */
    override suspend fun removeHelpfulHotsPost(postId: Int, count: Int, completionHandler: () -> Unit) =
        setHelpfulCount(constants.supaBaseDFACTable, postId, count, completionHandler)

    override suspend fun sendHelpfulCotsPost(postId: Int, count: Int, completionHandler: () -> Unit) =
        setHelpfulCount(constants.supaBaseBarracksTable, postId, count, completionHandler)

    override suspend fun removeHelpfulCotsPost(postId: Int, count: Int, completionHandler: () -> Unit) =
        setHelpfulCount(constants.supaBaseBarracksTable, postId, count, completionHandler)

    override suspend fun sendHelpfulOtherPost(postId: Int, count: Int, completionHandler: () -> Unit) =
        setHelpfulCount(constants.supaBaseOtherFacility, postId, count, completionHandler)

    override suspend fun sendHelpfulGuardReservePost(postId: Int, count: Int, completionHandler: () -> Unit) =
        setHelpfulCount(constants.supaBaseReserveGuardTable, postId, count, completionHandler)

    private suspend fun setHelpfulCount(table: String, postId: Int, count: Int, completionHandler: () -> Unit) {
        // The handler runs only after the update returns; if the update throws, the handler is
        // skipped.
        postgrest[table].update({ set("helpful_count", count) }) { filter { eq("id", postId) } }
        completionHandler()
    }

    override suspend fun reportDFACPost(id: Int, report: Int) = setReportFlag(constants.supaBaseDFACTable, id, report)

    override suspend fun reportBarracksPost(id: Int, report: Int) = setReportFlag(constants.supaBaseBarracksTable, id, report)

    override suspend fun reportOtherPost(id: Int, report: Int) = setReportFlag(constants.supaBaseOtherFacility, id, report)

    private suspend fun setReportFlag(table: String, id: Int, report: Int) {
        // The report value is stored exactly as passed; this code does no counting.
        postgrest[table].update({ set("report_flag", report) }) { filter { eq("id", id) } }
    }

    // Deletes

    override suspend fun deleteCotsPosts(
        id: Int,
        photoAlbum: List<String>,
        videoName: String?,
        completionHandler: () -> Unit
    ) {
        // The row goes first, then the photos, then the video if it has a non-empty name. If a
        // storage delete throws, the row is already gone and the handler does not run.
        postgrest[constants.supaBaseBarracksTable].delete { filter { eq("id", id) } }
        deletePhotoAlbums(photoAlbum)
        if (!videoName.isNullOrEmpty()) deleteVideo(videoName)
        completionHandler()
    }

    override suspend fun deleteHotsPosts(id: Int, photoAlbum: List<String>, completionHandler: () -> Unit) =
        deletePost(constants.supaBaseDFACTable, id, photoAlbum, completionHandler)

    override suspend fun deleteOtherPosts(id: Int, photoAlbum: List<String>, completionHandler: () -> Unit) =
        deletePost(constants.supaBaseOtherFacility, id, photoAlbum, completionHandler)

    override suspend fun deleteGuardReservePosts(id: Int, photoAlbum: List<String>, completionHandler: () -> Unit) =
        deletePost(constants.supaBaseReserveGuardTable, id, photoAlbum, completionHandler)

    private suspend fun deletePost(table: String, id: Int, photoAlbum: List<String>, completionHandler: () -> Unit) {
        postgrest[table].delete { filter { eq("id", id) } }
        // The same order as deleteCotsPosts, but with no video step.
        deletePhotoAlbums(photoAlbum)
        completionHandler()
    }

    // Storage: photos are stored as <name>.jpg, which is what every image URL asks for.

    override suspend fun deletePhotoAlbums(imageNames: List<String>) {
        // An empty list returns early, so no storage request is sent.
        if (imageNames.isEmpty()) return
        // Each name gets ".jpg" appended, so "abc" deletes "abc.jpg", the same path that
        // uploadPhoto writes.
        storage.from(constants.supaBaseStorage).delete(imageNames.map { "$it.jpg" })
    }

    override suspend fun uploadPhoto(
        imageName: String,
        isDfacSchedule: Boolean,
        imageFile: ByteArray,
        completionHandler: () -> Unit
    ) {
        // Schedule images go to their own bucket; every other photo goes to the shared one.
        val bucket = if (isDfacSchedule) constants.supaBaseScheduleStorage else constants.supaBaseStorage
        // upsert = true overwrites an object that already has the same name. collect suspends
        // until the upload flow ends, and the collector gets its events along with the completion
        // handler.
        storage.from(bucket).uploadAsFlow("$imageName.jpg", imageFile) { upsert = true }
            .collect(UploadPhotoCollector(completionHandler))
    }

    override suspend fun uploadVideo(videoName: String, videoFile: ByteArray) {
        // Unlike photos, the video name is used exactly as given, with no extension added;
        // deleteVideo deletes by the same name.
        storage.from(constants.supaBaseVideoStorage).uploadAsFlow(videoName, videoFile) { upsert = true }
            .collect(UploadVideoCollector)
    }

    override suspend fun deleteVideo(videoName: String) {
        storage.from(constants.supaBaseVideoStorage).delete(videoName)
    }

    private companion object {
        /**
         * The number of rows in each getHomeFeed page; it is a Long so the range arithmetic stays
         * in Long.
         */
        const val HOME_FEED_PAGE_SIZE = 20L
    }
}
