/*
 * Count choices 1, 2, 3 and 4+, plus NA labelled "n/a".
 */
package com.lanrotro.hotscots.Data.Barracks

enum class BathroomUsage (
    val displayName: String,
) {
    NA("n/a"), ONE("1"),  TWO("2"),  THREE("3"), MORE("4+");
}
