/*
 * Builds the notification opt-in screen. NotificationConfigurationView holds the chosen
 * installation and whether the installation picker is open, and passes that installation's
 * location string down to NotificationRequestView. That inner view holds the chosen
 * NotificationType and draws one NotificationSelectionButton per type. Tapping a type either opens
 * the picker through a callback or tags the OneSignal user with location "all". Picking from
 * InstallationBottomSheet saves the location through DataStoreViewModel and closes the sheet, and
 * the final button asks OneSignal for permission and hands a NotificationConfig to the caller.
 */
package com.lanrotro.hotscots.corehome

import android.util.Log
import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material.icons.rounded.CircleNotifications
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.onesignal.OneSignal
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.InstallationBottomSheet
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun NotificationConfigurationView(coreDataModel: CoreDataListViewModel, dataStoreVM: DataStoreViewModel, onComplete: (NotificationConfig) -> Unit){
    // Controls whether InstallationBottomSheet is composed; the view's callback sets it true and a
    // pick sets it back to false.
    val triggerInstallationSearch = remember { mutableStateOf(false) }
    // Starts at MilitaryBaseLocation.OTHER, so a user who never opens the picker still gets that
    // entry's location in the NotificationConfig.
    val selectedInstallation = remember { mutableStateOf(MilitaryBaseLocation.OTHER) }

    NotificationRequestView(selectedInstallation = selectedInstallation.value.location, showInstallationSearch = { triggerInstallationSearch.value = true }) { config ->
        onComplete(config)
    }

    val coroutineScope = rememberCoroutineScope()
    if (triggerInstallationSearch.value){
        InstallationBottomSheet(coreDataModel = coreDataModel) {
            // Launched, so the selection updates and the sheet closes without waiting for the
            // DataStore write.
            coroutineScope.launch {
                dataStoreVM.updateUsersLocation(it)
            }

            // Changing this recomposes NotificationRequestView with the new location, which both
            // its installation label and the final NotificationConfig read.
            selectedInstallation.value = it
            triggerInstallationSearch.value = false
        }


    }
}

@Composable
fun NotificationRequestView(
    selectedInstallation: String,
    showInstallationSearch: () -> Unit,
    completeAction: (NotificationConfig) -> Unit
) {
    // Defaults to ALL, so the ALL button shows as selected before any tap, but the OneSignal "all"
    // tag is only added when ALL is actually tapped.
    val selectedNotificationType = remember { mutableStateOf(NotificationType.ALL) }
    val haptic = LocalView.current

    Scaffold { contentPadding ->
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // A Box draws its children in order and centres them, so the rings, disc and bell
            // stack concentrically with the three larger rings drawn last; the Box takes the 195dp
            // size of its largest child.
            Box(
                contentAlignment = Alignment.Center
            ) {

                OutlineCircle(7f, 95.dp)
                // With 95dp and 85dp, the disc leaves a (95 - 85) / 2 = 5dp gap to the first ring
                // on each side.
                FilledCircle(85.dp)

                Icon(
                    imageVector = Icons.Rounded.Notifications,
                    contentDescription = "manage cots",
                    modifier = Modifier
                        .size(55.dp)
                        .rotate(-30f),
                )

                OutlineCircle(4f, 115.dp)
                OutlineCircle(4f, 165.dp)
                OutlineCircle(4f, 195.dp)
            }


            // Each button passes back its own type, so selectedType and notificationType hold the
            // same value inside this lambda.
            NotificationType.entries.forEach { notificationType ->
                NotificationSelectionButton(
                    notificationType,
                    selectedNotificationType.value == notificationType
                ) { selectedType ->
                    selectedNotificationType.value = selectedType

                    when (notificationType) {
                        NotificationType.INSTALLATION -> {
                            // Showing the picker is left to the caller, and every tap on
                            // INSTALLATION calls it again, even when it is already selected.
                            showInstallationSearch()
                        }

                        // Runs on every tap of ALL; the INSTALLATION branch sets no OneSignal tag
                        // here.
                        NotificationType.ALL -> OneSignal.User.addTag("location", "all")
                    }
                }
            }

            AnimatedVisibility(
                visible = selectedNotificationType.value == NotificationType.INSTALLATION
            ) {
                // Reads the location string passed in, so the label follows each new pick made in
                // the parent.
                Text(
                    text = "Installation "+selectedInstallation.toString(),
                    fontFamily = gilroyFontFamily,
                    fontSize = 16.sp
                )
            }

            Text(
                text = "Enable notifications and get updates on new posts and important updates from Hots&Cots.",
                modifier = Modifier
                    .padding(top = 55.dp)
                    .padding(horizontal = 10.dp),
                fontSize = 18.sp,
                fontFamily = gilroyFontFamily,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )

            // The permission request runs in its own IO-dispatched scope, and completeAction is
            // called at once, before the user answers the prompt. The config carries
            // selectedInstallation whatever type was chosen, so ALL with no pick still sends
            // OTHER's location.
            Button(
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

                    // Enable notifications on OneSignal SDK
                    CoroutineScope(Dispatchers.IO).launch {
                        OneSignal.Notifications.requestPermission(true)
                    }

                    completeAction(NotificationConfig(notificationType = selectedNotificationType.value, location = selectedInstallation))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .padding(horizontal = 20.dp),
            ) {
                Text(
                    text = "Receive Notifications",
                    fontSize = 16.sp,
                    fontFamily = gilroyFontFamily,
                )
            }
        }
    }
}

@Composable
fun NotificationSelectionButton(
    notificationType: NotificationType,
    isSelected: Boolean,
    notificationSelectionAction: (type: NotificationType) -> Unit
) {
    // Tapping reports this button's own type rather than toggling, so tapping a selected button
    // selects it again instead of clearing it. Since width(300.dp) comes before padding(8.dp), the
    // padding sits inside the 300dp and leaves the button 284dp wide.
    Button(
        onClick = {
            Log.i("notification", "type $notificationType")
            notificationSelectionAction(notificationType)
        },
        modifier = Modifier
            .width(300.dp)
            .padding(8.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = if (isSelected) 10.dp else 0.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon, its size (18dp against 16dp), the elevation and the text weight all switch
            // together on isSelected.
            Icon(
                imageVector = if (isSelected) Icons.Rounded.CircleNotifications else Icons.Rounded.Circle,
                contentDescription = "notification type",
                modifier = Modifier.size(if(isSelected) 18.dp else 16.dp),
            )
            Text(
                text = notificationType.displayName,
                modifier = Modifier.padding(start = 5.dp),
                fontFamily = gilroyFontFamily,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                fontSize = 16.sp
            )
        }
    }
}

@Composable
fun OutlineCircle(strokeWidth: Float, size: Dp) {
    Canvas(
        modifier = Modifier.size(size),
    ) {
        // Stroke width is in pixels rather than dp, so the 7f and 4f rings look thinner on denser
        // screens. The stroke is centred on a radius of half the smaller side, so half of its
        // width lies outside the given size.
        drawCircle(
            color = Color.Gray,
            radius = this.size.minDimension / 2,
            alpha = 1.0f,
            style = Stroke(width = strokeWidth)
        )
    }
}

@Composable
fun FilledCircle(size: Dp) {
    Canvas(
        modifier = Modifier.size(size),
    ) {
        // Uses the same radius rule as OutlineCircle but fills with a fixed colour, so the disc
        // spans the full size given.
        drawCircle(
            color = Color(0xFFC4A789),
            radius = this.size.minDimension / 2,
            alpha = 1.0f,
        )
    }
}

@Preview
@Composable
fun PreviewNotificationRequestView(){
    HotsCotsTheme {
        // Uses a literal installation name and no-op callbacks; OneSignal is only called on taps,
        // so rendering the preview makes no SDK calls.
        NotificationRequestView("US Forces Howze", { }) { }
    }
}
