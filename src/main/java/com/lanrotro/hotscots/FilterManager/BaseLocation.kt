/*
 * Holds a named location and its count, with a fresh random id by default.
 */
package com.lanrotro.hotscots.FilterManager

import java.util.UUID

data class BaseLocation(
    val id: UUID = UUID.randomUUID(),
    val name: String,
    val count: Int
)
