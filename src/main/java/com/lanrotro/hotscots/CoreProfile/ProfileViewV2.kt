/*
 * Builds the profile screen. Its header either invites the user to create a profile or shows their
 * stored details with an edit toggle. Below that, a horizontally scrolling strip of cards manages
 * liked and submitted content, and a button opens an external uniform guide in another app. Stored
 * values are read synchronously from DataStoreViewModel when the composables run. ProfileViewV2
 * keeps its own copy of the branch, which the header pushes up each time its button is pressed,
 * and that copy picks the logo drawn behind the content cards.
 */
package com.lanrotro.hotscots.CoreProfile

import com.lanrotro.hotscots.CoreWelcome.logProfileCreationRequest
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.microsoft.fluent.mobile.icons.R as FluentR
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.components.BranchDropDown
import com.lanrotro.hotscots.components.MilitaryConnectionDropDown
import com.lanrotro.hotscots.components.ProfileCreationBottomSheet
import com.lanrotro.hotscots.components.RankDropDown
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Profile view for displaying branch of service, edit profile, manage liked / submitted content
 *
 * - Parameters:
 *   - navController: `NavController` for navigating to different views
 */
@Composable
fun ProfileViewV2(coreDataModel: CoreDataListViewModel, dataStoreVM: DataStoreViewModel, navController: NavController, purchaseHelper: PurchaseHelper) {
    // Scope tied to this composable's lifetime, passed down so the header and the no-profile card
    // can launch suspend work from their click handlers.
    val coroutineScope = rememberCoroutineScope()
    // Each ManageTypes entry becomes one card in the grid below, in declaration order.
    val manageTypes = ManageTypes.entries

    // This starts at the stored branch and changes when the header's button reports the stored
    // branch.
    var branchOfService by remember {
        // runBlocking holds the composing thread until the stored branch is read. The string is
        // upper-cased to match the enum constant names, so a stored "navy" resolves to NAVY, while
        // valueOf throws for any string with no matching constant.
        mutableStateOf(BranchOfService.valueOf(runBlocking { dataStoreVM.getUsersBranch() }.uppercase()))
    }
    // Keyed on branchOfService, so the drawable id is recomputed only when the branch changes; for
    // example, the header reporting NAVY gives navy_logo. RESERVE_COMPONENT and the else branch
    // share the same fallback image.
    val branchOfServiceImage = remember(branchOfService) {
        when (branchOfService) {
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
    // Not wrapped in remember, so the stored name is read again, blocking, on every recomposition
    // of this function.
    val userName = runBlocking {
        dataStoreVM.getUserProfileName()
    }
    // Set to true only by the no-profile card's button; while true the creation sheet is composed
    // inside the scaffold content.
    var showProfileCreationSheet by remember { mutableStateOf(false)}

    Scaffold(
        topBar = {
            Text(
                "Profile",
                modifier = Modifier.padding(16.dp),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = gilroyFontFamily
            )
        }
    ) {
        if (showProfileCreationSheet) ProfileCreationBottomSheet(dataStoreVM, purchaseHelper, coreDataModel)

        Column(modifier = Modifier.padding(it)) {
            // Three cases: a null name shows no header at all, an empty name shows the
            // create-profile card, and any other name shows the header with the stored details.
            if (userName != null) {
                if (userName.isEmpty()) {
                    NoProfileCreatedSection(coroutineScope, dataStoreVM) { showProfileCreationSheet = true} }
                    else ProfileHeaderView(coroutineScope, dataStoreVM, userName) {
                        // Replaces the screen's branch, which re-keys branchOfServiceImage so the
                        // content cards' logo follows the branch the header holds.
                        branchOfService = it
                    }
            }

            HorizontalDivider(modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp), color = Color.LightGray)

            Text(
                "Manage Content",
                modifier = Modifier.padding(start = 10.dp, bottom = 20.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = gilroyFontFamily
            )

            // A single fixed row makes the grid scroll sideways, and its 170dp height matches the
            // card height used in ManageContentRectangleView.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(1),
                modifier = Modifier
                    .height(170.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.CenterVertically),
            ) {
                manageTypes.forEach { manageType ->
                    item {
                        // ManageItemContent returns a function, which is then invoked with the
                        // grid item scope as its receiver.
                        ManageItemContent(manageType, branchOfServiceImage, navController)(this)
                    }
                }
            }

            // Two equally weighted spacers split the leftover width between them, which centres
            // the 200dp button.
            Row(modifier = Modifier.padding(vertical = 40.dp)) {
                Spacer(Modifier.weight(0.4f))
                val context = LocalContext.current
                // Remembered so the same view intent is reused across recompositions.
                // startActivity hands it to whichever installed app handles the web address.
                val intent = remember {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ice.disa.mil/index.cfm"))
                }
                FilledTonalButton(
                    onClick = { context.startActivity(intent) },
                    modifier = Modifier.width(200.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = ImageVector.vectorResource(FluentR.drawable.ic_fluent_app_24_filled),
                            contentDescription = "btn icon",
                            tint = Color.Gray
                        )
                        Spacer(Modifier.size(5.dp))
                        Text("External Uniform Guide", fontFamily = gilroyFontFamily)
                    }
                }
                Spacer(Modifier.weight(0.4f))
            }
        }
    }
}

/**
 * Profile header card for a user whose profile has been created, with a button that toggles editing
 *
 * - Parameters:
 *   - updateBranchOfServiceAction: Handler receiving the stored branch of service when the button is pressed
 */
@Composable
fun ProfileHeaderView(coroutineScope: CoroutineScope, dataStoreVM: DataStoreViewModel, userName: String, updateBranchOfServiceAction: (BranchOfService) -> Unit) {
    val selectedBranch = remember { mutableStateOf("AIR_FORCE") }
    // Drives the AnimatedContent below and is flipped by the button on every press.
    var isEditing by remember { mutableStateOf(false) }
    // Branch, rank and connection are each read once, blocking, and kept as MutableState objects.
    // These are handed whole to ProfileHeaderContent, so a change to any of their values
    // recomposes this header and feeds the button's report.
    var branchOfService = remember { mutableStateOf(runBlocking { dataStoreVM.getUsersBranch() }) }
    var userRank = remember { mutableStateOf( runBlocking { dataStoreVM.getUsersRank() }) }
    var militaryConnection = remember { mutableStateOf( runBlocking { dataStoreVM.getUsersMilitaryConnection() }) }
    // Recomputed only when the branch state's string changes. The string is upper-cased before
    // valueOf, so "army" maps to ARMY and then army_logo.
    val branchOfServiceImage = remember(branchOfService.value) {
        when (BranchOfService.valueOf(branchOfService.value.uppercase())) {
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
    Column {
        ElevatedCard(
            modifier = Modifier.padding(16.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)) {
            // Animates the switch between layouts as isEditing changes. Inside the lambda, it is
            // the target editing flag, passed with the animated scope to the function that
            // ProfileHeaderContent returns.
            AnimatedContent(targetState = isEditing, label = "") {
                ProfileHeaderContent(
                    branchOfService,
                    userRank,
                    militaryConnection,
                    coroutineScope,
                    dataStoreVM,
                    branchOfServiceImage,
                    userName
                )(this, it)
            }

            Row(modifier = Modifier.padding(top = 10.dp)) {
                Spacer(Modifier.weight(0.4f))
                // Each press flips the editing flag, then reports the branch currently held in the
                // header's state. This happens on entering and on leaving edit mode, so a branch
                // changed while editing reaches ProfileViewV2 when the button is pressed to
                // finish.
                Button(
                    onClick = {
                        if (isEditing) isEditing = false else isEditing = true
                        val branchOfServiceAction = (BranchOfService.valueOf(branchOfService.value.uppercase()))
                        updateBranchOfServiceAction(branchOfServiceAction)
                    },
                    modifier = Modifier.width(200.dp)
                ) {
                    // A new state holding the current flag is built on each recomposition, so the
                    // label always reflects isEditing as of this composition.
                    EditButtonLabel(mutableStateOf(isEditing))(this)
                }
                Spacer(Modifier.weight(0.4f))
            }
            }
        }
    }
}


/**
 * Display for Rectrangle view that is clickable for the users to manage their content they've liked / submitted.
 *
 * - Parameters:
 *   - manageType: Enum data type for the what view will be displayed
 */
@Composable
fun ManageContentRectangleView(manageType: ManageTypes, branchOfServiceImage: Painter, action: () -> Unit) {
    // Both when expressions cover LIKED and SUBMITTED with no else branch, so a new ManageTypes
    // entry will not compile until it gets a title and an icon. The newline in each title forces
    // it onto two lines.
    val title = when (manageType) {
        ManageTypes.LIKED -> "Manage liked \ncontent"
        ManageTypes.SUBMITTED -> "Manage submitted \ncontent"
    }
    val buttonIcon = when (manageType) {
        ManageTypes.LIKED -> FluentR.drawable.ic_fluent_heart_24_filled
        ManageTypes.SUBMITTED -> FluentR.drawable.ic_fluent_add_circle_24_filled
    }

    // Elevation setup
    val elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)

    // The whole card is the click target. Its 170dp height fills the single grid row in
    // ProfileViewV2.
    ElevatedCard(
        modifier = Modifier
            .width(175.dp)
            .height(170.dp)
            .clickable {
                action()
            },
        elevation = elevation
    ) {
        // Children stack in order, so the blurred, centred branch logo is drawn first and the
        // icon-and-title column is drawn on top of it.
        Box() {
            // Background Image
            Image(
                painter = branchOfServiceImage,
                contentDescription = null, // Decorative element
                modifier = Modifier
                    .size(85.dp)
                    .blur(radius = 20.dp, edgeTreatment = BlurredEdgeTreatment.Unbounded)
                    .clip(CircleShape)
                    .align(Alignment.Center)
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp)
            ) {
                // End arrangement places the icon in the card's top-right corner.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    Icon(
                        painterResource(id = buttonIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .padding(4.dp),
                        tint = Color(0xFF4080BF)
                    )
                }

                // Weight 1 takes all remaining height in the column, which pushes the title row to
                // the bottom of the card.
                Spacer(Modifier.weight(1f))

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    Text(
                        title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 4.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = gilroyFontFamily
                    )
                }
            }
        }
    }
}

/**
 * View that houses controls for editing the users profile
 *
 * - Parameters:
 *   - branchOfService: The name of the branch of service
 *   - userRank: The rank the user currently holds
 *   - militaryConnection: The military connection of how the user got into the service / SOF
 *   - updateBranch: Handler for updating branch of service
 *   - updateRank: Handler for updating user rank
 *   - updateConnect: handler for updating military connection
 */
@Composable
fun EditProfileSection(branchOfService: BranchOfService, userRank: RankType, militaryConnection: MilitaryConnection, updateBranch: (BranchOfService) -> Unit, updateRank: (RankType) -> Unit, updateConnect: (MilitaryConnection) -> Unit,) {
    // Three label-and-dropdown rows. Each dropdown's selection is forwarded unchanged to its
    // matching handler, and the shown values come only from the parameters.
    Column {
        Row( verticalAlignment = Alignment.CenterVertically) {
            Text("Branch of service:", fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = gilroyFontFamily)
            // As the only weighted child in the row, this spacer takes all free width and pushes
            // the dropdown to the end, so the 0.4 value has no effect on its own.
            Spacer(Modifier.weight(0.4f))
            // BranchDropDown receives the branch's display name as a string, not the enum value.
            BranchDropDown(branchOfService.displayName) {
                updateBranch(it)
            }
        }

        Row(
            verticalAlignment = Alignment.CenterVertically) {
            Text("Rank:", fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = gilroyFontFamily)

            Spacer(Modifier.weight(0.4f))
            RankDropDown(userRank) {
                updateRank(it)
            }
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("military Connection:", fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = gilroyFontFamily)

            Spacer(Modifier.weight(0.4f))
            MilitaryConnectionDropDown(militaryConnection) {
                updateConnect(it)
            }
        }
    }
}

/**
 * Display for housing a profile with the name, rank, and military connection to the military
 *
 * - Parameters:
 *   - Painter: Image view related to the users branch of service
 *   - userName: Name of the user
 */
@Composable
fun UserProfileSection(painter: Painter, userName: String, userRank: RankType, militaryConnection: MilitaryConnection, onEditClick: () -> Unit) {
      // Centres the branch logo, name, rank and connection in a vertical stack 8dp apart; rank and
      // connection are shown by their rawValue strings.
      Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
          horizontalAlignment = Alignment.CenterHorizontally
      ) {
          // User profile image display
          Image(
              painter = painter,
              contentDescription = "Users branch",
              modifier = Modifier
                  .size(85.dp)
                  .clip(CircleShape)
          )

          Text(
              userName,
              fontSize = 18.sp,
              fontWeight = FontWeight.Bold,
              fontFamily = gilroyFontFamily
          )
          Text(
              userRank.rawValue,
              fontSize = 16.sp,
              fontWeight = FontWeight.Medium,
              fontFamily = gilroyFontFamily
          )
          Text(
              militaryConnection.rawValue,
              fontSize = 16.sp,
              fontWeight = FontWeight.Medium,
              fontFamily = gilroyFontFamily
          )
      }

}

/**
 * Display for when a profile has never been created
 *
 * - Parameters:
 *   - createProfileAction: Handler for creating a profile for the first time
 */
@Composable
fun NoProfileCreatedSection(coroutineScope: CoroutineScope, dataStoreVM: DataStoreViewModel, createProfileAction: () -> Unit) {
    // Fixed-height card shown by ProfileViewV2 when the stored profile name is an empty string.
    ElevatedCard(
        modifier = Modifier
            .padding(16.dp)
            .background(MaterialTheme.colorScheme.background)
            .clip(RoundedCornerShape(10.dp))
            .height(200.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                Text(
                    "No Profile Created",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFontFamily
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // The log call runs in its own coroutine on the passed scope, so
                // createProfileAction fires straight away without waiting for the logging to
                // finish.
                Button(onClick = {
                    coroutineScope.launch {
                        logProfileCreationRequest(dataStoreVM)
                    }
                    createProfileAction() }, modifier = Modifier
                    .width(200.dp)
                    .padding(top = 20.dp)
                ) {
                    Text("Create Profile", fontFamily = gilroyFontFamily)
                }
            }
        }
    }
}
