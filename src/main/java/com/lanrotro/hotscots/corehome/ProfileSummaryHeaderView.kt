/*
 * Draws a profile header card that switches between a read view and an edit view.
 * UserProfileSummaryView keeps a remembered editing flag, picks a branch logo and hands each child
 * its data and callbacks. ViewingContent's pencil button sets the flag to true, and
 * EditingContent's checkmark sets it back to false. Branch changes and installation updates go out
 * only through the caller's callbacks, so the card itself holds no profile data. isReviewDataEmpty
 * decides whether ViewingContent shows the no-reviews alert button.
 */
package com.lanrotro.hotscots.corehome

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.microsoft.fluent.mobile.icons.R as IconsR
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.components.BranchDropDown
import com.lanrotro.hotscots.domain.model.InstallationModel
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun UserProfileSummaryView(
    profileName: String = "No user profile name",
    userBranch: BranchOfService,
    installationStats: InstallationModel?,
    installation: String,
    haptic: View,
    alertAction: (String) -> Unit,
    installationClick: () -> Unit,
    updateInstallationAction: () -> Unit,
    updateBranchAction: (BranchOfService) -> Unit
) {
    // Uses remember rather than rememberSaveable, so the card falls back to view mode if it leaves
    // composition or the activity is recreated.
    val isEditing = remember { mutableStateOf(false) }
    // Keyed on userBranch, so the logo lookup reruns only when the branch changes.
    // RESERVE_COMPONENT and any other unmatched value both use the playstore drawable.
    val branchOfServiceImage = remember(userBranch) {
        when(userBranch) {
            BranchOfService.AIR_FORCE -> R.drawable.af_logo
            BranchOfService.ARMY -> R.drawable.army_logo
            BranchOfService.NAVY -> R.drawable.navy_logo
            BranchOfService.COAST_GUARD -> R.drawable.coastguard_logo
            BranchOfService.RESERVE_COMPONENT -> R.drawable.playstore
            BranchOfService.SPACE_FORCE -> R.drawable.spaceforce_logo
            BranchOfService.MARINES -> R.drawable.usmc_logo
            else -> R.drawable.playstore
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Profile Image and Name
        ElevatedCard(
            modifier = Modifier.clickable {
                // The card's clickable covers the whole card in both modes, so a tap outside the
                // inner buttons fires installationClick even while editing.
                haptic.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                installationClick()
            },
            elevation = CardDefaults.cardElevation(6.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                if (isSystemInDarkTheme()) {
                    // In dark theme the card uses a fixed colour instead of the theme surface, so
                    // it keeps that colour whatever the dark colour scheme is.
                    Color(0xFF192435)
                } else {
                    MaterialTheme.colorScheme.surface
                }
            ),
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                if (isEditing.value) {
                    // The edit view shows the stats' location after removeState(), not the
                    // installation parameter. It falls back to an empty string when the stats or
                    // their location is null.
                    EditingContent(
                        userBranch,
                        installationStats?.location?.let { it.removeState() }.orEmpty(),
                        updateBranchAction,
                        updateInstallationAction,
                        onDoneEditing = {
                            haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                            isEditing.value = false
                        })
                } else {
                    // showAlertAction wraps alertAction so that ViewingContent triggers the
                    // no-reviews message without knowing its text.
                    ViewingContent(
                        image = branchOfServiceImage,
                        profileName,
                        installation,
                        installationStats,
                        showAlertAction = {
                            alertAction("It appears there are no reviews for this installation. Leave the first review to get started.")
                        },
                        onEditClick = {
                            haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                            isEditing.value = true
                        }
                    )
                }
            }
        }
    }
}

/**
 * Stateless edit view. Each dropdown choice goes straight to updateBranchAction with no confirm
 * step, and the checkmark only calls onDoneEditing. Because of that, closing the editor never
 * rolls back or commits anything.
 */
@Composable
fun EditingContent(
    branchOfService: BranchOfService,
    installation: String,
    updateBranchAction: (BranchOfService) -> Unit,
    updateInstallation: () -> Unit,
    onDoneEditing: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        // Weight 1f gives this column all the row width left after the done button and the
        // trailing spacer are measured.
        Column(modifier = Modifier.weight(1f)) {
            Text("Branch of Service", fontSize = 14.sp, fontFamily = gilroyFontFamily, fontWeight = FontWeight.Medium)
            BranchDropDown(
                onTypeSelected = updateBranchAction
            )
            Spacer(modifier = Modifier.weight(0.1f))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(IconsR.drawable.ic_fluent_location_16_filled),
                        contentDescription = null
                    )
                    // This text shows the value passed in from the parent, so it changes only when
                    // the parent recomposes with new installation stats.
                    Text(installation, fontSize = 14.sp, fontFamily = gilroyFontFamily, fontWeight = FontWeight.Normal)
                }
                // The button only forwards to updateInstallation. Any new value comes back through
                // the parent's parameters.
                Button(onClick = {
                    updateInstallation()
                }, modifier = Modifier.fillMaxWidth()) {
                        Text("Update installation")
                }
            }
        }
        Spacer(modifier = Modifier.weight(0.1f))
        // Only this button leaves edit mode, apart from the parent dropping the editing flag.
        IconButton(onClick = onDoneEditing) {
            Icon(
                painter = painterResource(IconsR.drawable.ic_fluent_checkmark_circle_12_regular),
                contentDescription = "Done"
            )
        }
    }
}

/**
 * Read-only view that shows the logo, the name, the installation, an optional no-reviews button
 * and a row of three averages. It emits two sibling Rows with no wrapping container, so the
 * caller's Column stacks the averages row below the header row.
 */
@Composable
fun ViewingContent(
    image: Int,
    userName: String,
    installation: String,
    installationStats: InstallationModel?,
    showAlertAction: () -> Unit,
    onEditClick: () -> Unit
    ) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // clip(CircleShape) crops the square 55dp image to a circle.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .size(55.dp)
                .clip(CircleShape)
        )
        Column(modifier = Modifier.padding(start = 5.dp)) {
            // The fixed 30dp height keeps the name row the same height as the edit button area.
            Row(
                modifier = Modifier.height(30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    userName,
                    modifier = Modifier.padding(start = 5.dp),
                    fontSize = 18.sp,
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Bold
                )
                // The weighted spacer takes the width left in the row, which pushes the edit
                // button to the far end.
                Spacer(modifier = Modifier.weight(0.1f))
                IconButton(onClick = onEditClick) {
                    Icon(
                        painter = painterResource(R.drawable.pencil),
                        contentDescription = "Edit"
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Icon(
                    painter = painterResource(IconsR.drawable.ic_fluent_location_16_filled),
                    contentDescription = null,
                    modifier = Modifier.offset(y = 2.dp)
                )
                Text(
                    installation,
                    modifier = Modifier.padding(start = 5.dp),
                    fontSize = 14.sp,
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Normal
                )
                // The button appears when the stats are null or all three averages are null, so an
                // installation with no rating data still gets the prompt.
                if(isReviewDataEmpty(installationStats)) {
                    // Negative offsets pull the icon up and to the left. They are draw offsets
                    // only and do not change the space the button takes in the row.
                    IconButton(modifier = Modifier.offset(x = -5.dp, y = -15.dp),
                        onClick = { showAlertAction() }) {
                        Icon(
                            painter = painterResource(IconsR.drawable.ic_fluent_chevron_down_circle_24_regular),
                            contentDescription = "info"
                        )
                    }
                }
            }
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A null stats object or a null average shows as "0.0", so "no reviews" and "rated zero"
        // look the same here. String.format uses the default locale, so 4.25 becomes "4.3" in many
        // locales and "4,3" in some.
        Text(
            "Avg Hots: ${String.format("%.1f", installationStats?.avgHotsRating ?: 0.0)}",
            fontSize = 14.sp,
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.Normal
        )
        Text(
            "Avg Cots: ${String.format("%.1f", installationStats?.avgCotsRating ?: 0.0)}",
            fontSize = 14.sp,
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.Normal
        )
        Text(
            "Avg Other: ${String.format("%.1f", installationStats?.avgOtherRating ?: 0.0)}",
            fontSize = 14.sp,
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Safe calls turn a null installationStats into null for all three checks, which makes the result
 * true. One non-null average is enough to make it false, for example avgHotsRating = 3.0 with the
 * other two null.
 */
fun isReviewDataEmpty(installationStats: InstallationModel?): Boolean {
    return installationStats?.avgHotsRating == null
            && installationStats?.avgCotsRating == null
            && installationStats?.avgOtherRating == null
}

@Preview(showBackground = true)
@Composable
fun ProfileSummaryHeaderViewPreview() {
    HotsCotsTheme {
        // The preview passes stats whose ratings are null, so it shows the no-reviews button and
        // "0.0" averages. It builds a View from LocalContext only to have a target for haptic
        // calls.
        UserProfileSummaryView(
            profileName = "Sample User",
            userBranch = BranchOfService.ARMY,
            installationStats = InstallationModel(0, "Fort Drum, NY", 0, null, null, null, null, null, null, null, null),
            installation = "Fort Drum, NY",
            haptic = View(LocalContext.current),
            alertAction = {},
            installationClick = {},
            updateInstallationAction = {},
            updateBranchAction = {}
        )
    }
}
