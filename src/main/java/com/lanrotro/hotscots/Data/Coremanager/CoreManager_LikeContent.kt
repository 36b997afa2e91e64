package com.lanrotro.hotscots.Data.Coremanager

import android.util.Log
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import kotlinx.coroutines.coroutineScope

//Handles updating helpful and unhelpful content based on whether it has already been voted on by this device
suspend fun CoreDataListViewModel.updateLikeContent(type: HotsCotsType, id: Int, currentCount: Int): Int{
    var returnValue = currentCount
    when(type){
        HotsCotsType.HOTS -> {
            returnValue = updateHots(id, currentCount)
        }
        HotsCotsType.COTS -> {
            returnValue = updateCots(id, currentCount)
        }
        HotsCotsType.OTHER -> {
            returnValue = updateOther(id, currentCount)
        }
        HotsCotsType.GUARDRESERVE -> {
            returnValue = updateGuardReserve(id, currentCount)
        }
    }
    return returnValue
}


private suspend fun CoreDataListViewModel.updateHots(id: Int, currentCount: Int): Int{
    //Check if facility exists in the hots like list
    var helpfulHots: Set<String> = emptySet()
    //Get the likes from the store
    coroutineScope {
        helpfulHots = dataStoreVM.getHelpfulHots() ?: emptySet()
        dataStoreVM.updateHelpfulPost(HotsCotsType.HOTS, id)
    }
    //If it does get value and unlike
    if(helpfulHots.contains(id.toString())){
        val updatedHelpfulValue = currentCount - 1
        if(updatedHelpfulValue < 0){
            Log.d("coreManager", "unliking hots post with less than 0 returning 0")
            coroutineScope {
                hotscotsRepository.sendHelpfulHotsPost(id, 0) {}
            }
            return 0
        } else{
            Log.d("coreManager", "unliking hots post with new count $updatedHelpfulValue and old count $currentCount")
            coroutineScope {
                hotscotsRepository.sendHelpfulHotsPost(id, updatedHelpfulValue) {}
            }
            return updatedHelpfulValue
        }
        //if it doesnt, like it and increase count
    } else{
        val updateHelpfulValue = currentCount + 1
        Log.d("coreManager", "Liking hots post with new count $updateHelpfulValue")
        coroutineScope {
            hotscotsRepository.sendHelpfulHotsPost(id, updateHelpfulValue) {}

        }
        return updateHelpfulValue
    }
}


private suspend fun CoreDataListViewModel.updateCots(id: Int, currentCount: Int): Int{
    //Check if facility exists in the cots like list
    var helpfulCots: Set<String> = emptySet()
    //Get the likes from the store
    coroutineScope {
        helpfulCots = dataStoreVM.getHelpfulCots() ?: emptySet()
        dataStoreVM.updateHelpfulPost(HotsCotsType.COTS, id)
    }
    //if it does remove it
    if(helpfulCots.contains(id.toString())){
        val updatedHelpfulValue = currentCount - 1
        if(updatedHelpfulValue < 0){
            Log.d("coreManager", "unliking cots post with less than 0 returning 0")
            coroutineScope {
                hotscotsRepository.sendHelpfulCotsPost(id, 0) {}
            }
            return 0
        } else{
            Log.d("coreManager", "unliking cots post with new count $updatedHelpfulValue and old count $currentCount")
            coroutineScope {
                hotscotsRepository.sendHelpfulCotsPost(id, updatedHelpfulValue) {}
            }

            return updatedHelpfulValue
        }
    //if it doesnt, like it and increase count
    } else{
        val updateHelpfulValue = currentCount + 1
        Log.d("coreManager", "Liking cots post with new count $updateHelpfulValue")
        coroutineScope {
            hotscotsRepository.sendHelpfulCotsPost(id, updateHelpfulValue) {}

        }
        return updateHelpfulValue
    }
}


private suspend fun CoreDataListViewModel.updateOther(id: Int, currentCount: Int): Int{
    //Check if facility exists in the other like list
    var helpfulOther: Set<String> = emptySet()
    //Get the likes from the store
    coroutineScope {
        helpfulOther = dataStoreVM.getHelpfulOtherFacility() ?: emptySet()
        dataStoreVM.updateHelpfulPost(HotsCotsType.OTHER, id)
    }
    //if it does remove it
    if(helpfulOther.contains(id.toString())){
        val updatedHelpfulValue = currentCount - 1
        if(updatedHelpfulValue < 0){
            Log.d("coreManager", "unliking other post with less than 0 returning 0")
            coroutineScope {
                hotscotsRepository.sendHelpfulOtherPost(id, 0) {}
            }
            return 0
        } else{
            Log.d("coreManager", "unliking other post with new count $updatedHelpfulValue and old count $currentCount")
            coroutineScope {
                hotscotsRepository.sendHelpfulOtherPost(id, updatedHelpfulValue) {}
            }

            return updatedHelpfulValue
        }
    //if it doesnt, like it and increase count
    } else{
        val updateHelpfulValue = currentCount + 1
        Log.d("coreManager", "Liking other post with new count $updateHelpfulValue")
        coroutineScope {
            hotscotsRepository.sendHelpfulOtherPost(id, updateHelpfulValue) {}

        }
        return updateHelpfulValue
    }
}


private suspend fun CoreDataListViewModel.updateGuardReserve(id: Int, currentCount: Int): Int{
    //Check if facility exists in the guard reserve like list
    var helpfulGuardReserve: Set<String> = emptySet()
    //Get the likes from the store
    coroutineScope {
        helpfulGuardReserve = dataStoreVM.getHelpfulGuardReserve() ?: emptySet()
        dataStoreVM.updateHelpfulPost(HotsCotsType.GUARDRESERVE, id)
    }
    //if it does remove it
    if(helpfulGuardReserve.contains(id.toString())){
        val updatedHelpfulValue = currentCount - 1
        if(updatedHelpfulValue < 0){
            Log.d("coreManager", "unliking guard reserve post with less than 0 returning 0")
            coroutineScope {
                hotscotsRepository.sendHelpfulGuardReservePost(id, 0) {}
            }
            return 0
        } else{
            Log.d("coreManager", "unliking guard reserve post with new count $updatedHelpfulValue and old count $currentCount")
            coroutineScope {
                hotscotsRepository.sendHelpfulGuardReservePost(id, updatedHelpfulValue) {}
            }

            return updatedHelpfulValue
        }
    //if it doesnt, like it and increase count
    } else{
        val updateHelpfulValue = currentCount + 1
        Log.d("coreManager", "Liking guard reserve post with new count $updateHelpfulValue")
        coroutineScope {
            hotscotsRepository.sendHelpfulGuardReservePost(id, updateHelpfulValue) {}

        }
        return updateHelpfulValue
    }
}
