/*
 * Application class whose Hilt base builds and injects the app-wide component.
 */
package com.lanrotro.hotscots

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class HotsCotApp : Hilt_HotsCotApp()
