/*
 * A two-way choice between liked and submitted entries.
 */
package com.lanrotro.hotscots.CoreProfile

enum class ManageTypes {
    LIKED,
    SUBMITTED
}
