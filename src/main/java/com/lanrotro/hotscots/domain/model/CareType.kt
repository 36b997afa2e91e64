/*
 * Who receives care, service member or family, with a display label.
 */
package com.lanrotro.hotscots.domain.model

enum class CareType(val displayName: String) {
    SERVICEMEMBER("Service Member"),
    FAMILY("Family")
}
