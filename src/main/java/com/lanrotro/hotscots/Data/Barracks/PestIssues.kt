/*
 * Lists pest findings as HasValue labels, separating issues seen only at move-in from chronic
 * ones.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.components.HasValue

enum class PestIssues(override val value: String) : HasValue {
    NA("n/a"),
    ONMOVEIN("Yes - Only on move in"),
    CHRONIC("Yes - Chronic issues"),
    NO("No"),
}
