/*
 * Defines a fixed catalogue of military installations, each enum constant carrying one
 * human-readable location string that is both shown to users and searched. Two lookups on the
 * companion object filter the constants by a case-insensitive substring of that string: one
 * returns every hit and the other returns only the first in declaration order, so the order of the
 * constants matters. A per-constant method maps a small set of bases to hard-coded lists of dining
 * facility names. Every other base gets an empty list. No state is shared or mutated; all data is
 * compile-time constant, so calls can happen in any order.
 */
package com.lanrotro.hotscots.corehome

/**
 * Each constant holds a single location string, usually "Name, State" or "Name, Country", which is
 * the only text the companion search functions compare against. Constant names such as FORT_BLISS
 * are never searched, so a query must match the display text, not the identifier.
 */
enum class MilitaryBaseLocation(val location: String) {
    /**
     * Declaration order is the order of entries, so it sets the order of findBaseByName results
     * and which constant findBaseByRawValue returns when several locations contain the query. For
     * example, "fort sam" matches FORT_SAM_HOUSTON here and JBSASamHousing further down, and
     * FORT_SAM_HOUSTON wins the single lookup because it is declared first. Moving or inserting
     * constants can therefore change lookup results.
     */
    FORT_NOVOSEL("Fort Novosel, Alabama"),
    FORT_RICHARDSON("Fort Richardson, Alaska"),
    JOINT_BASE_ELMENDORF_RICHARDSON("JBER, Alaska"),
    FORT_HUACHUCA("Fort Huachuca, Arizona"),
    YUMA_PROVING_GROUND("Yuma Proving Ground, Arizona"),
    FORT_IRWIN("Fort Irwin, California"),
    PRESIDIO_OF_MONTEREY("Presidio of Monterey, California"),
    COLORADO_SPRINGS_MILITARY_BASES("Colorado Springs Military Bases, Colorado"),
    FORT_CARSON("Fort Carson, Colorado"),
    WALTER_REED_ARMY_MEDICAL_CENTER("Walter Reed Army Medical Center, District of Columbia"),
    US_SOUTHERN_COMMAND("United States Southern Command, Florida"),
    FORT_EISENHOWER("Fort Eisenhower, Georgia"),
    FORT_BENNING("Fort Benning, Georgia"),
    FORT_STEWART("Fort Stewart, Georgia"),
    HUNTER_ARMY_AIRFIELD("Hunter Army Airfield, Georgia"),
    OAHU_HAWAII_MILITARY_BASES("Oahu Hawaii Military Bases, Hawaii"),
    SCHOFIELD_BARRACKS_FORT_SHAFTER("Schofield Barracks/Fort Shafter, Hawaii"),
    TRIPLER_ARMY_MEDICAL_CENTER("Tripler Army Medical Center, Hawaii"),
    FORT_LEAVENWORTH("Fort Leavenworth, Kansas"),
    FORT_RILEY("Fort Riley, Kansas"),
    FORT_CAMPBELL("Fort Campbell, Kentucky"),
    FORT_KNOX("Fort Knox, Kentucky"),
    FORT_JOHNSON("Fort Johnson, Louisiana"),
    ABERDEEN_PROVING_GROUND("Aberdeen Proving Ground, Maryland"),
    FORT_DETICK("Fort Detrick, Maryland"),
    FORT_GEORGE_G_MEADE("Fort George G. Meade, Maryland"),
    FORT_DEVENS("Fort Devens, Massachusetts"),
    FORT_LEONARD_WOOD("Fort Leonard Wood, Missouri"),
    /**
     * Some location strings use short forms such as "JBMD" instead of the spelled-out name in the
     * constant. A search for words that appear only in the constant name, such as "McGuire", will
     * not find this entry.
     */
    JOINT_BASE_MCGUIRE_DIX_LAKEHURST("JBMD, New Jersey"),
    FORT_DRUM("Fort Drum, New York"),
    FORT_HAMILTON("Fort Hamilton, New York"),
    US_MILITARY_ACADEMY_WEST_POINT("US Military Academy, West Point, New York"),
    FAYETTEVILLE_NORTH_CAROLINA_MILITARY_BASES("Fayetteville North Carolina Military Bases, North Carolina"),
    FORT_DOUGLAS("Fort Douglas, Utah"),
    FORT_BRAGG("Fort Bragg, North Carolina"),
    FORT_SILL("Fort Sill, Oklahoma"),
    CARLISLE_BARRACKS("Carlisle Barracks, Pennsylvania"),
    FORT_BUCHANAN("Fort Buchanan, Puerto Rico"),
    FORT_JACKSON("Fort Jackson, South Carolina"),
    CAMP_BULLIS("Camp Bullis, Texas"),
    FORT_BLISS("Fort Bliss, Texas"),
    FORT_CAVAZOS("Fort Cavazos, Texas"),
    FORT_SAM_HOUSTON("Fort Sam Houston, Texas"),
    JOINT_BASE_SAN_ANTONIO("JBSA, Texas"),
    DUGWAY_PROVING_GROUND("Dugway Proving Ground, Utah"),
    FORT_BELVOIR("Fort Belvoir, Virginia"),
    FORT_EUSTIS("Fort Eustis, Virginia"),
    FORT_GREGG_ADAMS("Fort Gregg-Adams, Virginia"),
    FORT_MYER("Fort Myer, Virginia"),
    FORT_STORY("Fort Story, Virginia"),
    HAMPTON_ROADS_MILITARY_BASES("Hampton Roads Military Bases, Virginia"),
    JOINT_BASE_LANGLEY_EUSTIS("JBLE, Virginia"),
    JOINT_BASE_MYER_HENDERSON_HALL("JBM - Henderson Hall, Virginia"),
    JOINT_EXPEDITIONARY_BASE_LITTLE_CREEK_FORT_STORY("JEBLCFS - Fort Story, Virginia"),
    FORT_LEWIS("Fort Lewis, Washington"),
    JOINT_BASE_LEWIS_MCCHORD("JBLM, Washington"),
    FORT_MCCOY("Fort McCoy, Wisconsin"),
    US_ARMY_GARRISON_BENELUX("US Army Garrison Benelux, Belgium"),
    US_ARMY_GARRISON_BENELUX_SHAPE("US Army Garrison Benelux SHAPE, Belgium"),
    US_ARMY_GARRISON_ANSBACH("US Army Garrison Ansbach, Germany"),
    US_ARMY_GARRISON_BAUMHOLDER("US Army Garrison Baumholder, Germany"),
    US_ARMY_GARRISON_BAVARIA("US Army Garrison Bavaria, Germany"),
    US_ARMY_GARRISON_HOHENFELS("US Army Garrison Hohenfels, Germany"),
    US_ARMY_GARRISON_RHEINLAND_PFALZ("US Army Garrison Rheinland-Pfalz, Germany"),
    US_ARMY_GARRISON_STUTTGART("US Army Garrison Stuttgart, Germany"),
    US_ARMY_GARRISON_WIESBADEN("US Army Garrison Wiesbaden, Germany"),
    USAG_BAVARIA_GARMISCH("USAG Bavaria, Garmisch, Germany"),
    CAMP_DARBY("Camp Darby, Italy"),
    US_ARMY_GARRISON_ITALY("US Army Garrison Italy, Italy"),
    CAMP_ZAMA("Camp Zama, Japan"),
    TORII_STATION("Torii Station, Japan"),
    US_ARMY_GARRISON_DAEGU("US Army Garrison Daegu, Korea"),
    US_ARMY_GARRISON_HUMPHREYS("US Army Garrison Humphreys, Korea"),
    US_ARMY_GARRISON_RED_CLOUD_CASEY("US Army Garrison Red Cloud/Casey, Korea"),

    /**
     * From here to the next blank line the location strings are Marine Corps installations, except
     * for the Beaufort area entry. The blank lines only group the source and have no effect on
     * ordering or lookup.
     */
    MARINE_CORPS_AIR_STATION_YUMA("Marine Corps Air Station Yuma, Arizona"),
    MARINE_CORPS_AIR_GROUND_COMBAT_CENTER_TWENTYNINE_PALMS("Marine Corps Air Ground Combat Center - Twentynine Palms, California"),
    MARINE_CORPS_AIR_STATION_MIRAMAR("Marine Corps Air Station Miramar, California"),
    MARINE_CORPS_BASE_CAMP_PENDLETON("Marine Corps Base Camp Pendleton, California"),
    MARINE_CORPS_RECRUIT_DEPOT_SAN_DIEGO("Marine Corps Recruit Depot San Diego, California"),
    MARINE_CORPS_BASE_HAWAII("Marine Corps Base Hawaii, Hawaii"),
    MARINE_CORPS_AIR_STATION_CHERRY_POINT("Marine Corps Air Station Cherry Point, North Carolina"),
    MARINE_CORPS_AIR_STATION_NEW_RIVER("Marine Corps Air Station New River, North Carolina"),
    MARINE_CORPS_BASE_CAMP_LEJEUNE("Marine Corps Base Camp Lejeune, North Carolina"),
    BEAUFORT_SOUTH_CAROLINA_MILITARY_BASES("Beaufort South Carolina Military Bases, South Carolina"),
    MARINE_CORPS_AIR_STATION_BEAUFORT("Marine Corps Air Station Beaufort, South Carolina"),
    MARINE_CORPS_RECRUIT_DEPOT_PARRIS_ISLAND("Marine Corps Recruit Depot Parris Island, South Carolina"),
    HENDERSON_HALL("Henderson Hall, Virginia"),
    MARINE_CORPS_BASE_QUANTICO("Marine Corps Base Quantico, Virginia"),
    CAMP_SD_BUTLER("Camp S. D. Butler, Japan"),
    MARINE_CORPS_AIR_STATION_IWAKUNI("Marine Corps Air Station Iwakuni, Japan"),

    /**
     * This block holds the naval entries by location text. Several of them share words with
     * entries in other blocks, such as "Beaufort" or "Bremerton", so a short query can return
     * constants from more than one block.
     */
    NAVAL_AIR_STATION_CHINA_LAKE("China Lake Naval Air Weapons Station, California"),
    NAVAL_AIR_STATION_LEMOORE("Naval Air Station Lemoore, California"),
    NAVAL_AIR_STATION_NORTH_ISLAND("Naval Air Station North Island, California"),
    NAVAL_AMPHIBIOUS_BASE_CORONADO("Naval Amphibious Base Coronado, California"),
    NAVAL_BASE_CORONADO("Naval Base Coronado, California"),
    NAVAL_BASE_POINT_LOMA("Naval Base Point Loma, California"),
    NAVAL_BASE_SAN_DIEGO("Naval Base San Diego, California"),
    NAVAL_BASE_VENTURA_COUNTY("Naval Base Ventura County, California"),
    NAVAL_POSTGRADUATE_SCHOOL("Naval Postgraduate School, California"),
    SAN_DIEGO_MILITARY_BASES_NAVY("San Diego Military Bases, California"),
    NAVAL_SUBMARINE_BASE_NEW_LONDON("Naval Submarine Base New London, Connecticut"),
    JOINT_BASE_ANACOSTIA_BOLLING("JBAB, District of Columbia"),
    NAVAL_DISTRICT_WASHINGTON("Naval District Washington, District of Columbia"),
    NAVAL_AIR_STATION_JACKSONVILLE("Naval Air Station Jacksonville, Florida"),
    NAVAL_AIR_STATION_KEY_WEST("Naval Air Station Key West, Florida"),
    NAVAL_AIR_STATION_PENSACOLA("Naval Air Station Pensacola, Florida"),
    NAVAL_AIR_STATION_WHITING_FIELD("Naval Air Station Whiting Field, Florida"),
    NAVAL_STATION_MAYPORT("Naval Station Mayport, Florida"),
    NAVAL_SUPPORT_ACTIVITY_PANAMA_CITY("Naval Support Activity Panama City, Florida"),
    PENSACOLA_FLORIDA_MILITARY_BASES_NAVY("Pensacola Florida Military Bases, Florida"),
    NAVAL_SUBMARINE_BASE_KINGS_BAY("Naval Submarine Base Kings Bay, Georgia"),
    JOINT_BASE_PEARL_HARBOR_HICKAM("JBPH - Hickam, Hawaii"),
    NAVAL_STATION_PEARL_HARBOR("Naval Station Pearl Harbor, Hawaii"),
    NAVAL_STATION_GREAT_LAKES("Naval Station Great Lakes, Illinois"),
    NAVAL_AIR_STATION_JOINT_RESERVE_BASE_NEW_ORLEANS("Naval Air Station Joint Reserve Base New Orleans, Louisiana"),
    JOINT_BASE_ANDREWS("JB Andrews, Maryland"),
    NSA_BETHESDA_WALTER_REED_MEDICAL_CENTER("NSA Bethesda Walter Reed Medical Center, Maryland"),
    NATIONAL_NAVAL_MEDICAL_CENTER("National Naval Medical Center, Maryland"),
    NAVAL_AIR_STATION_PATUXENT_RIVER("Naval Air Station Patuxent River, Maryland"),
    NAVY_FORT_MEADE("Navy Fort Meade, Maryland"),
    US_NAVAL_ACADEMY("US Naval Academy, Maryland"),
    NAVAL_AIR_STATION_MERIDIAN("Naval Air Station Meridian, Mississippi"),
    NAVAL_CONSTRUCTION_BATTALION_CENTER_GULFPORT("Naval Construction Battalion Center Gulfport, Mississippi"),
    NAVAL_AIR_STATION_FALLON("Naval Air Station Fallon, Nevada"),
    NAVAL_AIR_STATION_SARATOGA_SPRINGS("Naval Support Activity Saratoga Springs, New York"),
    NAVAL_STATION_NEWPORT("Naval Station Newport, Rhode Island"),
    JOINT_BASE_CHARLESTON("JB Charleston, South Carolina"),
    NAVAL_HOSPITAL_BEAUFORT("Naval Hospital Beaufort, South Carolina"),
    NAVAL_WEAPONS_STATION_CHARLESTON("Naval Weapons Station Charleston, South Carolina"),
    NAVAL_SUPPORT_ACTIVITY_MID_SOUTH("Naval Support Activity Mid-South, Tennessee"),
    NAVAL_AIR_STATION_CORPUS_CHRISTI("Naval Air Station Corpus Christi, Texas"),
    NAVAL_AIR_STATION_JOINT_RESERVE_BASE_FORT_WORTH("Naval Air Station Joint Reserve Base Fort Worth, Texas"),
    NAVAL_AIR_STATION_OCEANA("Naval Air Station Oceana, Virginia"),
    NAVAL_AIR_STATION_OCEANA_DAM_NECK_ANNEX("Naval Air Station Oceana Dam Neck Annex, Virginia"),
    NAVAL_AMPHIBIOUS_BASE_LITTLE_CREEK("Naval Amphibious Base Little Creek, Virginia"),
    NAVAL_STATION_NORFOLK("Naval Station Norfolk, Virginia"),
    NAVAL_AIR_STATION_WHIDBEY_ISLAND("Naval Air Station Whidbey Island, Washington"),
    NAVAL_BASE_KITSAP("Naval Base Kitsap, Washington"),
    NAVAL_BASE_KITSAP_BANGOR("Naval Base Kitsap - Bangor, Washington"),
    NAVAL_BASE_KITSAP_BREMERTON("Naval Base Kitsap - Bremerton, Washington"),
    NAVAL_HOSPITAL_BREMERTON("Naval Hospital Bremerton, Washington"),
    NAVAL_SUPPORT_ACTIVITY_BAHRAIN("Naval Support Activity Bahrain, Bahrain"),
    NAVAL_STATION_GUANTANAMO_BAY("Naval Station Guantanamo Bay, Cuba"),
    US_NAVAL_SUPPORT_ACTIVITY_SOUDA_BAY("US Naval Support Activity Souda Bay, Greece"),
    NAVAL_AIR_STATION_SIGONELLA("Naval Air Station Sigonella, Italy"),
    NAVAL_SUPPORT_ACTIVITY_NAPLES("Naval Support Activity Naples, Italy"),
    COMMANDER_FLEET_ACTIVITIES_SASEBO("Commander Fleet Activities Sasebo, Japan"),
    COMMANDER_FLEET_ACTIVITIES_YOKOSUKA("Commander Fleet Activities Yokosuka, Japan"),
    NAVAL_AIR_FACILITY_ATSUGI("Naval Air Facility Atsugi, Japan"),
    COMMANDER_FLEET_ACTIVITIES_CHINHAE("Commander Fleet Activities Chinhae, Korea"),
    NAVY_REGION_SINGAPORE("Navy Region Singapore, Singapore"),
    NAVAL_STATION_ROTA("Naval Station Rota, Spain"),
    NAVY_SUPPORT_FACILITY_DIEGO_GARCIA("Navy Support Facility Diego Garcia, United Kingdom"),

    /**
     * This block is mostly Air Force bases by location text. A broad query like "air force base"
     * makes findBaseByName return most of this block at once.
     */
    MAXWELL_GUNTER("Maxwell-Gunter, Alabama"),
    EIELSON("Eielson, Alaska"),
    DAVIS_MONTHAN_AIR_FORCE_BASE("Davis-Monthan Air Force Base, Arizona"),
    LUKE_AIR_FORCE_BASE("Luke Air Force Base, Arizona"),
    LITTLE_ROCK("Little Rock, Arkansas"),
    BEALE_AIR_FORCE_BASE("Beale Air Force Base, California"),
    EDWARDS_AIR_FORCE_BASE("Edwards Air Force Base, California"),
    LOS_ANGELES_AIR_FORCE_BASE("Los Angeles Air Force Base, California"),
    MARCH_AIR_RESERVE_BASE("March Air Reserve Base, California"),
    TRAVIS_AIR_FORCE_BASE("Travis Air Force Base, California"),
    VANDENBERG_AIR_FORCE_BASE("Vandenberg Air Force Base, California"),
    BUCKLEY_AIR_FORCE_BASE("Buckley Air Force Base, Colorado"),
    PETERSON_AIR_FORCE_BASE("Peterson Air Force Base, Colorado"),
    SCHRIEVER_AIR_FORCE_BASE("Schriever Air Force Base, Colorado"),
    US_AIR_FORCE_ACADEMY("United States Air Force Academy, Colorado"),
    DOVER_AIR_FORCE_BASE("Dover Air Force Base, Delaware"),
    EGLIN_AIR_FORCE_BASE("Eglin Air Force Base, Florida"),
    HURLBURT_FIELD("Hurlburt Field, Florida"),
    MACDILL_AIR_FORCE_BASE("MacDill Air Force Base, Florida"),
    PATRICK_AIR_FORCE_BASE("Patrick Air Force Base, Florida"),
    TYNDALL_AIR_FORCE_BASE("Tyndall Air Force Base, Florida"),
    MOODY_AIR_FORCE_BASE("Moody Air Force Base, Georgia"),
    ROBINS_AIR_FORCE_BASE("Robins Air Force Base, Georgia"),
    HICKAM_AIR_FORCE_BASE("Hickam Air Force Base, Hawaii"),
    MOUNTAIN_HOME_AIR_FORCE_BASE("Mountain Home Air Force Base, Idaho"),
    /**
     * This location string reads "Scott AFB Guide, Illinois" and does not contain "Air Force
     * Base". A search for "Scott Air Force Base" therefore finds nothing, while a search for
     * "Scott" does.
     */
    SCOTT_AFB_GUIDE("Scott AFB Guide, Illinois"),
    GRISSOM_AIR_RESERVE_BASE("Grissom Air Reserve Base, Indiana"),
    MCCONNELL_AIR_FORCE_BASE("McConnell Air Force Base, Kansas"),
    BARKSDALE_AIR_FORCE_BASE("Barksdale Air Force Base, Louisiana"),
    ANDREWS_AIR_FORCE_BASE("Andrews Air Force Base, Maryland"),
    HANSCOM_AIR_FORCE_BASE("Hanscom Air Force Base, Massachusetts"),
    COLUMBUS_AIR_FORCE_BASE("Columbus Air Force Base, Mississippi"),
    KEESLER_AIR_FORCE_BASE("Keesler Air Force Base, Mississippi"),
    WHITEMAN_AIR_FORCE_BASE("Whiteman Air Force Base, Missouri"),
    MALMSTROM_AIR_FORCE_BASE("Malmstrom Air Force Base, Montana"),
    OFFUTT_AIR_FORCE_BASE("Offutt Air Force Base, Nebraska"),
    AREA_51("Area 51, Nevada"),
    CREECH_AIR_FORCE_BASE("Creech Air Force Base, Nevada"),
    NELLIS_AIR_FORCE_BASE("Nellis Air Force Base, Nevada"),
    CANNON_AIR_FORCE_BASE("Cannon Air Force Base, New Mexico"),
    HOLLOMAN_AIR_FORCE_BASE("Holloman Air Force Base, New Mexico"),
    KIRTLAND_AIR_FORCE_BASE("Kirtland Air Force Base, New Mexico"),
    POPE_FIELD("Pope Field, North Carolina"),
    SEYMOUR_JOHNSON_AIR_FORCE_BASE("Seymour Johnson Air Force Base, North Carolina"),
    GRAND_FORKS_AIR_FORCE_BASE("Grand Forks Air Force Base, North Dakota"),
    MINOT_AIR_FORCE_BASE("Minot Air Force Base, North Dakota"),
    WRIGHT_PATTERSON_AIR_FORCE_BASE("Wright-Patterson Air Force Base, Ohio"),
    ALTUS_AIR_FORCE_BASE("Altus Air Force Base, Oklahoma"),
    TINKER_AIR_FORCE_BASE("Tinker Air Force Base, Oklahoma"),
    VANCE_AIR_FORCE_BASE("Vance Air Force Base, Oklahoma"),
    CHARLESTON_AIR_FORCE_BASE("Charleston Air Force Base, South Carolina"),
    SHAW_AIR_FORCE_BASE("Shaw Air Force Base, South Carolina"),
    ELLSWORTH_AIR_FORCE_BASE("Ellsworth Air Force Base, South Dakota"),
    DYESS_AIR_FORCE_BASE("Dyess Air Force Base, Texas"),
    GOODFELLOW_AIR_FORCE_BASE("Goodfellow Air Force Base, Texas"),
    LACKLAND_AIR_FORCE_BASE("Lackland Air Force Base, Texas"),
    LAUGHLIN_AIR_FORCE_BASE("Laughlin Air Force Base, Texas"),
    RANDOLPH_AIR_FORCE_BASE("Randolph Air Force Base, Texas"),
    RED_RIVER_ARMY_DEPOT("Red River Army Depot, Texas"),
    SHEPPARD_AIR_FORCE_BASE("Sheppard Air Force Base, Texas"),
    HILL_AIR_FORCE_BASE("Hill Air Force Base, Utah"),
    LANGLEY_AIR_FORCE_BASE("Langley Air Force Base, Virginia"),
    FAIRCHILD_AIR_FORCE_BASE("Fairchild Air Force Base, Washington"),
    MCCHORD_FIELD("McChord Field, Washington"),
    FE_WARREN_AIR_FORCE_BASE("F. E. Warren Air Force Base, Wyoming"),
    GEILENKIRCHEN_NATO_AIR_BASE("Geilenkirchen NATO Air Base, Germany"),
    RAMSTEIN_AIR_BASE("Ramstein Air Base, Germany"),
    SPANGDAHLEM_AIR_BASE("Spangdahlem Air Base, Germany"),
    ANDERSEN_AIR_FORCE_BASE("Andersen Air Force Base, Guam"),
    AVIANO_AIR_BASE("Aviano Air Base, Italy"),
    KADENA_AIR_BASE("Kadena Air Base, Japan"),
    MISAWA_AIR_BASE("Misawa Air Base, Japan"),
    YOKOTA_AIR_BASE("Yokota Air Base, Japan"),
    KUNSAN_AIR_BASE("Kunsan Air Base, Korea"),
    OSAN_AIR_BASE("Osan Air Base, Korea"),
    MORON_AIR_BASE("Moron Air Base, Spain"),
    INCIRLIK_AIR_BASE("Incirlik Air Base, Turkey"),
    IZMIR_AIR_STATION("Izmir Air Station, Turkey"),
    TEAM_DOD_TURKEY("Team DoD-Turkey, Turkey"),
    RAF_ALCONBURY_MOLESWORTH("RAF Alconbury, RAF Molesworth, United Kingdom"),
    RAF_CROUGHTON_FAIRFORD("RAF Croughton, Fairford, United Kingdom"),
    RAF_LAKENHEATH("RAF Lakenheath, United Kingdom"),
    RAF_MILDENHALL("RAF Mildenhall, United Kingdom"),

    /**
     * OTHER is an ordinary constant placed among the rest, not a fallback that the lookups fall
     * back to. Its location text is matched like any other, so a query such as "unknown" returns
     * it.
     */
    OTHER("Other, Unknown"),
    CAMP_KARLIKI("Camp Karliki, Poland"),
    FORT_INDIANTOWN_GAP("Fort Indiantown Gap, Pennsylvania"),
    CAMP_VILSECK("Camp Vilseck, Germany"),
    FORT_WAINWRIGHT("Fort Wainwright, Alaska"),
    CAMP_ARIJANcampArijan("Camp Arifjan Army Base Arifjan, Kuwait"),
    CAMPKUWAITBAY("Camp Doha Army Base Kuwait Bay, Kuwait"),
    CAMPVIRGINIA("Camp Virginia Army Base Al Jahra, Kuwait"),
    CAMPBUEHRING("Camp Buehring Army Base Udari, Kuwait"),
    CAMPPATRIOT("Camp Partriot Army Base Southeast Coast, Kuwait"),
    CAMPNWEWYORK("Camp New York Army Base Kuwait Desert, Kuwait"),
    ALIALSALEM("Ali Al Salem Air Base, Kuwait"),
    /**
     * The location strings from here through FORTCUSTER carry no region after a comma. A query
     * naming a state, such as "Texas", matches FORT_SAM_HOUSTON but not JBSASamHousing, even
     * though both mention Fort Sam Houston.
     */
    JBSASamHousing("JBSA-Fort Sam Houston"),
    JBSALackland("JBSA-Lackland"),
    JBSARandolph("JBSA-Randolph"),
    JBSACampBullis("JBSA-Camp Bullis"),
    LandstuhlRMC("Landstuhl Regional Medical Center"),
    FORTCUSTER("Fort Custer Training Center"),
    MSAJORDAN("MSAB, Jordan"),
    NAVCENTBAHRAIN("NAVCENT, Bahrain"),
    SWIETOSZOW("Swietoszow, Poland"),
    ALUDEID("Al Udeid Air Base, Qatar");

    /**
     * Returns the named dining facilities for this base. Most lists end with "Other", which stays
     * in the result as its last element. For example, FORT_BENNING yields ["Brett Hall", "Other"],
     * while FORT_KNOX hits the else branch, gets ["Other"] and is returned as an empty list. A
     * fresh list is built on every call, so callers may hold the result without affecting later
     * calls.
     */
    fun getRelatedDFACS(): List<String> {
        // The when is exhaustive only because of the else branch. Any constant not named below,
        // including OTHER and every later addition, gets the single-"Other" list and so an empty
        // result. Adding a facility list for a base means adding a branch here.
        val dfacs = when (this) {
            FORT_BENNING -> listOf("Brett Hall", "Other")
            FORT_JACKSON -> listOf("Victory Fresh", "Other")
            // Entries within a list keep the order written, and callers receive them in that
            // order. "2nd BCT" appears under both FORT_CAMPBELL and FORT_BLISS (and FORT_BRAGG),
            // so a facility name alone does not identify its base.
            FORT_CAMPBELL -> listOf("Warrior", "Snipes", "2nd BCT", "101st DSB", "NCO Academy", "Other")
            FORT_BLISS -> listOf("DIVARTY", "1st BCT", "2nd BCT", "Main Post", "Muleskinner", "Other")
            FORT_EISENHOWER -> listOf("Warrior Restaurant", "Other")
            FORT_STEWART -> listOf("Stewart Outpost", "Rocky Warrior Restaurant", "Other")
            FORT_RILEY -> listOf("Cantigny", "Whiteside", "1st Sust BDE", "Other")
            FORT_CARSON -> listOf("Ready", "Stack", "The Outpost", "Warfighter", "Other")
            FORT_BRAGG -> listOf("1st BCT", "2nd BCT", "3rd BCT", "Panther Inn", "Falcon", "Other")
            PRESIDIO_OF_MONTEREY -> listOf("Belas", "Other")
            // This list has no "Other" element, unlike most branches. The caller gets exactly the
            // two named facilities, and the single-"Other" check below never applies to it.
            US_ARMY_GARRISON_DAEGU -> listOf("Sustainer DFAC on Camp Henry", "Grill 303 on Camp Carroll")
            // JBSASamHousing and FORT_SAM_HOUSTON are separate constants. Only JBSASamHousing has
            // a facility list here, so FORT_SAM_HOUSTON falls to the else branch and returns an
            // empty list.
            JBSASamHousing -> listOf("Slagel", "Other")
            US_ARMY_GARRISON_HUMPHREYS -> listOf("Spartan", "Other")
            FORT_CAVAZOS -> listOf("Teddy Roosevelt", "Latvia", "Blackjack", "Other")
            USAG_BAVARIA_GARMISCH -> listOf("Tower", "Dragoon Inn", "Other")
            FORT_DRUM -> listOf("10th CAB", "Other")
            US_ARMY_GARRISON_RED_CLOUD_CASEY -> listOf("Camp Casey", "FLOT", "Other")
            FORT_GEORGE_G_MEADE -> listOf("Freedom Inn", "Other")
            // Only the JBSA-prefixed constant is matched here. RANDOLPH_AIR_FORCE_BASE, whose
            // location text also contains "Randolph", is not named, so it returns an empty list.
            JBSARandolph -> listOf("Randolph", "Other")
            FORT_JOHNSON -> listOf("Geronimo", "Other")
            JOINT_BASE_MYER_HENDERSON_HALL -> listOf("Americas Kitchen", "Other")
            JOINT_BASE_LEWIS_MCCHORD -> listOf("Raptor", "Ghost", "Lancer", "Courage Inn", "Olympic", "Madigan", "Other")
            // This list has one element, but it is not "Other". The size-and-contains check below
            // therefore keeps it, and ALUDEID returns ["Pearl"] rather than an empty list.
            ALUDEID -> listOf("Pearl")
            // This is the last explicit branch. Any base not listed above reaches the else case
            // that follows.
            EGLIN_AIR_FORCE_BASE -> listOf("Camp Rudder", "Other")
            else -> listOf("Other")
        }
        // A base whose only option is "Other" has no known dining facilities
        return if (dfacs.size == 1 && dfacs.contains("Other")) emptyList() else dfacs
    }

    /**
     * Both finders scan every constant on each call; with a few hundred constants this is a simple
     * linear pass with no index or cache. They differ in return shape: a possibly empty list of
     * all matches versus the first match or null.
     */
    companion object {
        /**
         * Returns every base whose location text contains the query as a substring, ignoring case,
         * in declaration order. For example, "fort sam" returns [FORT_SAM_HOUSTON,
         * JBSASamHousing]. A query that matches nothing gives an empty list, never null.
         */
        fun findBaseByName(name: String): List<MilitaryBaseLocation> {
            // The enum entries property yields the constants in declaration order, which filter
            // preserves in its result.
            return entries.filter {
                // Both sides are lowercased before the substring test, so "FORT BLISS" and "fort
                // bliss" behave alike. The query is not trimmed, so leading or trailing spaces
                // must also appear in the location text. An empty query matches every constant,
                // because every string contains the empty string.
                it.location.lowercase().contains(name.lowercase())
            }
        }

        /**
         * Returns the first base whose location text contains the query, ignoring case, or null
         * when none does. The first hit wins, so "fort sam" gives FORT_SAM_HOUSTON even though
         * JBSASamHousing also matches. To see every candidate, use findBaseByName.
         */
        fun findBaseByRawValue(name: String): MilitaryBaseLocation? {
            // find stops at the first constant in declaration order whose location text matches.
            // contains with ignoreCase compares characters without building lowercased copies,
            // unlike findBaseByName. An empty query returns the first declared constant, because
            // every location contains the empty string.
            return entries.find { it.location.contains(name, ignoreCase = true) }
        }
    }
}
