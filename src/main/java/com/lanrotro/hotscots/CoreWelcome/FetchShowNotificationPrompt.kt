package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

// True only once onboarding is done and the notification view has not been seen yet.
suspend fun fetchShowNotificationPrompt(dataStoreVM: DataStoreViewModel): Boolean {
    // The notification flag is read only after onboarding has completed.
    if (dataStoreVM.isOnBoardingCompleted()) {
        return !dataStoreVM.getHasSeenNotificationView()
    } else {
        return false
    }
}
