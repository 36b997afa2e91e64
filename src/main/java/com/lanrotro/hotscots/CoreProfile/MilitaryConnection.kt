/*
 * Pairs each connection category with its display text in rawValue. allCases lists the constants
 * in declaration order, ending with NONE, shown as "Unknown".
 */
package com.lanrotro.hotscots.CoreProfile

enum class MilitaryConnection(val rawValue: String)  {
    UNIFORMED_SERVICE("Uniformed Service"),
    UNIFORMED_SERVICE_SPOUSE("Uniformed Service Spouse"),
    VETERAN("Veteran"),
    VETERAN_SPOUSE("Veteran Spouse"),
    GOV_CIV("Government Civilian"),
    GOV_CIV_SPOUSE("Government Civilian Spouse"),
    NONE("Unknown");

    companion object {
        val allCases: List<MilitaryConnection> = entries.toList()
    }
}
