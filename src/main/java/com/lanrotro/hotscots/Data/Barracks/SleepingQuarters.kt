package com.lanrotro.hotscots.Data.Barracks

/**
 * Sleeping arrangements
 * [NA] means no value entered
 * @property displayName string formatted for display
 */
enum class SleepingQuarters(val displayName: String) {

    NA("n/a"),
    /**
     * Shared values count the other occupants, not everyone in the room.
     */
    PRIVATESLEEPING("Private sleeping room"),
    SHAREDONE("Shared with 1 other"),
    SHAREDTWO("Shared with 2 others"),
    SHAREDMORE("Shared with more than 2")
}
