package com.lanrotro.hotscots

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appBuildsItsHiltComponentAndKeepsStoredFlags() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(app is HotsCotApp)
        val component = (app as HotsCotApp).generatedComponent()
        assertNotNull(component)

        val dataStore = DataStoreViewModel(app)
        runBlocking {
            app.getDataStore().edit { it.clear() } // the DataStore outlives each test's app
            assertFalse(dataStore.isOnBoardingComplete())
            dataStore.disableOnboarding()
            assertTrue(DataStoreViewModel(app).isOnBoardingComplete())
        }
    }
}
