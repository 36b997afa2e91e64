/*
 * Defines a fixed set of menu entries, each pairing a user-facing label with a composable lambda
 * that draws its Material icon. Because icon is a @Composable lambda, it can only be invoked from
 * inside composition, so each Icon is created when an entry is drawn rather than when the enum is
 * initialised.
 */
package com.lanrotro.hotscots.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.StarHalf
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material.icons.outlined.Groups3
import androidx.compose.material.icons.outlined.PhoneEnabled
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Declaration order below is the order that entries and values() report, so reordering constants
 * changes any list built from them.
 */
enum class DrawerSheetType(
    val displayName: String,
    val icon: @Composable () -> Unit
) {
    HOME (
        displayName = "Home",
        icon = { Icon(imageVector = Icons.Filled.Home, contentDescription = "nav bar item: payment methods icon") }
    ),
    INSTALLATIONS (
        displayName = "Installations",
        icon = { Icon(imageVector = Icons.Filled.StarHalf, contentDescription = "nav bar item: payment methods icon") }
    ),
    DFACSCHEDULE (
        displayName = "DFAC Schedules",
        //TODO: replace with dfac icon
        icon = { Icon(imageVector = Icons.Outlined.Timer, contentDescription = "nav bar item: help icon") }
    ),
    PROFILE (
        displayName = "Profile",
        icon = { Icon(imageVector = Icons.Filled.Person, contentDescription = "nav bar item: payment methods icon") }
    ),
    ABOUTUS (
        displayName = "About Us",
        icon = { Icon(imageVector = Icons.Outlined.Groups3, contentDescription = "nav bar item: help icon") }
    ),
    SETTINGS (
        displayName = "Settings",
        icon = { Icon(imageVector = Icons.Outlined.Settings, contentDescription = "nav bar item: settings icon") }
    ),
    CONTACT (
        displayName = "Contact",
        icon = { Icon(imageVector = Icons.Outlined.PhoneEnabled, contentDescription = "nav bar item: redo icon") }
    ),
    DEBUG (
        displayName = "Debug",
        icon = { Icon(imageVector = Icons.Outlined.BugReport, contentDescription = "nav bar item: Debug icon") }
    ),
    /**
     * The label reads Sign Out while the constant is LOGOUT, so code matching on displayName must
     * use the label text.
     */
    LOGOUT(
        displayName = "Sign Out",
        icon = { Icon(imageVector = Icons.Filled.Logout, contentDescription = "nav bar item: exit icon") }
    ),

}
