/*
 * Lists door-lock findings with their display text, including cases where only one side has a
 * lock.
 */
package com.lanrotro.hotscots.Data.Barracks

enum class LockableDoors(val displayName: String) {
    NA("n/a"),
    NOISSUESFOUND("No issues found"),
    ONLYEXTERIOR("Only exterior lock"),
    ONLYINTERIOR("Only interior lock"),
}
