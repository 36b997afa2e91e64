/*
 * Enumerates highlight tags, each carrying a rawValue label and a rounded Material icon chosen per
 * tag. fromDisplayName turns label text back into a tag, and the icon getter maps each tag to its
 * image, so adding an entry needs both a rawValue and an icon branch.
 */
package com.lanrotro.hotscots.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BubbleChart
import androidx.compose.material.icons.rounded.Coronavirus
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.FlashlightOff
import androidx.compose.material.icons.rounded.FormatColorReset
import androidx.compose.material.icons.rounded.FormatPaint
import androidx.compose.material.icons.rounded.GppBad
import androidx.compose.material.icons.rounded.GraphicEq
import androidx.compose.material.icons.rounded.Headset
import androidx.compose.material.icons.rounded.Hearing
import androidx.compose.material.icons.rounded.HomeRepairService
import androidx.compose.material.icons.rounded.Hvac
import androidx.compose.material.icons.rounded.IndeterminateCheckBox
import androidx.compose.material.icons.rounded.Kitchen
import androidx.compose.material.icons.rounded.Living
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.PestControl
import androidx.compose.material.icons.rounded.SafetyCheck
import androidx.compose.material.icons.rounded.StarRate
import androidx.compose.material.icons.rounded.VpnKeyOff
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * rawValue differs from the constant name for Hvac, BrokenLocks, BrokenLights and PoorWater, so
 * those are found only by their label text; every rawValue is distinct, so a lookup matches at
 * most one entry.
 */
enum class HighlightTagType(val rawValue: String) {
    Mold("Mold"), Hvac("Nonworking HVAC"), Clean("Clean"),
    Unclean("Unclean"), Renovated("Renovated"), Maintained("Maintained"),
    Pests("Pests"), BrokenLocks("Nonworking Locks"), Secure("Secure"),
    BrokenLights("Nonworking Lights"), Noisy("Noisy"), Safe("Safe"),
    Unsafe("Unsafe"), Modern("Modern"), Kitchen("Kitchen"), Quiet("Quiet"),
    Exceptional("Exceptional"), Comfortable("Comfortable"), Other("Other"), PoorWater("Poor Water Quality");

    companion object {
        /**
         * Scans entries in declaration order for an exact, case-sensitive rawValue match and
         * returns Other when none matches, so it never throws; for example Nonworking HVAC gives
         * Hvac, but Hvac or nonworking hvac both give Other.
         */
        fun fromDisplayName(displayName: String): HighlightTagType {
            return HighlightTagType.entries.find { it.rawValue == displayName } ?: Other
        }
    }

    /**
     * The when has no else branch and covers every constant, so a new entry fails to compile until
     * it gets an icon here; the getter runs on each access and stores nothing.
     */
    val icon: ImageVector
        get() = when(this) {
            Mold -> Icons.Rounded.Coronavirus
            Hvac -> Icons.Rounded.Hvac
            Clean -> Icons.Rounded.BubbleChart
            Unclean -> Icons.Rounded.Delete
            Renovated -> Icons.Rounded.FormatPaint
            Maintained -> Icons.Rounded.HomeRepairService
            Pests -> Icons.Rounded.PestControl
            BrokenLocks -> Icons.Rounded.VpnKeyOff
            Secure -> Icons.Rounded.Lock
            BrokenLights -> Icons.Rounded.FlashlightOff
            Noisy -> Icons.Rounded.Hearing
            Safe -> Icons.Rounded.SafetyCheck
            Unsafe -> Icons.Rounded.GppBad
            Modern -> Icons.Rounded.GraphicEq
            Kitchen -> Icons.Rounded.Kitchen
            Quiet -> Icons.Rounded.Headset
            Exceptional -> Icons.Rounded.StarRate
            Comfortable -> Icons.Rounded.Living
            Other -> Icons.Rounded.IndeterminateCheckBox
            PoorWater -> Icons.Rounded.FormatColorReset
        }
}
