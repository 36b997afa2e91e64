/*
 * Describes each app screen as a fixed object that pairs a navigation route string with an icon
 * and a display title. The sealed parent lets code that switches over destinations cover every one
 * of them in an exhaustive when. The route constants in the companion can be used on their own
 * wherever only the string is needed. Each object passes one of those constants to the parent
 * constructor, so an object's route and its constant always hold the same string.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bed
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Fastfood
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Subclasses can be declared only in this package and module, so the set of destinations is
 * closed. The three properties are read-only and set once, when each object is constructed.
 */
sealed class NavigationItem (
    val route: String,
    val icon: ImageVector,
    val title: String
){

    /**
     * Titles and icons repeat across objects, so code that must tell destinations apart should
     * compare the objects themselves or their route, never the title.
     */
    data object InstallationList: NavigationItem(ROUTE_HOME_HUB, Icons.Filled.Home, "Home Hub")
    data object Home: NavigationItem(ROUTE_HOME, Icons.Filled.Home, "Home")
    data object ManageCots: NavigationItem(ROUTE_MANAGE_COTS, Icons.Filled.Bed, "Manage Cots")
    data object PartnersResources: NavigationItem(ROUTE_PARTNERS_RESOURCES, Icons.Filled.Fastfood, "Partners & Resources")
    data object Settings: NavigationItem(ROUTE_SETTINGS, Icons.Filled.Settings, "Settings")
    data object OptionsView: NavigationItem(ROUTE_OPTIONS_VIEW, Icons.Filled.Settings, "Options")
    data object SupportView: NavigationItem(ROUTE_SUPPORT_VIEW, Icons.Filled.Settings, "Support")
    data object SubmitDetailsText: NavigationItem(ROUTE_SUBMIT_DETAILS, Icons.Filled.TextFields, "Details")
    data object AboutView: NavigationItem(ROUTE_ABOUT_VIEW, Icons.Filled.Settings, "About")
    data object ThanksView: NavigationItem(ROUTE_THANKS_VIEW, Icons.Filled.Settings, "Thanks")
    data object Profile: NavigationItem(ROUTE_PROFILE, Icons.Filled.Person, "Profile")

    data object CotsSubmit: NavigationItem(ROUTE_COTS_SUBMIT, Icons.Filled.Bed, "Cots")
    data object CotsDetails: NavigationItem(ROUTE_COTS_DETAILS, Icons.Filled.Bed, "Cots Details")
    data object ManageHots: NavigationItem(ROUTE_MANAGE_HOTS, Icons.Filled.Fastfood, "Manage Hots")
    data object HotsSubmit: NavigationItem(ROUTE_HOTS_SUBMIT, Icons.Filled.Fastfood, "Hots")
    data object HotsDetails: NavigationItem(ROUTE_HOTS_DETAILS, Icons.Filled.Bed, "Hots Details")
    data object ManageOtherFacilities: NavigationItem(ROUTE_MANAGE_OTHER_FACILITIES, Icons.Filled.Business, "Manage Other")
    /**
     * Shares the title "Hots" with HotsSubmit and GuardSubmit, so anything built from titles shows
     * the same label for all three.
     */
    data object OtherSubmit: NavigationItem(ROUTE_OTHER_SUBMIT, Icons.Filled.Fastfood, "Hots")
    data object OtherFacilityDetails: NavigationItem(ROUTE_OTHER_FACILITY_DETAILS, Icons.Filled.Bed, "Other Details")
    data object ManageGuardReserve: NavigationItem(
        ROUTE_MANAGE_GUARD_RESERVE,
        Icons.Filled.Business,
        "Manage Guard Reserve Posts"
    )
    data object GuardSubmit: NavigationItem(ROUTE_GUARD_SUBMIT, Icons.Filled.Fastfood, "Hots")
    data object GuardReserve: NavigationItem(ROUTE_GUARD_RESERVE, Icons.Filled.Fastfood, "Guard Reserve View")
    data object DFACScheduleEntry: NavigationItem(ROUTE_DFAC_SCHEDULE_ENTRY_VIEW, Icons.Filled.Settings, "DFAC Schedule")
    data object DFACScheduleSubmit: NavigationItem(ROUTE_DFAC_SCHEDULE_SUBMIT_VIEW, Icons.Filled.Settings, "DFAC Schedule Submit")
    /**
     * Its route is a pattern containing a braced placeholder segment. To reach this screen a
     * caller substitutes a real value, so an installation name X gives the path dfacSchedule/X.
     */
    data object DFACSchedule: NavigationItem(ROUTE_DFAC_SCHEDULE_VIEW, Icons.Filled.Settings, "DFAC Schedule")

    //Management
    data object ManageUsersPosts: NavigationItem(ROUTE_MANAGE_USERS_POSTS, Icons.Filled.Fastfood, "Manage User Posts")
    /**
     * The Helpful objects below reuse titles from other screens; "Manage Cots" names both
     * ManageCots and HelpfulCots. Only the route or the object itself separates them.
     */
    data object ManageHelpfulPosts: NavigationItem(ROUTE_MANAGE_HELPFUL_POSTS, Icons.Filled.Fastfood, "Manage Helpful Posts")
    data object HelpfulCots: NavigationItem(ROUTE_HELPFUL_COTS, Icons.Filled.Fastfood, "Manage Cots")
    data object HelpfulHots: NavigationItem(ROUTE_HELPFUL_HOTS, Icons.Filled.Fastfood, "Manage Hots")
    data object HelpfulOther: NavigationItem(ROUTE_HELPFUL_OTHER, Icons.Filled.Business, "Manage Other")
    data object HelpfulGuardReserve: NavigationItem(ROUTE_HELPFUL_GUARD_RESERVE, Icons.Filled.Business, "Manage Other")

    /**
     * All four HomeView objects share the Fastfood icon, so any view that shows them side by side
     * can tell them apart only by title.
     */
    data object HomeViewAll: NavigationItem(ROUTE_HOME_VIEW_ALL, Icons.Filled.Fastfood, "All")
    data object HomeViewV2Cots: NavigationItem(ROUTE_HOME_VIEW_V2_COTS, Icons.Filled.Fastfood, "Cots")
    data object HomeViewV2Hots: NavigationItem(ROUTE_HOME_VIEW_V2_HOTS, Icons.Filled.Fastfood, "Hots")
    data object HomeViewV2Other: NavigationItem(ROUTE_HOME_VIEW_V2_OTHER, Icons.Filled.Fastfood, "Other")

    /**
     * Because these are const vals, the compiler inlines their values into the object declarations
     * above. The objects therefore get the right strings even though the companion is declared
     * after them.
     */
    companion object {
        // Every route string in this companion is distinct, so each string maps to a single
        // destination. A new route must not reuse an existing value.
        const val ROUTE_HOME_HUB = "homeHub"
        const val ROUTE_HOME = "home"
        const val ROUTE_COTS_SUBMIT = "cots"
        const val ROUTE_COTS_DETAILS = "cotsDetails"
        const val ROUTE_SETTINGS = "settings"
        const val ROUTE_OPTIONS_VIEW = "optionsView"
        const val ROUTE_SUPPORT_VIEW = "supportView"
        const val ROUTE_SUBMIT_DETAILS = "submitDetails"
        const val ROUTE_ABOUT_VIEW = "aboutView"
        const val ROUTE_THANKS_VIEW = "thanksView"
        const val ROUTE_PROFILE = "profile"
        const val ROUTE_MANAGE_COTS = "manageCots"
        const val ROUTE_MANAGE_HOTS = "manageHots"
        const val ROUTE_MANAGE_OTHER_FACILITIES = "manageOtherFacilities"
        const val ROUTE_PARTNERS_RESOURCES = "PartnersResources"
        const val ROUTE_HOTS_SUBMIT = "hots"
        const val ROUTE_HOTS_DETAILS = "hotsDetails"
        const val ROUTE_OTHER_SUBMIT = "other"
        const val ROUTE_OTHER_FACILITY_DETAILS = "otherFacilityDetails"
        const val ROUTE_MANAGE_GUARD_RESERVE = "manageGuardReserve"
        const val ROUTE_GUARD_SUBMIT = "guardSubmit"
        const val ROUTE_GUARD_RESERVE = "guardReserve"
        const val ROUTE_DFAC_SCHEDULE_ENTRY_VIEW = "dfacEntrySchedule"
        const val ROUTE_DFAC_SCHEDULE_SUBMIT_VIEW = "dfacSubmitSchedule"
        // This is the only route with a path argument; navigating with the bare pattern text does
        // not supply a value for selectedInstallation.
        const val ROUTE_DFAC_SCHEDULE_VIEW = "dfacSchedule/{selectedInstallation}"

        // The strings in this group mix capitalised and lower camel case, so callers should
        // reference the constant rather than retype the string.
        const val ROUTE_MANAGE_USERS_POSTS = "ManageUserPostsView"
        const val ROUTE_MANAGE_HELPFUL_POSTS = "ManageHelpfulView"
        const val ROUTE_HELPFUL_COTS = "helpfulCots"
        const val ROUTE_HELPFUL_HOTS = "helpfulHots"
        const val ROUTE_HELPFUL_OTHER = "helpfulOther"
        const val ROUTE_HELPFUL_GUARD_RESERVE = "helpfulGuardReserve"
        const val ROUTE_HOME_VIEW_ALL = "HomeViewAll"
        const val ROUTE_HOME_VIEW_V2_COTS = "HomeViewV2Cots"
        const val ROUTE_HOME_VIEW_V2_HOTS = "HomeViewV2Hots"
        const val ROUTE_HOME_VIEW_V2_OTHER = "HomeViewV2Other"
    }

}
