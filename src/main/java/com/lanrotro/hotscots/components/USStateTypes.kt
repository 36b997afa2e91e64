package com.lanrotro.hotscots.components

/** The US states, DC and the territories a guard or reserve unit can be in, by display name. */
enum class USStateTypes(val stateName: String) {
    AL("Alabama"), AK("Alaska"), AZ("Arizona"), AR("Arkansas"), CA("California"), CO("Colorado"),
    CT("Connecticut"), DE("Delaware"), DC("District of Columbia"), FL("Florida"), GA("Georgia"),
    HI("Hawaii"), ID("Idaho"), IL("Illinois"), IN("Indiana"), IA("Iowa"), KS("Kansas"),
    KY("Kentucky"), LA("Louisiana"), ME("Maine"), MD("Maryland"), MA("Massachusetts"),
    MI("Michigan"), MN("Minnesota"), MS("Mississippi"), MO("Missouri"), MT("Montana"),
    NE("Nebraska"), NV("Nevada"), NH("New Hampshire"), NJ("New Jersey"), NM("New Mexico"),
    NY("New York"), NC("North Carolina"), ND("North Dakota"), OH("Ohio"), OK("Oklahoma"),
    OR("Oregon"), PA("Pennsylvania"), RI("Rhode Island"), SC("South Carolina"),
    SD("South Dakota"), TN("Tennessee"), TX("Texas"), UT("Utah"), VT("Vermont"), VA("Virginia"),
    WA("Washington"), WV("West Virginia"), WI("Wisconsin"), WY("Wyoming"), GU("Guam"),
    PR("Puerto Rico"), VI("U.S. Virgin Islands");

    companion object {
        /** States whose name contains the query, ignoring case; an empty query finds none. */
        fun findUSByName(query: String): List<USStateTypes> =
            if (query.isBlank()) emptyList()
            else entries.filter { it.stateName.contains(query.trim(), ignoreCase = true) }
    }
}
