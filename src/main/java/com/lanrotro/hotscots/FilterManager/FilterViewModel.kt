/*
 * Holds Compose-observable filter state for a home feed and a QualityDfac list, and filters both
 * by location, branch and star rating, with highlight tags as well for the feed. Loading a feed
 * through getLocationCountsForData stores the full list as a baseline and builds the location
 * options with per-location counts. The UI writes its choices into the mutable states and then
 * calls shouldApplyFilter. That call either just closes the sheet when every choice is a default,
 * or marks the filter applied and rebuilds filteredHomeFeedData from the baseline. resetFilter
 * returns every choice to its default and the feed to the baseline.
 */
package com.lanrotro.hotscots.FilterManager

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.lanrotro.hotscots.CoreWelcome.NavigationItem
import com.lanrotro.hotscots.components.FilterBranchOfService
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.domain.model.QualityDfac

import javax.inject.Inject

@HiltViewModel
class FilterViewModel @Inject constructor(
    private val filterManagerRepository: FilterManagerRepository
) : ViewModel() {

    /**
     * applyHotsFilter reads and overwrites this same list, so each call filters the previous
     * result rather than a full copy.
     */
    var filteredQualityDFACData = mutableStateOf<List<QualityDfac>?>(emptyList())
    var filteredHomeFeedData = mutableStateOf<List<HomeFeedModel>?>(emptyList())
    /**
     * Unfiltered baseline that applyHomeFilter and resetFilter start from; it stays null until a
     * feed is loaded.
     */
    private var allHomeFeedData: List<HomeFeedModel>? = null

    /**
     * Always starts with an "Any" entry with count 0, followed by one entry per distinct feed
     * location.
     */
    var homeFeedLocation = mutableStateOf<List<BaseLocation>>(mutableListOf())
    var filterApplied = mutableStateOf(false)
    var showFilterSheet = mutableStateOf(false)
    /**
     * The name "Any" switches off location matching; the filters never read count.
     */
    var selectedBase = mutableStateOf(BaseLocation(name = "Any", count = 0))
    /**
     * Filters compare only the integer part, so 3.7 matches ratings equal to 3, and any value
     * below 1 switches off the rating test.
     */
    var starRating = mutableFloatStateOf(0f)
    var selectedBranch = mutableStateOf(FilterBranchOfService.Any)
    var filterHighlightTags = mutableStateOf<Set<String>>(emptySet()) // Stores selected filters

    fun getLocationCountsForData(
        homeFeedModel: List<HomeFeedModel>) {
        getLocationCountsForHomeFeed(homeFeedModel)
    }

    /**
     * Clears every choice first, so the given location becomes the only criterion; passing "Any"
     * leaves no criteria, and the sheet just closes.
     */
    fun createInstallationFilter(
        location: String
    ) {
        resetFilter()
        selectedBase.value = BaseLocation(name = location, count = 0)
        shouldApplyFilter()
    }

    /**
     * Loads the feed first so the baseline exists before the branch filter runs; navigation
     * happens only after shouldApplyFilter has set the list.
     */
    fun createHomeScrollViewFilter(
        homeFeedModel: List<HomeFeedModel>,
        branch: FilterBranchOfService,
        navController: NavController
    ) {
        getLocationCountsForData(homeFeedModel)
        selectedBranch.value = branch
        shouldApplyFilter()
        // Navigate to the homeScrollView
        navController.navigate(NavigationItem.HomeViewAll.route)
    }

    /**
     * Locations [A, B, A] count as {A=2, B=1} in first-seen order, giving the options Any(0),
     * A(2), B(1); the feed is shown unfiltered until a filter applies.
     */
    private fun getLocationCountsForHomeFeed(models: List<HomeFeedModel>) {
        filteredHomeFeedData.value = models
        allHomeFeedData = models
        val locationCounts = models.groupingBy { it.location }.eachCount()
        val baseLocations: MutableList<BaseLocation> = mutableListOf(BaseLocation(name = "Any", count = 0))
        for ((location, count) in locationCounts) {
            baseLocations.add(BaseLocation(name = location, count = count))
        }
        Log.i("getLocation", baseLocations.toString())
        homeFeedLocation.value = baseLocations
    }

    /**
     * Kept items are sorted newest reportDate first; if both the baseline and the current list are
     * null, the result stays null.
     */
    private fun applyHomeFilter() {

        val selectedTags = filterHighlightTags.value
        Log.i("applyHomeFilter", "Highlight Tags: $selectedTags")

        // This filters the full loaded feed, so each call starts from the whole list.
        filteredHomeFeedData.value = (allHomeFeedData ?: filteredHomeFeedData.value)?.filter { filterData ->
            Log.i("applyHomeFilter", "Filter Data: ${filterData.highlightTags}")
            // Items with null tags fail the tag test whenever any tag is selected.
            val filterDataHighlightTags = filterData.highlightTags ?: emptyList()

            val locationMatches = selectedBase.value.name == "Any" || filterData.location == selectedBase.value.name
            val branchMatches = selectedBranch.value == FilterBranchOfService.Any || filterData.branch == selectedBranch.value.displayName
            // overallRating must equal the truncated star value exactly; it is not treated as a
            // minimum.
            val ratingMatches = starRating.floatValue.toInt() == 0 || filterData.overallRating == starRating.floatValue.toInt()
            // Tags match when any one is shared: selected {a, b} keeps an item tagged [b].
            val highlightTagsMatches = (selectedTags.isEmpty() || filterDataHighlightTags.any { it in selectedTags })
            // Return true only if all conditions are met
            locationMatches && branchMatches && ratingMatches && highlightTagsMatches

        }?.sortedByDescending { it.reportDate }
        Log.i("applyHomeFilter", "Filtered Data: ${filteredHomeFeedData.value}")
    }



    /**
     * Unlike applyHomeFilter, it has no baseline and no tag test and checks dfacCleanliness; it
     * returns an empty list when the state holds null.
     */
    fun applyHotsFilter(): List<QualityDfac> {

        Log.i("filterManager", "star ranking ${starRating.floatValue}")

        filteredQualityDFACData.value = filteredQualityDFACData.value?.filter { filterData ->
           val locationMatches = selectedBase.value.name == "Any" || filterData.location == selectedBase.value.name
           val branchMatches = selectedBranch.value == FilterBranchOfService.Any || filterData.branch == selectedBranch.value.displayName
           val ratingMatches = starRating.floatValue.toInt() == 0 || filterData.dfacCleanliness == starRating.floatValue.toInt()

           // Return true only if all conditions are met
            locationMatches && branchMatches && ratingMatches

        }?.sortedByDescending { it.reportDate }

        Log.i("filterManager", filteredQualityDFACData.value?.size.toString())

        return filteredQualityDFACData.value ?: emptyList()
    }

    fun shouldApplyFilter() {
        if (filterApplied.value) {
            resetFilter()
        }
        Log.i("shouldApplyFilter", "shouldApplyFilter ${selectedBase.value.name} ${starRating.floatValue}")
        // Only the all-default branch skips applyHomeFilter, so it closes the sheet without
        // touching the feed.
        when {
            selectedBase.value.name == "Any"
                    && starRating.floatValue.toInt() == 0
                    && selectedBranch.value == FilterBranchOfService.Any
                    && filterHighlightTags.value.isEmpty() -> {
                showFilterSheet.value = false
            }
            else -> {
                Log.i("shouldApplyFilter", "applying filter")
                filterApplied.value = true
                showFilterSheet.value = false
                applyHomeFilter()
            }
        }
    }

    /**
     * Restores the feed only when a baseline exists, and leaves filteredQualityDFACData unchanged.
     */
    fun resetFilter() {
        filterApplied.value = false
        allHomeFeedData?.let { filteredHomeFeedData.value = it }
        selectedBase.value = BaseLocation(name = "Any", count = 0)
        starRating.floatValue = 0f
        selectedBranch.value = FilterBranchOfService.Any
        filterHighlightTags.value = emptySet()
    }
}
