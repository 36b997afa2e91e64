/*
 * Lets implementing types expose one read-only string through a common value property.
 */
package com.lanrotro.hotscots.components

interface HasValue {
    val value: String
}
