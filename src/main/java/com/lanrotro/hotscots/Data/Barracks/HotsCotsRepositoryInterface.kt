/*
 * Declares the suspend data-access contract for reviews of dining facilities (Hots, typed with
 * QualityDfac models), housing (Cots, typed with QualityHousing models), other facilities and
 * Guard/Reserve posts. It also covers user profiles, feature flags, DFAC schedules, installations
 * and media files. Reads return network DTOs, while writes take domain models. RepositoryModule
 * binds this contract to CoreDataViewModelRepositoryImpl, and HotsCotsRepositoryEntryPoint exposes
 * that binding. Several calls also take a completionHandler, so callers receive a callback in
 * addition to suspending.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.DFACSchedule.DfacScheduleModel
import com.lanrotro.hotscots.DFACSchedule.ScheduleBuilderModelDTO
import com.lanrotro.hotscots.DFACSchedule.ScheduleModelDTO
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

interface HotsCotsRepositoryInterface {

    suspend fun getUserProfileData(userId: String?): List<CoreProfileModelDto>

    /**
     * Hots reviews come back as QualityDfacModelDto, so "Hots" here means dining-facility entries.
     */
    suspend fun getHotsReviewWithId(id: Int): QualityDfacModelDto

    /**
     * Cots reviews come back as QualityHousingModelDto, the same type returned by getBarracksData,
     * so "Cots" means housing entries.
     */
    suspend fun getCotsReviewWithId(id: Int): QualityHousingModelDto

    suspend fun supaGetDFACScheduleBuilder(): List<ScheduleBuilderModelDTO>

    suspend fun getRelatedContent(): List<RelatedContentViewDto>

    suspend fun getInstallationList(): List<InstallationViewDto>

    suspend fun getInstallationStats(installation: String): List<InstallationViewDto>

    suspend fun getWidgetInstallation(installation: String): String

    /**
     * Only Cots deletion also takes a nullable videoName, so a housing post can have a video
     * besides its photo album.
     */
    suspend fun deleteCotsPosts(
        id: Int,
        photoAlbum: List<String>,
        videoName: String?,
        completionHandler: () -> Unit
    )

    suspend fun getInstallationHighlightList(): List<InstallationHighlightViewDto>

    suspend fun deletePhotoAlbums(imageNames: List<String>)

    /**
     * Add and remove pairs exist for Hots and Cots helpful marks. Other and Guard/Reserve posts
     * have only a send variant in this contract.
     */
    suspend fun sendHelpfulHotsPost(postId: Int, count: Int, completionHandler: () -> Unit)

    suspend fun removeHelpfulHotsPost(postId: Int, count: Int, completionHandler: () -> Unit)

    suspend fun getUsersID(): String

    /**
     * The HotsCotsType argument tells which post kind the helpfulID list refers to. A type decoded
     * from an unknown label arrives as OTHER through fromDisplayName.
     */
    suspend fun updateUserHelpfulPosts(userId: String, helpfulID: List<Int>, type: HotsCotsType)


    suspend fun reportOtherPost(id: Int, report: Int)


    suspend fun deleteOtherPosts(
        id: Int,
        photoAlbum: List<String>,
        completionHandler: () -> Unit
    )

    suspend fun supaGetDFACSchedules(): List<ScheduleModelDTO>


    suspend fun deleteHotsPosts(
        id: Int,
        photoAlbum: List<String>,
        completionHandler: () -> Unit
    )

    /**
     * Returns the built CoreProfileModel, whereas addNewUserProfile takes an already finished
     * profile.
     */
    suspend fun createUserProfileDataModel(
        branch: String,
        rank: String,
        connection: String,
        userId: String,
        userName: String
    ): CoreProfileModel

    suspend fun checkUserName(name: String, authId: String): Boolean
    suspend fun uploadVideo(videoName: String, videoFile: ByteArray)

    suspend fun deleteUserName(name: String): Boolean

    suspend fun getReserveGuardData(): List<GuardReservedto>

    suspend fun sendHelpfulOtherPost(postId: Int, count: Int, completionHandler: () -> Unit)

    suspend fun sendHelpfulGuardReservePost(postId: Int, count: Int, completionHandler: () -> Unit)

    suspend fun sendHelpfulCotsPost(postId: Int, count: Int, completionHandler: () -> Unit)

    suspend fun removeHelpfulCotsPost(postId: Int, count: Int, completionHandler: () -> Unit)


    suspend fun deleteGuardReservePosts(
        id: Int,
        photoAlbum: List<String>,
        completionHandler: () -> Unit
    )

    /**
     * The handler receives an Exception?, making this the only callback in the contract that
     * carries an error value.
     */
    suspend fun supaPostDFACScheduleData(
        dfacSchedule: DfacScheduleModel,
        completionHandler: (Exception?) -> Unit
    )

    suspend fun updateFeatureFlagSeenCount(flag: FeatureFlagModel)

    suspend fun deleteVideo(videoName: String)

    /**
     * nextPage is nullable, so callers can request the feed without naming a page.
     */
    suspend fun getHomeFeed(nextPage: Int?): List<HomeFeedDto>

    suspend fun getFeatureFlags(): List<FeatureFlagDto>

    suspend fun getBarracksData(): List<QualityHousingModelDto>

    suspend fun getDFACData(): List<QualityDfacModelDto>

    suspend fun getOtherDataFacility(): List<OtherDataModelDto>

    /**
     * The post* writes take the image bytes together with the model and report a Boolean. Deletes
     * instead signal completion through completionHandler.
     */
    suspend fun postDFACData(dfac: QualityDfac, imageFile: ByteArray): Boolean

    suspend fun postBarracksData(barrack: QualityHousing, imageFile: ByteArray): Boolean

    suspend fun postOtherFacilityPost(
        otherFacility: OtherDataModel, imageFile: ByteArray,
    ): Boolean

    suspend fun postGuardReserveData(postData: GuardReserveModel, imageFile: ByteArray): Boolean

    /**
     * isDfacSchedule lets the same upload call serve DFAC schedule images as well as post photos.
     */
    suspend fun uploadPhoto(
        imageName: String,
        isDfacSchedule: Boolean,
        imageFile: ByteArray,
        completionHandler: () -> Unit
    )

    suspend fun updateUserProfileInfo(profileInfo: CoreProfileModel)

    /**
     * The result is nullable, so callers must handle the case where no profile exists for authId.
     */
    suspend fun isExistingUser(authId: String): CoreProfileModel?

    suspend fun addNewUserProfile(profile: CoreProfileModel)

    suspend fun reportDFACPost(id: Int, report: Int)

    suspend fun reportBarracksPost(id: Int, report: Int)

    /**
     * The matching profiles are delivered through completionHandler, not through a return value.
     */
    suspend fun updatedUserProfileUserID(
        userName: String,
        completionHandler: (List<CoreProfileModelDto>) -> Unit
    )


}
