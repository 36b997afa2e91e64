/*
 * Draws a home-screen app widget with Glance. It shows three average ratings (hots, cots, other)
 * for the user's stored installation, plus a remote photo. provideGlance first calls
 * updateGlanceWidget. That method reads the user's location, asks the Hilt-provided repository for
 * an image id and stats, and writes them as WidgetDataModel JSON under widgetIDStateKey in each
 * widget's Glance state. It then asks for a redraw. provideContent reads that JSON back and hands
 * the parsed model to HotsCotsWidgetContent, which picks one of three layouts from the current
 * size and loads the photo through Coil. The state key is the only channel between the writing and
 * rendering sides.
 */
package com.lanrotro.widget

import com.lanrotro.hotscots.Constants
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.Image
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.components.Scaffold
import androidx.glance.appwidget.components.TitleBar
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.MainActivity
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.corehome.MilitaryBaseLocation
import com.lanrotro.hotscots.corehome.removeState
import com.lanrotro.hotscots.Data.Barracks.HotsCotsRepositoryEntryPoint
import com.lanrotro.hotscots.networkdto.InstallationViewDto
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Glance widget whose data reaches the UI only through per-instance Preferences state, never
 * through fields on this class.
 */
class MyAppWidget : GlanceAppWidget() {
    /**
     * In Responsive mode Glance composes the content once for each listed size, and LocalSize
     * reports that size. The width and height thresholds in HotsCotsWidgetContent are set to
     * separate these three sizes.
     */
    override val sizeMode = SizeMode.Responsive(
        setOf(SMALL_SQUARE, HORIZONTAL_RECTANGLE, BIG_SQUARE)
    )

    companion object {

        private val SMALL_SQUARE = DpSize(50.dp, 50.dp)
        private val HORIZONTAL_RECTANGLE = DpSize(250.dp, 100.dp)
        private val BIG_SQUARE = DpSize(250.dp, 250.dp)
        // Holds the serialized WidgetDataModel for one widget instance. If the key is absent, the
        // content renders with null data, so every rating shows 0.
        val widgetIDStateKey = stringPreferencesKey("widget_image_state")
    }


    /**
     * The refresh is started before content is provided. The state write happens in a separately
     * launched coroutine, so the first composition can still see the previous JSON. The update
     * call made after the write recomposes with the new values.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        updateGlanceWidget(context)
        provideContent {
            val prefs = currentState<Preferences>()
            // A missing key becomes an empty string, so the single isNotEmpty check covers both
            // "never written" and "written empty".
            val jsonImageState = prefs[widgetIDStateKey] ?: ""
            val widgetData = if (jsonImageState.isNotEmpty()) {
                Log.d("WidgetData", "widgetData $jsonImageState")
                val widgetDTO = WidgetDataModel.fromJson(jsonImageState)
                widgetDTO
            } else {
                null
            }
            HotsCotsWidgetContent(widgetData)
        }
    }

    suspend fun updateGlanceWidget(context: Context) {

        val manager =  GlanceAppWidgetManager(context)
        // Returns the id of every placed instance of this widget. With none placed, the loop body
        // never runs and no repository call is made.
        val widgetIds = manager.getGlanceIds(MyAppWidget::class.java)

        // The location, image id and stats are fetched inside the loop, so the repository is
        // queried once per placed instance.
        widgetIds.forEach { id ->
            val dataStoreViewModel = DataStoreViewModel(context)
            // The repository comes from the Hilt application component through an entry point,
            // because the widget is not built by Hilt and gets no constructor injection.
            val repository = EntryPointAccessors.fromApplication(
                context.applicationContext,
                HotsCotsRepositoryEntryPoint::class.java
            ).getHotsCotsRepository()
            val userInstallation = dataStoreViewModel.getUsersLocation()
            val imageData: String =
                repository.getWidgetInstallation(userInstallation)
            // Only the first stats entry is used. An empty list gives 0.0 for all three ratings
            // instead of failing.
            val installationData: List<InstallationViewDto> =
                repository.getInstallationStats(userInstallation)
            // This coroutine is not tied to the caller, so updateGlanceWidget returns before the
            // state is written. The write must finish before update is called, or the redraw would
            // read stale JSON.
            CoroutineScope(Dispatchers.IO).launch {
                updateAppWidgetState(context, id) { prefs ->

                    prefs[widgetIDStateKey] =
                        WidgetDataModel(
                            imageId = imageData,
                            cotsRating = installationData.firstOrNull()?.avgCots ?: 0.0,
                            hotsRating = installationData.firstOrNull()?.avgHots ?: 0.0,
                            otherRating = installationData.firstOrNull()?.avgOther ?: 0.0
                        ).toJson()

                }
                MyAppWidget().update(context, id)
            }
        }
    }

    /**
     * Builds the widget UI from the parsed model, which may be null. With null data the image id
     * is empty, so the URL ends in "/.jpg" and every bar shows 0. The layout is chosen by size:
     * 50x50 gives three icon rows, 250x100 gives bars beside a 120dp image, and 250x250 fails the
     * height < 200dp test and gives bars above a large image.
     */
    @Composable
    fun HotsCotsWidgetContent(data: WidgetDataModel?) {
        val context = LocalContext.current
        val dataStoreViewModel = DataStoreViewModel(context)
        val imageUrl = getImageUrl(data?.imageId ?: "")
        val scope = rememberCoroutineScope()
        // Keyed on imageUrl, so a new URL resets the bitmap to null, and the progress indicator
        // shows until the new image loads.
        var imageState by remember(imageUrl) {
            mutableStateOf<Bitmap?>(null)
        }
        // The location is read synchronously once, on first composition, and reused by later
        // recompositions for the title.
        var installationLocation =
            remember {
                mutableStateOf(
                    runBlocking {
                        dataStoreViewModel.getUsersLocation()
                    }
                )
            }
        val size = LocalSize.current
        // ---- Async Image Loading (Coil) ----
        // loads image into Glance-compatible Bitmap
        LaunchedEffect(imageUrl) {
            // Runs once per distinct URL. A failed request returns null, which leaves the progress
            // indicator on screen.
            imageState = context.getHCWidgetImage(
                imageUrl,

            )
        }
        GlanceTheme {
            // Tapping anywhere on the scaffold opens MainActivity with no extra parameters.
            val modifier = GlanceModifier.clickable(
                actionStartActivity(
                    MainActivity::class.java,
                    actionParametersOf()
                )
            )

            // The title maps the stored raw location value to a base, then strips the state from
            // its location text. Unknown values fall back to "Unknown, None".
            Scaffold(
                modifier,
                titleBar = {
                    TitleBar(
                        startIcon = ImageProvider(R.drawable.ic_stat_onesignal_default),
                        title = MilitaryBaseLocation.findBaseByRawValue(installationLocation.value)?.location?.removeState()
                            ?: "Unknown, None")
                },
                backgroundColor = GlanceTheme.colors.surface,
            ) {
                Log.d("HotsCotsWidget", "Size ${size.width}")

                Column(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.Start,
                    modifier = GlanceModifier
                        .width(size.width)
                        .fillMaxSize()
                ) {
                    // Width at or below 100dp, for example the 50x50 size, shows only compact icon
                    // rows with numeric ratings and no image.
                    if (size.width <= 100.dp) {
                        SmallWidgetRowView(R.drawable.hots_icon, "Hots", data?.hotsRating ?: 0.0)
                        SmallWidgetRowView(R.drawable.cots_icon, "Cots", data?.cotsRating ?: 0.0)
                        SmallWidgetRowView(R.drawable.other_icon, "Other", data?.otherRating ?: 0.0)
                    } else if (size.width <= 250.dp && size.height < 200.dp) {
                        // Reached for widths from about 101 to 250dp with height under 200dp, as
                        // with the 250x100 size. The bars take the weighted remaining width and
                        // the image keeps a fixed 120dp.
                        Row(
                            horizontalAlignment = Alignment.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = GlanceModifier.width(size.width).fillMaxWidth()
                        ) {
                            // LEFT side (non-scrolling)
                            Column(modifier = GlanceModifier.defaultWeight()) {
                                BarChartRow(
                                    "Hots",
                                    data?.hotsRating?.toFloat() ?: 0F,
                                    GlanceTheme.colors.primary
                                )
                                BarChartRow(
                                    "Cots",
                                    data?.cotsRating?.toFloat() ?: 0F,
                                    GlanceTheme.colors.primary
                                )
                                BarChartRow(
                                    "Other",
                                    data?.otherRating?.toFloat() ?: 0F,
                                    GlanceTheme.colors.primary
                                )
                            }
                            // RIGHT side (large rectangle)
                            val explicitImage = imageState  // new local variable (Bitmap?)

                            // imageState is a delegated property, so Kotlin cannot smart-cast it.
                            // Copying it to a local val lets the null check apply.
                            if (explicitImage != null) {
                                // FillBounds stretches the bitmap to exactly 120x120dp without
                                // keeping its aspect ratio.
                                Image(
                                    provider = ImageProvider(explicitImage), // Explicitly use the local variable
                                    contentDescription = "Image from Picsum Photos",
                                    modifier = GlanceModifier
                                        .cornerRadius(8.dp)
                                        .size(120.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                            } else {
                                // Shown while the bitmap is still loading, and also for good if
                                // the load returned null.
                                CircularProgressIndicator()
                            }
                        }

                    } else {
                        // Vertical layout: Horizontal bars as rows, image at the bottom
                        Column(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp)
                        ) {

                            // Horizontal Bars for Hots, Cots, Other (Big Square)
                            Column(modifier = GlanceModifier.padding(bottom = 8.dp)) {
                                // Large rows get the same ratings as the small and medium layouts,
                                // converted to Float, with 0 when data is missing.
                                LargeBarChartRow(
                                    label = "Hots",
                                    R.drawable.hots_icon,
                                    rating = data?.hotsRating?.toFloat() ?: 0F,
                                    baseColor = GlanceTheme.colors.primary
                                )
                                LargeBarChartRow(
                                    label = "Cots",
                                    R.drawable.cots_icon,
                                    rating = data?.cotsRating?.toFloat() ?: 0F,
                                    baseColor = GlanceTheme.colors.primary
                                )
                                LargeBarChartRow(
                                    label = "Other",
                                    R.drawable.other_icon,
                                    rating = data?.otherRating?.toFloat() ?: 0F,
                                    baseColor = GlanceTheme.colors.primary
                                )
                            }

                            // Large Image at the bottom (Big Square Rectangle)
                            if (imageState != null) {
                                // defaultWeight lets the image take whatever height the bars
                                // leave. Crop fills that box and trims the overflow instead of
                                // distorting the image.
                                Image(
                                    provider = ImageProvider(imageState!!),
                                    contentDescription = "Hots&Cots image for review",
                                    modifier = GlanceModifier
                                        .fillMaxWidth() // Fill all available width
                                        .defaultWeight() // Expand vertically
                                        .cornerRadius(8.dp),
                                    contentScale = ContentScale.Crop  //act like `scaleType = ImageView.ScaleType.CENTER_CROP`
                                )
                            } else {
                                // Use CircularProgressIndicator
                                CircularProgressIndicator(modifier = GlanceModifier.defaultWeight().padding(top = 8.dp))
                            }
                        }
                    }
                }
            }
        }
    }

    // ------------------ Image fetching helpers ------------------

    private fun getImageUrl(imageId: String): String {
        // The logged URL is built by the same expression that the return statement uses, so the
        // log shows exactly what is requested.
        Log.d(
            "HotsCotsWidget",
            "getImageUrl: ${System.getProperty(Constants.BACKEND_URL_SETTING) ?: "https://storage.example"}/storage/v1/object/public/barracksPhotos/${imageId}.jpg"
        )

        // The base comes from the BACKEND_URL_SETTING system property, with a fixed fallback, and
        // the path appends the id plus ".jpg". For example, id "abc" gives
        // "<base>/storage/v1/object/public/barracksPhotos/abc.jpg".
        return "${System.getProperty(Constants.BACKEND_URL_SETTING) ?: "https://storage.example"}/storage/v1/object/public/barracksPhotos/${imageId}.jpg"
    }

    /**
     * Load a remote image and return it as a Bitmap.
     * Uses coil to get Drawable then converts to Bitmap.
     */
    private suspend fun Context.getHCWidgetImage(
        url: String?,
        force: Boolean = false
    ): Bitmap? {
        // Build the request
        val requestBuilder =
            ImageRequest.Builder(this).data(url).size(250, 250)
                .scale(Scale.FILL)
        // Bypasses both Coil caches. The only caller in this class leaves force false, so cached
        // images are reused.
        if (force) {
            requestBuilder.memoryCachePolicy(CachePolicy.DISABLED)
            requestBuilder.diskCachePolicy(CachePolicy.DISABLED)
        }
        val request = requestBuilder.build()


        val imageLoader = Coil.imageLoader(this)
        // Suspends until Coil finishes. Any non-success result, such as a network error or a 404,
        // falls through to return null.
        val response = imageLoader.execute(request)
        if (response is SuccessResult) {
            // Convert Drawable -> Bitmap
            val drawable = response.drawable
            // A BitmapDrawable hands over its existing bitmap. Any other drawable is rasterized at
            // 250x250 pixels to match the requested size.
            val bitmap = when (drawable) {
                is BitmapDrawable -> drawable.bitmap
                else -> drawable.toBitmap(
                    250,
                    250
                ) // These values are in pixels (Int).
            }
            return bitmap
        }
        return null
    }
}
