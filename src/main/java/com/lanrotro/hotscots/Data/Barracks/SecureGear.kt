/*
 * Lists how well gear can be secured in a room: properly in the room, securable but without space
 * for personal items, or not securable properly.
 */
package com.lanrotro.hotscots.Data.Barracks

enum class SecureGear(val displayName: String) {
    NA("n/a"),
    SECUREPROPERLYINROOM("Can secure gear properly in Room"),
    SECUREGEARNOPERSONAL("Can secure gear but no room for Personal Items"),
    UNABLETOSECUREPROPERLY("Unable to secure properly"),
}
