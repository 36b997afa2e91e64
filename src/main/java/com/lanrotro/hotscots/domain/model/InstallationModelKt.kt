/*
 * Fixed sample installation models; the JvmName annotation sets the Java class name for these
 * top-level values.
 */
@file:JvmName("InstallationModelKt")

package com.lanrotro.hotscots.domain.model

val mockInstallationModel = InstallationModel(4, "Fort Bragg, North Carolina", 10, 3.0, 3.0, 3.0, 0, 0, 4, 4, 100.0,)

val mockInstallationHighlightModel = InstallationHighlightModel(4, "Fort Bragg, North Carolina", 10, 4.3, 0, 0,)
