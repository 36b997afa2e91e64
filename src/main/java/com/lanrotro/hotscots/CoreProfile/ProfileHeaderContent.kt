/*
 * Profile header that switches on isEditing between an editable section and a read-only summary.
 * The shared MutableState strings hold enum names, so both modes parse them back into enums. Each
 * edit saves to the DataStoreViewModel in a coroutine and also writes the local state, so the
 * header recomposes at once.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.DataStoreViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileHeaderContent(
    private val branchOfService: MutableState<String>,
    private val userRank: MutableState<String>,
    private val militaryConnection: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val dataStoreVM: DataStoreViewModel,
    private val branchOfServiceImage: Int,
    private val userName: String,
) {
    @Composable
    operator fun invoke(
        AnimatedScope: AnimatedContentScope,
        isEditing: Boolean
    ) {
        if (isEditing) {
            // Uppercasing with Locale.ROOT keeps the device locale from altering the letters
            // before valueOf; a string that matches no constant makes valueOf throw
            // IllegalArgumentException during composition.
            val branch = BranchOfService.valueOf(branchOfService.value.uppercase(Locale.ROOT))
            val rank = RankType.valueOf(userRank.value.uppercase(Locale.ROOT))
            val connection = MilitaryConnection.valueOf(militaryConnection.value.uppercase(Locale.ROOT))
            // Each callback launches the save without waiting for it, then sets the state to the
            // chosen constant's name, so the screen updates before the save finishes.
            EditProfileSection(
                branchOfService = branch,
                userRank = rank,
                militaryConnection = connection,
                updateBranch = {
                    coroutineScope.launch(block = {
                        dataStoreVM.updateUserBranch(it)
                    })
                    branchOfService.value = it.name
                },
                updateRank = {
                    coroutineScope.launch(block = {
                        dataStoreVM.updateUserRank(it)
                    })
                    userRank.value = it.name
                },
                updateConnect = {
                    coroutineScope.launch(block = {
                        dataStoreVM.updateUserMilConnection(it)
                    })
                    militaryConnection.value = it.name
                }
            )
        } else {
            // Read mode never parses branchOfService; the image comes from the resource id given
            // at construction.
            val painter = painterResource(branchOfServiceImage)
            val rank = RankType.valueOf(userRank.value.uppercase(Locale.ROOT))
            val connection = MilitaryConnection.valueOf(militaryConnection.value.uppercase(Locale.ROOT))
            UserProfileSection(
                painter = painter,
                userName = userName,
                userRank = rank,
                militaryConnection = connection,
                onEditClick = {},
            )
        }
    }
}
