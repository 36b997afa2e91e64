/*
 * Wraps a set of captured values in an object that can be called with a Composer and an Int. Each
 * call hands every stored field, plus those two arguments, to homeViewV2Lambda and returns
 * whatever it gives back. The class holds no logic of its own; it only keeps the references until
 * the call. The four snapshot lists are star-typed, so their element types are not checked here.
 */
package com.lanrotro.hotscots.corehome

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import io.github.jan.supabase.SupabaseClient

class HomeViewV2Lambda(
    private val coreDataViewModel: CoreDataListViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val filterViewModel: FilterViewModel,
    private val navController: NavController,
    private val snapshotList0: SnapshotStateList<*>,
    private val snapshotList1: SnapshotStateList<*>,
    private val snapshotList2: SnapshotStateList<*>,
    private val snapshotList3: SnapshotStateList<*>,
    private val view: View,
    private val supabaseClient: SupabaseClient,
    private val purchaseHelper: PurchaseHelper,
    private val onAction: (Any?) -> Unit,
    private val code: Int,
    private val mode: Int,
) : Function2<Composer, Int, Any?> {
    /**
     * Fields are passed in the order they are declared, followed by the composer and index last.
     * Reordering either list would shift values into the wrong parameters of homeViewV2Lambda.
     */
    override fun invoke(composer: Composer, index: Int): Any? =
        homeViewV2Lambda(
            coreDataViewModel,
            dataStoreViewModel,
            filterViewModel,
            navController,
            snapshotList0,
            snapshotList1,
            snapshotList2,
            snapshotList3,
            view,
            supabaseClient,
            purchaseHelper,
            onAction,
            code,
            mode,
            composer,
            index,
        )
}
