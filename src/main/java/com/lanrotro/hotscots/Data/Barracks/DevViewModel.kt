/*
 * Defines a Hilt-provided ViewModel that receives the development repository and the application
 * context through its injected constructor. It is open, so it can be subclassed.
 */
package com.lanrotro.hotscots.Data.Barracks

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context

import androidx.lifecycle.ViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

@HiltViewModel
open class DevViewModel @Inject constructor(
    private val devRepository: DevRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {
}
