/*
 * Holds shared review, installation, feature-flag and profile data for Compose screens, loading it
 * from HotsCotsRepositoryInterface and republishing it both as StateFlows and as snapshot state
 * lists. A refresh starts in performInitialSupBaseLoadAndRefresh, which may clear the lists and
 * then waits on the job from getHotsCotsData. That job launches the feed, hots, cots,
 * other-facility and guard/reserve loads, then fetches installation, highlight, related-content,
 * flag and profile data. It joins the hots and cots jobs before mapping highlights, because
 * highlight images are looked up in those two lists. It also keeps UI state (alerts, snackbar,
 * detail selections, staged photo and video bytes) and helpers for deep links, helpful posts,
 * usernames and video shrinking.
 */
package com.lanrotro.hotscots.Data.Barracks

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.CoreWelcome.NavigationItem
import com.lanrotro.hotscots.DFACSchedule.DfacScheduleModel
import com.lanrotro.hotscots.DFACSchedule.ScheduleBuilderModel
import com.lanrotro.hotscots.DFACSchedule.getScheduleBuilder
import com.lanrotro.hotscots.Data.Coremanager.FeatureFlagManager
import com.lanrotro.hotscots.Data.Coremanager.asDomainModel
import com.lanrotro.hotscots.Data.Coremanager.getOtherDataFacility
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.BranchBannerModel
import com.lanrotro.hotscots.components.FilterBranchOfService
import com.lanrotro.hotscots.corehome.MilitaryBaseLocation
import com.lanrotro.hotscots.corehome.PRIRequest
import com.lanrotro.hotscots.corehome.ShowSheetContent
import com.lanrotro.hotscots.domain.model.CoreProfileModel
import com.lanrotro.hotscots.domain.model.FeatureFlagModel
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.domain.model.InstallationHighlightModel
import com.lanrotro.hotscots.domain.model.InstallationModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing
import com.lanrotro.hotscots.domain.model.RelatedContentModel
import com.lanrotro.hotscots.networkdto.CoreProfileModelDto
import com.lanrotro.hotscots.networkdto.FeatureFlagDto
import com.lanrotro.hotscots.networkdto.HomeFeedDto
import com.lanrotro.hotscots.networkdto.InstallationHighlightViewDto
import com.lanrotro.hotscots.networkdto.InstallationViewDto
import com.lanrotro.hotscots.networkdto.RelatedContentViewDto
import com.lanrotro.widget.WidgetDataModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

@HiltViewModel
open class CoreDataListViewModel @Inject constructor(
    val hotscotsRepository: HotsCotsRepositoryInterface,
    private val context: Context
) : ViewModel() {

    /**
     * Built directly from the injected context rather than injected itself. It is the source of
     * the stored profile name and id read below and in the load functions.
     */
    val dataStoreVM = DataStoreViewModel(context)

    /**
     * Read once while the view model is constructed; runBlocking holds the constructing thread
     * until the stored name is returned. Later writes through dataStoreVM.updateUserName do not
     * change this value, so isExistingUser's fallback sees the name as it was at construction.
     */
    val profileName = runBlocking {
                            dataStoreVM.getUserProfileName()
                        }
    /**
     * Also read once at construction. getHotsCotsData and getHomeFeedData call
     * dataStoreVM.getUserProfileID() again instead of using this value, so they pick up an id
     * stored later.
     */
    val profileID = runBlocking {
                        dataStoreVM.getUserProfileID()
                        }

    /**
     * A property with a getter rather than an initializer, so it reads _isRefreshing at call time
     * even though that field is declared below it.
     */
    val isRefreshing: StateFlow<Boolean> get() = _isRefreshing.asStateFlow()
    /**
     * True only from the start of performInitialSupBaseLoadAndRefresh until hotsCotsJob has been
     * joined. Loads launched outside that job can still be running after it turns false.
     */
    private val _isRefreshing = MutableStateFlow(false)

    /**
     * Kept so later code can wait on a specific load. getHotsCotsData assigns hotsCotsJob,
     * getHotsData assigns hotsJob and getCotsData assigns cotsJob. Each new call overwrites the
     * previous reference.
     */
    private var hotsCotsJob: Job? = null
    private var hotsJob: Job? = null
    private var cotsJob: Job? = null

    /**
     * Set to true by checkForUser when the name is taken and back to false by dismissTakenAlert;
     * screens read it as usernameTakenAlert.
     */
    private val _usernameTaken = MutableStateFlow(false)

    var photoInFlight: ByteArray = byteArrayOf(0)

        /**
         * Photos staged for the next upload, appended by updatePhotoInFlightAlbum and read by
         * uploadPhotoAlbum. Clearing assigns a new list instead of calling clear(), so code must
         * read the property again rather than keep the old list.
         */
        var photoInFlightAlbum: SnapshotStateList<ByteArray> = mutableStateListOf()

        var postImageToShare: Painter? = null

        /**
         * Wrapping the bytes in Compose state lets recomposition follow the video. videoInFlight's
         * setter is the only writer, and updateVideoInFlightAlbum replaces the array through it.
         */
        private val videoInFlightState = mutableStateOf(ByteArray(0))
        var videoInFlight: ByteArray
            get() = videoInFlightState.value
            set(value) { videoInFlightState.value = value }


    /**
     * Cots results, replaced as a whole by getCotsData and emptied by clearOutData.
     */
    private val _barracksList = MutableStateFlow<List<QualityHousing>>(emptyList())
    val barracksList: Flow<List<QualityHousing>> = _barracksList

    private val _dfacList = MutableStateFlow<List<QualityDfac>>(emptyList())

    @RequiresApi(Build.VERSION_CODES.Q)
    val dfacList: Flow<List<QualityDfac>> = _dfacList

    /**
     * Feature flags, emitted by getHotsCotsData and then handed to FeatureFlagManager.
     */
    private val _featureFlagList = MutableStateFlow<List<FeatureFlagModel>>(emptyList())
    @RequiresApi(Build.VERSION_CODES.Q)
    val featureFlags: Flow<List<FeatureFlagModel>> = _featureFlagList

    private val _installationList = MutableStateFlow<List<InstallationModel>>(emptyList())
    @RequiresApi(Build.VERSION_CODES.Q)
    val installationList: Flow<List<InstallationModel>> = _installationList

        /**
         * Filled by getHotsCotsData and again by getInstallationHighlightListFromDB. Each mapped
         * item's displayImage depends on the hots and cots lists loaded at mapping time.
         */
        private val _installationHighlightStatsList = MutableStateFlow<List<InstallationHighlightModel>>(emptyList())
        @RequiresApi(Build.VERSION_CODES.Q)
        val installationHighlightList: Flow<List<InstallationHighlightModel>> =
            _installationHighlightStatsList


        /**
         * Emitted only when the repository returns at least one profile row; an empty result
         * leaves the previous value in place.
         */
        private val _userProfileData = MutableStateFlow<List<CoreProfileModel>>(emptyList())
        @RequiresApi(Build.VERSION_CODES.Q)
        val userProfileList: Flow<List<CoreProfileModel>> =
            _userProfileData

        private val _relatedContentList = MutableStateFlow<List<RelatedContentModel>>(emptyList())
        @RequiresApi(Build.VERSION_CODES.Q)
        val relatedContent: Flow<List<RelatedContentModel>> = _relatedContentList

        /**
         * Accumulates home feed pages across getHomeFeedData calls. generateBranchScrollData
         * counts branches from it, and clearOutData does not empty it.
         */
        private val _homeFeedData = MutableStateFlow< List<HomeFeedModel>>(emptyList())

    /**
     * Two layers of state: assigning a new list, as clearOutData does, notifies readers of the
     * outer state, while add and remove notify readers of the list itself. The same pattern is
     * used for the hots, cots, other, guard/reserve and schedule lists below.
     */
    private val newHomeFeedDataState = mutableStateOf(mutableStateListOf<HomeFeedModel>())

    var newHomeFeedData: SnapshotStateList<HomeFeedModel>
        get() = newHomeFeedDataState.value
        set(value) { newHomeFeedDataState.value = value }

    private val newHotsDataState = mutableStateOf(mutableStateListOf<QualityDfac>())

    var newHotsData: SnapshotStateList<QualityDfac>
        get() = newHotsDataState.value
        set(value) { newHotsDataState.value = value }

    private val newCotsDataState = mutableStateOf(mutableStateListOf<QualityHousing>())

    var newCotsData: SnapshotStateList<QualityHousing>
        get() = newCotsDataState.value
        set(value) { newCotsDataState.value = value }

    private val newOtherDataState = mutableStateOf(mutableStateListOf<OtherDataModel>())

    var newOtherData: SnapshotStateList<OtherDataModel>
        get() = newOtherDataState.value
        set(value) { newOtherDataState.value = value }

    /**
     * Other-facility data, replaced by getOtherData. get_otherFacilityDate exposes this same
     * mutable flow so outside code can emit into it.
     */
    private val _otherFacilityDate = MutableStateFlow< List<OtherDataModel>>(emptyList())
    val otherFacilityData: Flow<List<OtherDataModel>> = _otherFacilityDate


        private val _guardReserveData = MutableStateFlow< List<GuardReserveModel>>(emptyList())


        private val guardReserveDataState = mutableStateOf(mutableStateListOf<GuardReserveModel>())

        var guardReserveData: SnapshotStateList<GuardReserveModel>
            get() = guardReserveDataState.value
            set(value) { guardReserveDataState.value = value }


        /**
         * clearOutData does not reset this list. Once it is non-empty, getHotsCotsData stops
         * calling getScheduleBuilder.
         */
        private val dfacScheduleBuilderState = mutableStateOf(mutableStateListOf<ScheduleBuilderModel>())

        var dfacScheduleBuilder: SnapshotStateList<ScheduleBuilderModel>
            get() = dfacScheduleBuilderState.value
            set(value) { dfacScheduleBuilderState.value = value }

    private val dfacSchedulesState = mutableStateOf(mutableStateListOf<DfacScheduleModel>())

    var dfacSchedules: SnapshotStateList<DfacScheduleModel>
        get() = dfacSchedulesState.value
        set(value) { dfacSchedulesState.value = value }



    /**
     * Returns the backing MutableStateFlow itself, not the read-only otherFacilityData view, so
     * callers can emit new values.
     */
    fun get_otherFacilityDate(): MutableStateFlow<List<OtherDataModel>> {
        return _otherFacilityDate
    }

    /**
     * Branch banners built once by generateBranchScrollData, and only while this list is empty.
     * Neither clearOutData nor later feed pages rebuild it.
     */
    var branchScrollData = listOf<BranchBannerModel>()


    /**
     * Targets for detail screens. getReviewWithId fills qualityDfacDetails or
     * qualityHousingDetails before running its navigation callback; the other two are set by
     * callers.
     */
    var qualityHousingDetails: QualityHousing? = null

    var qualityDfacDetails: QualityDfac? = null

    var otherFacilityDetail: OtherDataModel? = null

    var guardReserveDetails: GuardReserveModel? = null

    /** The sheet the barracks detail alert leads to, and the request confirming it started. */
    val targetSheetContent: MutableState<ShowSheetContent?> = mutableStateOf(null)
    /**
     * Written through setCurrentRequest and read back by whoever observes the request.
     */
    val currentRequest: MutableState<PRIRequest.PIRRequest?> = mutableStateOf(null)

    fun setCurrentRequest(request: PRIRequest.PIRRequest) {
        currentRequest.value = request
    }


    /**
     * A read-only view over _usernameTaken; reassigning this var would detach it from checkForUser
     * and dismissTakenAlert.
     */
    var usernameTakenAlert: StateFlow<Boolean> = _usernameTaken

    private val _shouldShowSnackbar = MutableStateFlow(false)
    val shouldShowSnackbar: StateFlow<Boolean> = _shouldShowSnackbar



    /**
     * Text for the snackbar that updateUserNameOnLaunch turns on from the server's first profile
     * row.
     */
    var snackBarMessage: MutableState<String> = mutableStateOf("")

    /**
     * showAlert, alertMessage and alertTitle are written together by showAlertDialog;
     * dismissSuccessAlert turns showAlert off.
     */
    var showAlert: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Updated by showAlertDialog only when its flag argument is non-null.
     */
    var alertRunBlocking: MutableState<Boolean> = mutableStateOf(false)

    var alertMessage: MutableState<String> = mutableStateOf("")

    var alertTitle: MutableState<String> = mutableStateOf("")

    var postDetailComments: MutableState<String> = mutableStateOf("")

    var selectedInstallation: MutableState<String> = mutableStateOf("")

    /**
     * Set together with selectedInstallation by selectInstallation before it navigates.
     */
    var selectedInstallationData: InstallationModel? = null

    var selectedHighlightTags: MutableState<Set<String>> = mutableStateOf(emptySet<String>())


    var selectedUSState: MutableState<String> = mutableStateOf("")

    /**
     * Page number passed to getHomeFeed. Forced refreshes reset it to 0.
     */
    var syncPageNumber: MutableIntState = mutableIntStateOf(0)

    /**
     * Empty until the coroutine in getUsersID completes, so a read right after a refresh may still
     * see "".
     */
    var userId: String = ""

    /**
     * Launches the lookup and returns at once. performInitialSupBaseLoadAndRefresh calls it after
     * the refresh flag turns off.
     */
    fun getUsersID() {
        viewModelScope.launch {
            val userID = hotscotsRepository.getUsersID()
            userId = userID
        }
    }

    /**
     * widgetDataPlaceHolder is set by getWidgetInstallation; LiveData observers receive each new
     * WidgetDataModel.
     */
    val widgetImagePlaceholder = MutableLiveData<String>()
    val widgetDataPlaceHolder = MutableLiveData<WidgetDataModel>()

    /**
     * Loads one review by id into the matching detail field, then calls completionHandler inside
     * the coroutine. For HOTS the repository result goes through ?., so qualityDfacDetails can
     * become null and the handler still runs. OTHER and GUARDRESERVE throw NotImplementedError
     * inside the launched coroutine, and the handler is not called.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getReviewWithId(type: HotsCotsType, reviewId: Int, completionHandler: () -> Unit)  {
        viewModelScope.launch {
            Log.i("coremanager", "getting $type with id $reviewId")

            when (type) {
                HotsCotsType.HOTS -> {
                    qualityDfacDetails =
                        hotscotsRepository.getHotsReviewWithId(reviewId)?.asDomainModel()
                }

                HotsCotsType.COTS -> {
                    // The cots branch calls the handler and returns from the launch itself, so the
                    // log below runs only for the hots case.
                    qualityHousingDetails = hotscotsRepository.getCotsReviewWithId(reviewId).asDomainModel()
                    completionHandler()
                    return@launch
                }

                HotsCotsType.OTHER -> throw NotImplementedError()
                HotsCotsType.GUARDRESERVE -> throw NotImplementedError()
            }

            Log.d("coremanager", "getReviewWithId ${qualityDfacDetails?.id}")
            completionHandler()
        }
    }

    /**
     * Shows an alert with the given title and message. The flag defaults to true; passing null
     * leaves alertRunBlocking at its previous value. For example, showAlertDialog("T", "M", null)
     * after an earlier call with false keeps it false.
     */
    fun showAlertDialog(title: String, message: String, shouldRunBlockAction: Boolean? = true) {
        alertTitle.value = title
        alertMessage.value = message
        showAlert.value = true
        shouldRunBlockAction?.let{
            alertRunBlocking.value = shouldRunBlockAction
        }

    }

    /**
     * Sends the name to updatedUserProfileUserID and reacts in its callback. A null result leaves
     * the snackbar state untouched.
     */
    fun updateUserNameOnLaunch(userName: String) {
        viewModelScope.launch {
            hotscotsRepository.updatedUserProfileUserID(userName = userName, completionHandler = { data ->
                Log.i("coreManager", "updatedUserProfileUserID completed with "+data)
                if (data != null) {
                    Log.i("coreManager", "checking snackbar status")
                    // Only the first returned row is read. An empty list gives showUserMessage
                    // false and message "", and a row whose showUserMessage is null also gives
                    // false.
                    _shouldShowSnackbar.value = data.firstOrNull()?.showUserMessage ?: false
                    snackBarMessage.value = data.firstOrNull()?.userMessage ?: ""
                }


            })
        }
    }

    /**
     * The repository builds the profile model from the five fields. If it returns null, nothing is
     * sent and nothing is reported.
     */
    fun updateUserProfileInfo(branch: String, rank: String, connection: String, userId: String, userName: String) {
        viewModelScope.launch {
            val model = hotscotsRepository.createUserProfileDataModel(branch, rank, connection, userId, userName)
            Log.d("profileInfo", "profileInfo "+model)
            if (model != null) {
               hotscotsRepository.updateUserProfileInfo(profileInfo = model)
            }

        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun dismissSuccessAlert() {
        // Runs as a coroutine on viewModelScope's main dispatcher rather than writing the state
        // directly in the call.
        viewModelScope.launch {
            showAlert.value = false
        }
    }

    fun dismissTakenAlert() {
        viewModelScope.launch {
            _usernameTaken.emit(false)
        }
    }


     /**
      * Decodes the image at uri with ImageDecoder and re-encodes it as JPEG. Only
      * ImageDecoder.DecodeException is caught and turned into null; any other exception from
      * opening or decoding the source reaches the caller. The context parameter shadows the
      * constructor's context.
      */
     fun convertPhotoUriToByteArray(context: Context, uri: Uri): ByteArray? {
        return try {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            val bitmap = ImageDecoder.decodeBitmap(source)
            val stream = ByteArrayOutputStream()
            // Quality 60 of 100 is lossy, and JPEG keeps no alpha channel, so transparent pixels
            // do not survive.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)
            stream.toByteArray()
        } catch (e: ImageDecoder.DecodeException) {
            Log.e(ContentValues.TAG, "Error decoding bitmap from URI: $uri", e)
            null
        }
    }

    /**
     * Same JPEG encoding at quality 60 as convertPhotoUriToByteArray, but any exception gives
     * null.
     */
    fun convertBitmapToByteArray(bitmap: Bitmap): ByteArray? {
        return try {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)
            stream.toByteArray()
        } catch (e: Exception) {
            Log.e("TAG", "Error converting bitmap to byte array", e)
            null
        }
    }

    /**
     * Appends one encoded photo; uploadPhotoAlbum later uploads the list in this order. The logs
     * print the count and the array references, not the bytes.
     */
    fun updatePhotoInFlightAlbum(data: ByteArray) {
        Log.i("coreManager", "current photoInFlightAlbum count ${photoInFlightAlbum.count()} $photoInFlightAlbum")
        photoInFlightAlbum.add(data)
        Log.i("coreManager", "new photoInFlightAlbum count ${photoInFlightAlbum.count()} $photoInFlightAlbum")
    }

    /**
     * ByteArray plus ByteArray allocates a new array holding the old bytes followed by data, and
     * the setter stores it in Compose state. For example, 3 stored bytes plus 2 new bytes give a
     * 5-byte array.
     */
    fun updateVideoInFlightAlbum(data: ByteArray) {
        Log.i("coreManager", "current video count ${videoInFlight.count()} $videoInFlight")
        videoInFlight += data
        Log.i("coreManager", "new video count ${videoInFlight.count()} $videoInFlight")
    }

    /**
     * Full refresh entry point. With shouldClearData, it resets the page and every list, then
     * starts getHotsCotsData and suspends on its job before clearing the refresh flag. getUsersID
     * runs last.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun performInitialSupBaseLoadAndRefresh(shouldClearData: Boolean) {
        viewModelScope.launch {
            _isRefreshing.emit(true)
            if (shouldClearData) {
                syncPageNumber.value = 0
                Log.i("coreManager", "clearing out old data for sync")
                clearOutData()
            }
            getHotsCotsData()
            // Waits only for hotsCotsJob's own body. The home feed, other-facility and
            // guard/reserve loads are launched in viewModelScope, not as children of this job, so
            // they may still be running when _isRefreshing turns false.
            hotsCotsJob?.join()

            _isRefreshing.emit(false)

            getUsersID()
        }
    }

       /**
        * Assigns fresh state lists, so readers of the outer states see the change, and empties six
        * flows. It does not empty _homeFeedData, _otherFacilityDate, _guardReserveData,
        * _userProfileData or branchScrollData; the following loads overwrite or merge into those.
        * It is suspend because emit is.
        */
       private suspend fun clearOutData() {
            Log.d("coreManager", "homeFeedCount ${newHomeFeedData.size}")
                newHomeFeedData = mutableStateListOf()
                newHotsData = mutableStateListOf()
                newCotsData = mutableStateListOf()
                newOtherData = mutableStateListOf()
                guardReserveData = mutableStateListOf()

                _barracksList.emit(emptyList())
                _dfacList.emit(emptyList())
                _installationHighlightStatsList.emit(emptyList())
                _installationList.emit(emptyList())
                _relatedContentList.emit(emptyList())
                _featureFlagList.emit(emptyList())

            }

        /**
         * Starts one coroutine, stored as hotsCotsJob, that runs the whole data load. The five
         * loader calls each launch their own coroutine and return at once; then the remaining
         * repository calls run one after another in this coroutine.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        fun getHotsCotsData() {
            hotsCotsJob = viewModelScope.launch {
                Log.i("coreManager", "getHotsCotsData ")
                getHomeFeedData()
                getHotsData()
                getCotsData()
                getOtherData()
                getGuardReserveData()
                // Schedule builder data is requested only while the list is empty, so repeated
                // refreshes do not reload it.
                if (dfacScheduleBuilder.isEmpty()) {
                    getScheduleBuilder()
                }

                // These four fetches run while the hots and cots jobs proceed in parallel.
                val installationList = hotscotsRepository.getInstallationList()
                val installationHighlightList = hotscotsRepository.getInstallationHighlightList()
                val relatedContent = hotscotsRepository.getRelatedContent()
                val featureFlags = hotscotsRepository.getFeatureFlags()

                // Reads the stored profile id fresh, so an id saved after construction is used
                // here.
                val userId = dataStoreVM.getUserProfileID()
                val userProfileData = hotscotsRepository.getUserProfileData(userId = userId)
                Log.i("coreManager", "installation highlight "+installationList)

                // Highlight mapping below calls getInstallationImage, which searches newHotsData
                // and newCotsData. Joining both jobs first means those lists hold this refresh's
                // results.
                hotsJob?.join()
                cotsJob?.join()
                _installationHighlightStatsList.emit(installationHighlightList.map { it.asDomainModel() })
                _installationList.emit(installationList.map { it.asDomainModel() })
                _relatedContentList.emit(relatedContent.map { it.asDomainModel() })
                _featureFlagList.emit(featureFlags.map { it.asDomainModel() } )

                // MutableStateFlow.emit sets value before returning, so FeatureFlagManager
                // receives the flags mapped just above.
                FeatureFlagManager(context = context).updateEnableTableMigrationV2(featureFlags = _featureFlagList.value)

                if (userProfileData.isNotEmpty()) {
                    // The !! requires every returned row to be non-null; a null row throws inside
                    // this coroutine.
                    _userProfileData.emit(userProfileData.map { it!!.asDomainModel() } )
                }


                getOtherDataFacility()
            }
        }

        @RequiresApi(Build.VERSION_CODES.Q)
        private fun getHomeFeedData() {
            Log.i("coreManager", "syncing data for getHomeFee with page ${syncPageNumber.intValue}")

            viewModelScope.launch {
                val hfData = hotscotsRepository.getHomeFeed(syncPageNumber.intValue)
                val localHFModel =
                hfData.map { it.asDomainModel() }
                // Pages accumulate. Each page is appended both to the flow and to the state list,
                // so both hold the same items in the same order; a page loaded again replaces its
                // posts, so none shows twice.
                val reloaded = { old: HomeFeedModel -> localHFModel.any { it.id == old.id && it.source == old.source } }
                // Example: with stored posts [A, B] and a new page [B', C], where B' has B's id
                // and source, the flow becomes [A, B', C]. The reloaded post moves to the end with
                // its new data.
                _homeFeedData.emit(_homeFeedData.value.filterNot(reloaded) + localHFModel)
                newHomeFeedData.removeAll(reloaded)
                newHomeFeedData.addAll(localHFModel)

                val userId = dataStoreVM.getUserProfileID()
                val userProfileData = hotscotsRepository.getUserProfileData(userId = userId)

                updateUserNameFromServer(userProfileData)

                // Banner counts come from the feed as it stood when they were first built; later
                // pages do not recount them.
                if (branchScrollData.isEmpty()) {
                    generateBranchScrollData(_homeFeedData.value)
                }
            }
        }

    /**
     * Resolves the raw installation string to a base and falls back to "Other, Unknown" when none
     * matches. It then fills the widget model with averages from the first stats row, using 0.0
     * for any missing average. Setting LiveData.value is legal here because viewModelScope runs on
     * the main thread.
     */
    fun getWidgetInstallation(userInstallationString: String) {
        val userInstallation = MilitaryBaseLocation.findBaseByRawValue(userInstallationString)
        viewModelScope.launch {
            val data = hotscotsRepository.getWidgetInstallation(userInstallation?.location ?: "Other, Unknown")

            val userInstallationData = hotscotsRepository.getInstallationStats(userInstallation?.location ?: "Other, Unknown")
            Log.d("coreManager", "userInstallationData $userInstallationData")

                widgetDataPlaceHolder.value = WidgetDataModel(data,
                    userInstallationData.firstOrNull()?.avgHots  ?: 0.0,
                    userInstallationData.firstOrNull()?.avgCots  ?: 0.0,
                    userInstallationData.firstOrNull()?.avgOther  ?: 0.0)

        }
    }

    /**
     * Replaces the hots list in both _dfacList and newHotsData with the repository result. The job
     * is kept in hotsJob so getHotsCotsData can wait for it.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getHotsData() {
        Log.i("coreManager", "syncing data for getHotsData with page ${syncPageNumber.intValue}")

        hotsJob = viewModelScope.launch {
            // The page number is only logged here; this request takes none, and its result
            // replaces what is already loaded.
            val hotsData = hotscotsRepository.getDFACData()
            val localHotsDataModel =
                hotsData.map { it.asDomainModel() }
            _dfacList.emit(localHotsDataModel)
            newHotsData.clear()
            newHotsData.addAll(localHotsDataModel)

        }

    }

    /**
     * Replaces guard/reserve data in both stores. This job is not kept, so nothing waits for it.
     */
    private fun getGuardReserveData() {

        viewModelScope.launch {
            val reserveData = hotscotsRepository.getReserveGuardData()
            val localguardReserveDataModel =
                reserveData.map { it.asDomainModel() }
            _guardReserveData.emit(localguardReserveDataModel)
            guardReserveData.clear()
            guardReserveData.addAll(localguardReserveDataModel)

        }

    }

    /**
     * Replaces the cots list in both stores. Like getHotsData, it only logs the page number, and
     * its job is kept in cotsJob for getHotsCotsData to join.
     */
    private fun getCotsData() {
        Log.i("coreManager", "syncing data for getCotsData with page ${syncPageNumber.intValue}")

        cotsJob = viewModelScope.launch {
            val cotsData = hotscotsRepository.getBarracksData()
            val localCotsDataModel =
                cotsData.map { it.asDomainModel() }
            _barracksList.emit(localCotsDataModel)
            newCotsData.clear()
            newCotsData.addAll(localCotsDataModel)

        }
    }

    /**
     * Replaces other-facility data in both stores; nothing waits on this job.
     */
    private fun getOtherData() {
        Log.i("coreManager", "syncing data for getOtherData with page ${syncPageNumber.intValue}")

        viewModelScope.launch {
            val otherData = hotscotsRepository.getOtherDataFacility()
            val localOtherDataModel =
                otherData.map { it.asDomainModel() }
            _otherFacilityDate.emit(localOtherDataModel)
            newOtherData.clear()
            newOtherData.addAll(localOtherDataModel)

        }
    }

     /**
      * Copies the server's username into the data store when it differs from the stored one. It
      * returns early when the list is empty, the first row is null, or its userName is null. For
      * example, stored "alpha" and server "beta" writes "beta", while matching names write
      * nothing.
      */
     private fun updateUserNameFromServer(profileInfo: List<CoreProfileModelDto?>) {

        // Early exit if no profile is found
        profileInfo.firstOrNull()?.asDomainModel()?.userName ?: run {
            Log.d("coreManager", "No profile found, exiting early.")
            return
        }

        // runBlocking holds the calling thread, here the home feed coroutine's, until the read and
        // any write finish. The profileName property is not updated.
        runBlocking {
            val currentUserName = dataStoreVM.getUserProfileName()
            val newUserName = profileInfo.first()?.asDomainModel()?.userName
            if (currentUserName != newUserName) {
                newUserName?.let {
                    Log.d("coreManager", "Updating username with username from BE $it")
                    dataStoreVM.updateUserName(it)
                }
            } else {
                Log.d("coreManager", "Username hasn't changed.")
            }
        }
    }

    /**
     * Appends six banners in a fixed order: Air Force, Army, Coast Guard, Navy, Space Force,
     * Marines. Each count is the number of feed items whose branch string equals that service's
     * displayName exactly. For example, a feed with three Army posts and one Navy post gives
     * counts 0, 3, 0, 1, 0, 0. Calling it on a non-empty list would append a second set, which is
     * why getHomeFeedData checks for emptiness first.
     */
    private fun generateBranchScrollData(homeFeedData: List<HomeFeedModel>) {

        val airforceCount = homeFeedData.count {it.branch == BranchOfService.AIR_FORCE.displayName}
        branchScrollData += BranchBannerModel(
            branch = FilterBranchOfService.AIRFORCE,
            reviewCount = airforceCount,
            logo = R.drawable.af_logo
        )

        val armyCount = homeFeedData.count {it.branch ==  BranchOfService.ARMY.displayName}
        branchScrollData += BranchBannerModel(
            branch = FilterBranchOfService.ARMY,
            reviewCount = armyCount,
            logo = R.drawable.army_logo
        )

        val coastGuardCount = homeFeedData.count {it.branch ==  BranchOfService.COAST_GUARD.displayName}
        branchScrollData += BranchBannerModel(
            branch = FilterBranchOfService.COASTGUARD,
            reviewCount = coastGuardCount,
            logo = R.drawable.coastguard_logo
        )

        val navyCount = homeFeedData.count {it.branch ==  BranchOfService.NAVY.displayName}
        branchScrollData += BranchBannerModel(
            branch = FilterBranchOfService.NAVY,
            reviewCount = navyCount,
            logo = R.drawable.navy_logo
        )

        val spaceForceCount = homeFeedData.count {it.branch ==  BranchOfService.SPACE_FORCE.displayName}
        branchScrollData += BranchBannerModel(
            branch = FilterBranchOfService.SPACEFORCE,
            reviewCount = spaceForceCount,
            logo = R.drawable.spaceforce_logo
        )

        val marinesCount = homeFeedData.count {it.branch ==  BranchOfService.MARINES.displayName}
        branchScrollData += BranchBannerModel(
            branch = FilterBranchOfService.MARINES,
            reviewCount = marinesCount,
            logo = R.drawable.usmc_logo
        )

    }

    /**
     * Returns the image name of the first hots entry at this location. If that entry is missing or
     * its name is null or empty, it falls back to the first cots entry, and returns "" when
     * neither has one. Both searches run over a copy made by toList(). For example, hots image ""
     * and cots image "gate.jpg" gives "gate.jpg".
     */
    fun getInstallationImage(location: String): String {
        val hotsMatch = newHotsData.toList().firstOrNull { it.location == location }
        val name =
            if (hotsMatch?.imageName.isNullOrEmpty()) {
                val cotsMatch = newCotsData.toList().firstOrNull { it.location == location }
                cotsMatch?.imageName
            }  else {
                hotsMatch?.imageName
            }

        return name ?: ""
    }


    /**
     * A null album sends nothing to the repository.
     */
    private fun deletePhotoAlbums(imageAlbum: List<String>?) {
        viewModelScope.launch {
            if (imageAlbum != null) {
                hotscotsRepository.deletePhotoAlbums(imageAlbum)
            }
        }
    }

    /**
     * Toggles postId in a copy of the user's helpful list and sends the whole list for the given
     * type. Examples: [4, 7] with post 7 sends [4]; [4, 7] with post 9 sends [4, 7, 9]; null with
     * post 9 sends [9].
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun updateUsersHelpfulPosts(userId: String, helpfulIds: List<Int>?, postId: Int, type: HotsCotsType) {
        Log.i("updateUsersHelpfulPosts","$userId, $helpfulIds, $postId, $type")
        val updatedHelpfulIds = helpfulIds?.toMutableList() ?: mutableListOf()
        viewModelScope.launch {
            if (updatedHelpfulIds.contains(postId)) {
                Log.i("updateUsersHelpfulPosts", "removing post $postId")
                // remove() drops only the first match.
                updatedHelpfulIds.remove(postId)
            } else {
                updatedHelpfulIds.add(postId)
                Log.i("updateUsersHelpfulPosts", "list to send ${updatedHelpfulIds.toList()}, $updatedHelpfulIds")
            }
            hotscotsRepository.updateUserHelpfulPosts(userId, updatedHelpfulIds.toList(), type)
        }
    }


    /**
     * Fire-and-forget: it returns before the profile is written, and the caller gets no result.
     */
    private fun createUserName(profile: CoreProfileModel) {

        viewModelScope.launch {
          hotscotsRepository.addNewUserProfile(profile = profile)
        }

    }

    /**
     * Reports a username through the callback. The repository's profile name comes first, then the
     * profileName read at construction if it is non-empty, else null.
     */
    fun isExistingUser(userId: String, isExistingUserCompletion: (String?) -> Unit) {
        viewModelScope.launch {
            val userProfile =  hotscotsRepository.isExistingUser(userId)
            userProfile?.let { isExistingUserCompletion(userProfile.userName) } ?: run {
                // If userProfile is null, check profileName and call the completion callback accordingly
                if (!profileName.isNullOrEmpty()) {
                    isExistingUserCompletion(profileName)
                } else {
                    isExistingUserCompletion(null)
                }
            }
        }
    }



    /**
     * Anything other than a literal false from checkUserName takes the taken branch and emits
     * _usernameTaken. The name is checked as given but stored trimmed.
     */
    fun checkForUser(name: String, userId: String, callback: (Boolean) -> Unit) {

        viewModelScope.launch {

            val exists = hotscotsRepository.checkUserName(name, userId)
            if (exists == false) {
                // The profile id is drawn uniformly from 0 to 1,000,000 inclusive.
                val newProfileId = (0 .. 1000000).random()
                Log.i("coreBarracks", "checkForUser Username $name not taken and adding.")
                // Date.toString() gives the JVM's default format in the device time zone, for
                // example "Mon Jan 06 14:03:00 EST 2025".
                val date = Date().toString()

                val profileModel = CoreProfileModel(id = newProfileId, createdAt = date, userId = userId, userName = name.trim(), helpfulHots = emptyList(), helpfulCots = emptyList(), userEmail =  null, branch = null, rank = null, connection = null, notificationID = null, showUserMessage = null, userMessage = null)
            createUserName(profileModel)
                // createUserName only launches the insert, so the callback reports success before
                // the profile is written.
                callback(true)
            } else {
                Log.i("coreBarracks", "checkForUser Username $name taken.")
                _usernameTaken.emit(true)
                callback(false)
            }
        }

    }

    /**
     * Only forwards the flag to the repository's seen counter.
     */
    fun hasSeenGiveAwayFeatureFlag(flag: FeatureFlagModel) {
        viewModelScope.launch {
            hotscotsRepository.updateFeatureFlagSeenCount(flag)
        }
    }

    /**
     * Uploads each staged photo under the album name at the same index, then empties the album and
     * calls completedUpload. The album is copied before launching, so the loop covers exactly the
     * photos present at the call.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun uploadPhotoAlbum(photoAlbumName: List<String>, isDfacSchedule: Boolean = false, completedUpload: () -> Unit) {
        val photos = photoInFlightAlbum.toList()
        viewModelScope.launch {
            // Uploads run one after another in list order; each upload's own completion callback
            // is empty.
            photos.forEachIndexed { index, bytes ->
                Log.i("coreBarracks", "uploading photo byte $bytes - ${bytes.size}")
                // Throws if index is outside the album: each photo is stored under its album name.
                hotscotsRepository.uploadPhoto(photoAlbumName[index], isDfacSchedule, bytes) {}
            }
            Log.i("coreBarracks", "photos uploaded and clearing list")
            // Assigning a new list leaves the album empty for the next post.
            photoInFlightAlbum = SnapshotStateList()
            if (isDfacSchedule) {
                // A schedule upload triggers a full reload without clearing data, so the new
                // schedule can be picked up.
                getHotsCotsData()
            }
            completedUpload()
        }
    }

    /**
     * Sends the staged video bytes under videoName. videoInFlight is not cleared here;
     * clearVideoAlbum does that.
     */
    fun uploadVideo(videoName: String) {
        Log.i("coreBarracks", "uploading video $videoInFlight name: $videoName")
        viewModelScope.launch {
           hotscotsRepository.uploadVideo(videoName, videoInFlight)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun handleDeepLink(data: Uri?, coreDataModel: CoreDataListViewModel, navigationController: NavController) {

        if (data != null) {

             Log.e("MainActivity", "We have data - $data")
            val pathSegments = data.pathSegments // Get all segments of the path
           Log.e("MainActivity", "path Segments - $pathSegments")

            if (pathSegments.isNotEmpty()) {

                if (data.toString()
                        .contains("/hots", ignoreCase = true)
                ) {
                    val reviewId = pathSegments.getOrNull(0)?.toIntOrNull()
                    Log.e("MainActivity", "path Segments hots reviewId- $reviewId")

                    if (reviewId != null) {
                        // Navigation happens in the completion handler, after the review has been
                        // stored in the detail field the destination reads.
                        getReviewWithId(HotsCotsType.HOTS, reviewId) {
                            navigationController.navigate(
                                NavigationItem.HotsDetails.route
                            )
                        }

                    } else {
                        Log.e("MainActivity", "Invalid ID in URI: $data")
                    }
                } else if (data.toString()
                        .contains("/cots", ignoreCase = true)
                ) {
                    val reviewId = pathSegments.getOrNull(0)?.toIntOrNull()
                    Log.e("MainActivity", "path Segments cots reviewId- $reviewId")

                    if (reviewId != null) {
                        getReviewWithId(HotsCotsType.COTS, reviewId) {
                            navigationController.navigate(
                                NavigationItem.CotsDetails.route
                            )
                        }

                    } else {
                        Log.e("MainActivity", "Invalid ID in URI: $data")
                    }
                }

        }
        }
    }


    /**
     * Re-encodes the video on Dispatchers.IO into reduced_<name> beside the input. It returns that
     * file only if the result is 45 MiB or less; otherwise, or on failure, it returns null.
     */
    suspend fun reduceVideoSize(videoFile: File): File? = withContext(Dispatchers.IO) {
        try {
            val outputPath =
                File(videoFile.parent, "reduced_${videoFile.name}").absolutePath

            // Paths are passed as separate arguments so spaces or quotes in file names stay intact
            val arguments = arrayOf(
                "-y",
                "-i", videoFile.absolutePath,
                "-b:v", "1M",
                "-maxrate", "1M",
                "-bufsize", "2M",
                outputPath
            )
            // -y overwrites an existing output without asking. A video bitrate of 1M is 1,000,000
            // bits per second, so the video stream alone fills 45 MiB (47,185,920 bytes) in about
            // 377 seconds; audio adds to that.
            val session = FFmpegKit.executeWithArguments(arguments)

            if (ReturnCode.isSuccess(session.returnCode)) {
                Log.i("coreBarracks", "Video size reduced successfully")

                val reducedFile = File(outputPath)
                // 45 * 1024 * 1024 is 47,185,920 bytes. An oversized output is returned as null
                // and its file is left on disk.
                if (reducedFile.length() <= 45 * 1024 * 1024) { // 45MB in bytes
                    reducedFile
                } else {
                    Log.e("coreBarracks", "Reduced video size is still greater than 45MB")
                    null
                }
            } else {
                Log.e("coreBarracks", "FFmpeg command failed: ${session.returnCode}")
                null
            }
        } catch (e: Exception) {
            Log.e("coreBarracks", "Error reducing video size", e)
            null
        }
    }

    /**
     * Assigns a new list rather than clearing the old one, so the previous list stays unchanged
     * for any code still holding it.
     */
    fun clearPhotoAlbum() {
        photoInFlightAlbum = mutableStateListOf()
    }

    /**
     * Discards both the staged video and the staged photos.
     */
    fun clearVideoAlbum() {
        videoInFlight = ByteArray(0)
        photoInFlightAlbum = mutableStateListOf()
        clearPhotoAlbum()
    }

    /**
     * Builds 7 random lowercase letters. Math.random() is in [0, 1), so times 26 gives 0 to 25,
     * which maps to 'a' to 'z'; for example, 0.5 gives 13 + 97 = 110, which is 'n'. That allows
     * 26^7 = 8,031,810,176 suffixes.
     */
    fun randomImageSuffix(): String {
        var result = ""

        for (i in 0..6) { // Loop 7 times to generate 7 characters
            val randomLetter = ((Math.random() * 26).toInt() + 97).toChar() // Random lowercase letter, 97 is 'a'
            result += randomLetter // Append the letter to the result string
        }
        return result
    }

    /** Reloads the installation list from the repository; the flow emits it once it is stored. */
    fun callInstallationListRepo(): Flow<List<InstallationModel>> = flow {
        // The flow is cold: nothing is fetched until it is collected, and each collection fetches
        // and stores the list again.
        val installations = hotscotsRepository.getInstallationList().map { it.asDomainModel() }
        _installationList.emit(installations)
        emit(installations)
    }

    /** Reloads the installation highlights from the repository, as a highlight chip asks. */
    fun getInstallationHighlightListFromDB(location: String) {
        // The location is only logged; the full highlight list is fetched and replaces the current
        // one. Image names come from whatever hots and cots lists are loaded at that moment.
        Log.i("coreBarracks", "refreshing highlights from $location")
        viewModelScope.launch {
            _installationHighlightStatsList.emit(hotscotsRepository.getInstallationHighlightList().map { it.asDomainModel() })
        }
    }

    /**
     * Stores the installation in both selection fields before navigating, so the HomeViewAll
     * screen reads the new choice.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun selectInstallation(installation: InstallationModel, navController: NavController) {
        Log.i("coreBarracks", "selectInstallation $installation")
        selectedInstallationData = installation
        selectedInstallation.value = installation.location
        navController.navigate(NavigationItem.HomeViewAll.route)
    }




    /**
     * Field-for-field copy, except avgCots, avgHots and avgOther become the *Rating fields of the
     * model.
     */
    private fun InstallationViewDto.asDomainModel(): InstallationModel {
        return InstallationModel(
            id = this.id,
            location = this.location,
            totalCounts = this.totalCounts,
            avgCotsRating = this.avgCots,
            avgHotsRating = this.avgHots,
            avgOtherRating = this.avgOther,
            highRating = this.highRating,
            lowRating = this.lowRating,
            totalResponses = this.totalResponses,
            totalResponded = this.totalResponded,
            responseRatePct = this.responseRatePct
        )
    }

    /**
     * The display image is looked up through getInstallationImage, and an empty name becomes null.
     * The result therefore depends on newHotsData and newCotsData being loaded when this runs.
     */
    private fun InstallationHighlightViewDto.asDomainModel(): InstallationHighlightModel {
        return InstallationHighlightModel(
            id = this.id,
            location = this.location,
            totalCounts = this.totalCounts,
            avgOverallRating = this.avgOverallRating,
            highRating = this.highRating,
            lowRating = this.lowRating,
            displayImage = getInstallationImage(this.location).ifEmpty { null }
        )
    }

    /**
     * Straight copy of the related-content row into the model.
     */
    private fun RelatedContentViewDto.asDomainModel(): RelatedContentModel {
        return RelatedContentModel(
            location = this.location,
            title = this.title,
            overallRating = this.overallRating,
            imageName = this.imageName,
            source = this.source
        )
    }

    /**
     * Straight copy of the flag row; getHotsCotsData hands the resulting list to
     * FeatureFlagManager.
     */
    private fun FeatureFlagDto.asDomainModel(): FeatureFlagModel {
        return FeatureFlagModel(
            id = this.id,
            createdDate = this.createdDate,
            isEnabled = this.isEnabled,
            featureName = this.featureName,
            usersSeen = this.usersSeen
        )
    }


    /**
     * Straight copy of one feed row. getHomeFeedData matches reloaded posts by the id and source
     * copied here.
     */
    private fun HomeFeedDto.asDomainModel(): HomeFeedModel {
        return HomeFeedModel(
            id = this.id,
            reportDate = this.reportDate,
            branch = this.branch,
            location = this.location,
            helpfulCount = this.helpfulCount,
            reportTitle = this.reportTitle,
            overallRating = this.overallRating,
            imageName = this.imageName,
            resolved = this.resolved,
            source = this.source,
            highlightTags = this.highlightTags,

        )
    }
}

/**
 * Copies the profile row into the domain model field for field. getHotsCotsData,
 * updateUserNameFromServer and the repository's isExistingUser use it.
 */
internal fun CoreProfileModelDto.asDomainModel(): CoreProfileModel {
    return CoreProfileModel(
        id = id,
        createdAt = createdAt,
        userId = userId,
        userName = userName,
        helpfulHots = helpfulHots,
        helpfulCots = helpfulCots,
        userEmail = userEmail,
        branch = branch,
        rank = rank,
        connection = connection,
        notificationID = notificationID,
        showUserMessage = showUserMessage,
        userMessage = userMessage
    )
}
