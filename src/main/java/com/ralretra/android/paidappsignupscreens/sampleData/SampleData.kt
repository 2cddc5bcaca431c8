/*
 * Supplies in-memory sample data and simulated backends for the phone number signup flow: plan
 * descriptions, subscription plans, phone numbers, US and Canadian place names, area codes and
 * prefixes, plus objects implementing StandardNumberSelection, LocationSelectionInterface and
 * PremiumNumberSelectionFactory. Each subscription picks its pop-up text by position in
 * sampleInfoDetails (Inbound uses index 4, Outbound index 3), so reordering that list changes
 * which plan shows which text. The location selectors supply names, area codes and prefixes.
 * reserveNumber and the repositories returned by the factory produce Phone values, which the
 * reserve and assign methods then accept or reject. Failures and empty results come from marker
 * words inside the strings, such as "exception", "empty", "throws" and "R success A failed",
 * matched as substrings. Most suspending calls first wait standardDelay milliseconds to mimic
 * network latency.
 */
package com.ralretra.android.paidappsignupscreens.sampleData

import com.ralretra.android.paidappsignupscreens.ActionType
import com.ralretra.android.paidappsignupscreens.data.AreaCode
import com.ralretra.android.paidappsignupscreens.data.InfoPopUpDisplayInfo
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.LocationSelectionInterface
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository
import com.ralretra.android.paidappsignupscreens.data.Prefix
import com.ralretra.android.paidappsignupscreens.data.PremiumNumberSelectionFactory
import com.ralretra.android.paidappsignupscreens.data.StandardNumberSelection
import com.ralretra.android.paidappsignupscreens.data.StateOrProvince
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo

import android.util.Log

import kotlin.math.min
import kotlin.random.Random

import kotlinx.coroutines.delay

/**
 * Sample data and implementations for the phone number signup flow.
 * These are mock implementations for demonstration and testing purposes.
 */
const val standardDelay = 1000L

/**
 * Sample information details for different subscription plans.
 */
val sampleInfoDetails = listOf<InfoPopUpDisplayInfo>(
    InfoPopUpDisplayInfo(
        title = "CallPlus Premium",
        body = "Choose from a list of available numbers to create a combination that meets your needs. " +
                "Custom numbers are displayed based on location selected and are generally more popular, easy to remember numbers. " +
                "Vanity numbers are based on letters and numbers you want to use to generate an available number.",
        caution = "Note that this service doesn't let you send/receive SMS in Canada. " +
                "Select CallPlus Canadian if that's what you need.",
        warning = "If you change your subscription plan, you will lose this number and be required to select a new standard number.",
        signUpAlert = "Please complete your purchase within 4 hours & run the app to get this number. " +
                "You may be assigned a different number if your payment is delayed."
    ),
    InfoPopUpDisplayInfo(
        title = "CallPlus Canadian",
        body = "Cost effective service for both voice calling and sending or receiving text messages.",
        caution = "Cost effective service for both voice calling and sending or receiving text messages.",
        warning = "If you change your subscription plan, you will be required to select a US telephone number.",
        signUpAlert = "Please complete your purchase within 4 hours & run the app to get this number. " +
                "You may be assigned a different number if your payment is delayed."
    ),
    InfoPopUpDisplayInfo(
        title = "CallPlus Standard",
        body = "Cost effective service for both voice calling and sending or receiving text messages. " +
                "Select a State, Area Code and City and we will automatically select the last 3 digits for you.",
        caution = "Note that this plan does not include texting in Canada.",
        warning = "If you change your subscription plan, you will lose this number and be required to select a new standard number.",
        signUpAlert = "Please complete your purchase within 4 hours & run the app to get this number. " +
                "You may be assigned a different number if your payment is delayed."
    ),
    InfoPopUpDisplayInfo(
        title = "CallPlus Outbound",
        body = "This service allows making outbound calls only, does not include automated call screening, " +
                "call blocking, call forwarding, voicemail or voicemail to email.",
        caution = "Note that this service does not allow receiving text messages either.",
        warning = "If you change your subscription plan, you will lose this number and be required to select a new standard number.",
        signUpAlert = "Please complete your purchase within 4 hours & run the app to get this number. " +
                "You may be assigned a different number if your payment is delayed."
    ),
    InfoPopUpDisplayInfo(
        title = "CallPlus Inbound",
        body = "This service allows receiving inbound calls only, does not include outbound calls, " +
                "including calling 911, caller ID or purchase of International Prepaid Credits used for outbound calling.",
        caution = "Note that this service does not allow sending text messages either.",
        warning = "If you change your subscription plan, you will lose this number and be required to select a new standard number.",
        signUpAlert = "Please complete your purchase within 4 hours & run the app to get this number. " +
                "You may be assigned a different number if your payment is delayed."
    )
)

/**
 * Sample subscrition Information.
 */
val sampleSubscriptions  = listOf<SubscriptionDisplayInfo>(
    // These following two has entitlements for Custom & Canadian
    // number selection.
    SubscriptionDisplayInfo(
        upsell = false,
        numberSelectionType = listOf(NumberSelectionType.CUSTOM.value),
        priority = 5,
        dealId = "",
        mjProductCodeId = 986,
        offerId = "",
        productId = "",
        alreadyPurchased = false,
        id = 1,
        title = "CallPlus Premium",
        price = "$4.99/mo",
        desc = "US Custom/Vanity number selection",
        location = Location.Type.US,
        demoted = false,
        info = sampleInfoDetails[0],
        premium = 5,
        autoSelected = true
    ),
    SubscriptionDisplayInfo(
        upsell = false,
        numberSelectionType = listOf(NumberSelectionType.CANADIAN.value),
        priority = 4,
        dealId = "",
        mjProductCodeId = 987,
        offerId = "",
        productId = "",
        alreadyPurchased = false,
        id = 2,
        title = "CallPlus Canadian",
        price = "$5.99/mo",
        desc = "Canadian number + texting",
        location = Location.Type.Canadian,
        demoted = false,
        info = sampleInfoDetails[1],
        premium = 4,
        autoSelected = false
    ),
    // These following two has entitlements for Standard
    // number selection.
    SubscriptionDisplayInfo(
        upsell = true,
        numberSelectionType = listOf(NumberSelectionType.STANDARD.value),
        priority = 3,
        dealId = "11071",
        mjProductCodeId = 982,
        offerId = "",
        productId = "",
        alreadyPurchased = false,
        id = 3,
        title = "CallPlus Standard",
        price = "$3.99/mo",
        desc = "Limited US number selection",
        location = Location.Type.US,
        demoted = false,
        info = sampleInfoDetails[2],
        premium = 3,
        autoSelected = false
    ),
    SubscriptionDisplayInfo(
        upsell = false,
        numberSelectionType = listOf(NumberSelectionType.STANDARD.value),
        priority = 3,
        dealId = "11071",
        mjProductCodeId = 982,
        offerId = "",
        productId = "",
        alreadyPurchased = false,
        id = 4,
        title = "CallPlus Inbound",
        price = "$3.49/mo",
        desc = "Incoming calls only + texting",
        location = Location.Type.US,
        demoted = true,
        info = sampleInfoDetails[4],
        premium = 1,
        autoSelected = false
    ),
    SubscriptionDisplayInfo(
        upsell = false,
        numberSelectionType = listOf(NumberSelectionType.STANDARD.value),
        priority = 2,
        dealId = "11060",
        mjProductCodeId = 982,
        offerId = "mj-standalone-outbound-only-mac-free",
        productId = "MJAPPSERVICEO399A",
        alreadyPurchased = false,
        id = 5,
        title = "CallPlus Outbound",
        price = "$3.49/mo",
        desc = "Outgoing calls only + texting",
        location = Location.Type.US,
        demoted = true,
        info = sampleInfoDetails[3],
        premium = 2,
        autoSelected = false
    )
)

/**
 * Sample number selection information.
 */
val sampleNSInfo = NumberSelectionInfo(false, ActionType.CALL_ASSIGN_NUMBER_API)

/**
 * Sample phone numbers data. Entries with a marker in parentheses
 * simulate special outcomes of reservation and assignment.
 */
val samplePhoneNumbers = listOf<String>(
    "640-659-2866",
    "741-329-8131",
    "653-335-9719",
    "804-792-2161",
    "804-792-6666(both success)",
    "804-792-6666(R success A failed)",
    "113-828-7370",
    "132-125-2682",
    "132-125-9999(throws exception)",
    "196-431-5795",
    "128-542-1007",
    "128-542-6666(both success)",
    "128-542-6666(R success A failed)",
    "944-236-8647",
    "513-554-4790",
    "513-554-9999(throws exception)",
    "260-993-4411",
    "980-960-7400",
    "540-171-2340",
    "660-240-5638",
    "390-774-3774",
    "852-270-6964",
    "749-316-7384",
    "397-951-6145",
    "952-344-7670",
    "459-329-0184",
    "526-551-4621",
    "856-116-2872",
    "870-214-3722",
    "400-727-2589",
    "108-265-3191",
    "550-797-2077",
    "964-738-9606",
    "981-781-0526",
    "484-427-6480",
    "773-269-3314",
    "487-432-8636",
    "919-129-4918",
    "986-519-7182",
    "309-571-6721",
    "604-446-1385",
    "191-230-4389",
    "936-900-4281",
    "575-227-4784",
    "356-205-2463",
    "737-413-5289",
    "531-850-7010",
    "237-749-6360",
    "678-928-4180",
    "822-900-2334",
    "857-204-7430",
    "565-958-0989",
    "803-302-7185",
    "665-389-7585",
    "826-588-0013",
    "610-701-8757"
)

/**
 * List of all US states for sample data.
 */
val USStates = listOf(
    "Alabama",
    "Alaska",
    "Arizona",
    "Arkansas",
    "California (throws exception)",
    "Colorado (returns empty)",
    "Connecticut",
    "Delaware",
    "Florida",
    "Georgia",
    "Hawaii",
    "Idaho",
    "Illinois",
    "Indiana",
    "Iowa",
    "Kansas",
    "Kentucky",
    "Louisiana",
    "Maine",
    "Maryland",
    "Massachusetts",
    "Michigan",
    "Minnesota",
    "Mississippi",
    "Missouri",
    "Montana",
    "Nebraska",
    "Nevada",
    "New Hampshire",
    "New Jersey",
    "New Mexico",
    "New York",
    "North Carolina",
    "North Dakota",
    "Ohio",
    "Oklahoma",
    "Oregon",
    "Pennsylvania",
    "Rhode Island",
    "South Carolina",
    "South Dakota",
    "Tennessee",
    "Texas",
    "Utah",
    "Vermont",
    "Virginia",
    "Washington",
    "West Virginia",
    "Wisconsin",
    "Wyoming"
)
/**
 * List of all Canadian provinces for sample data.
 */
val CanadianProvinces = listOf(
    "Alberta",
    "British Columbia",
    "Manitoba",
    "New Brunswick",
    "Newfoundland and Labrador",
    "Nova Scotia",
    "Ontario",
    "Prince Edward Island",
    "Quebec",
    "Saskatchewan",
    "Northwest Territories",
    "Nunavut",
    "Yukon"
)
/**
 * List of all Canadian cities for sample data.
 */
val CanadianCities = listOf(
    "Abbotsford",
    "Airdrie\t",
    "Armstrong",
    "Barrie",
    "Bathurst",
    "Belleville",
    "Brampton",
    "Brandon",
    "Brant",
    "Brantford",
    "Brockville",
    "Brooks",
    "Burlington",
    "Burnaby",
    "Calgary",
    "Cambridge",
    "Campbell River",
    "Campbellton",
    "Camrose",
    "Castlegar",
    "Chestermere",
    "Chilliwack",
    "Clarence-Rockland",
    "Cold Lake",
    "Colwood",
    "Coquitlam",
    "Corner Brook",
    "Cornwall",
    "Courtenay",
    "Cranbrook",
    "Dartmouth",
    "Dauphin",
    "Dawson Creek",
    "Delta",
    "Dieppe",
    "Dryden",
    "Duncan",
    "Edmonton",
    "Edmundston",
    "Elliot Lake",
    "Enderby",
    "Fernie",
    "Flin Flon",
    "Fort Saskatchewan",
    "Fort St. John\t",
    "Fredericton",
    "Grand Forks",
    "Grande Prairie",
    "Greater Sudbury",
    "Greenwood",
    "Guelph",
    "Haldimand County",
    "Halifax",
    "Hamilton",
    "Iqaluit",
    "Kamloops",
    "Kawartha Lakes",
    "Kelowna",
    "Kenora",
    "Kimberley",
    "Kingston",
    "Kitchener",
    "Lacombe",
    "Langford",
    "Langley",
    "Leduc",
    "Lethbridge",
    "Lloydminster",
    "London",
    "Maple Ridge",
    "Markham",
    "Medicine Hat",
    "Merritt",
    "Miramichi",
    "Mississauga",
    "Moncton",
    "Morden",
    "Mount Pearl",
    "Nanaimo",
    "Nelson",
    "New Westminster",
    "Niagara Falls",
    "Norfolk County",
    "North Bay",
    "North Vancouver",
    "Orillia",
    "Oshawa",
    "Ottawa",
    "Owen Sound",
    "Parksville",
    "Pembroke",
    "Penticton",
    "Peterborough",
    "Pickering",
    "Pitt Meadows",
    "Port Alberni",
    "Port Colborne",
    "Port Coquitlam",
    "Port Moody",
    "Portage la Prairie",
    "Powell River",
    "Prince Edward County",
    "Prince George",
    "Prince Rupert",
    "Quesnel",
    "Quinte West",
    "Red Deer",
    "Revelstoke",
    "Richmond",
    "Rossland",
    "Saint John",
    "Salmon Arm",
    "Sarnia",
    "Sault Ste. Marie",
    "Selkirk",
    "Spruce Grove",
    "St. Albert",
    "St. Catharines",
    "St. John's",
    "St. Thomas",
    "Steinbach",
    "Stratford",
    "Surrey",
    "Sydney",
    "Temiskaming Shores",
    "Terrace",
    "Thompson",
    "Thorold",
    "Thunder Bay",
    "Timmins",
    "Toronto",
    "Trail",
    "Vancouver",
    "Vaughan",
    "Vernon",
    "Victoria",
    "Waterloo",
    "Welland",
    "West Kelowna",
    "Wetaskiwin",
    "White Rock",
    "Williams Lake",
    "Windsor",
    "Winkler",
    "Winnipeg",
    "Woodstock",
    "Yellowknife"
)
/**
 * List of all US cities for sample data.
 */
val USCities = listOf(
    "New York",
    "Los Angeles",
    "Chicago",
    "Houston",
    "Phoenix",
    "Philadelphia",
    "San Antonio",
    "San Diego",
    "Dallas",
    "San Jose",
    "Austin",
    "Jacksonville",
    "Fort Worth",
    "Columbus",
    "Indianapolis",
    "Charlotte",
    "San Francisco",
    "Louisville",
    "Seattle",
    "Nashville",
    "Denver",
    "Washington",
    "Oklahoma City",
    "El Paso",
    "Boston",
    "Portland",
    "Las Vegas",
    "Detroit",
    "Memphis",
    "Baltimore",
    "Milwaukee",
    "Albuquerque",
    "Tucson",
    "Fresno",
    "Sacramento",
    "Kansas City",
    "Mesa",
    "Atlanta",
    "Omaha",
    "Colorado Springs",
    "Raleigh",
    "Long Beach",
    "Virginia Beach",
    "Miami",
    "Oakland",
    "Minneapolis",
    "Tulsa",
    "Bakersfield",
    "Wichita",
    "Arlington"
)
/**
 * List of all Canadian city-code prefixes for sample data.  these are just
 * examples for testing purposes.
 */
val CanadianPrefixes =
    listOf(
        "204 Winnipeg",
        "226 London",
        "236 British Columbia",
        "249 Sudbury",
        "250 British Columbia (exception)", // Simulate error fetching phone numbers for this prefix
        "289 Hamilton (exception)", // Simulate error fetching phone numbers for this prefix
        "306 Saskatchewan (empty number)", // Simulate no phone numbers for this prefix
        "343 Ottawa",
        "365 Hamilton",
        "403 Calgary",
        "416 Toronto",
        "418 Quebec City",
        "438 Montreal",
        "450 Montreal",
        "506 New Brunswick",
        "514 Montreal",
        "519 London",
        "579 Montreal",
        "581 Quebec City",
        "587 Alberta"
    )

/**
 * List of all US area-code prefixes for sample data. These are just
 * examples for testing purposes.
 */
val USPrefixes =
    listOf(
        "212 New York City",
        "310 Los Angeles",
        "312 Chicago",
        "713 Houston",
        "602 Phoenix",
        "215 Philadelphia",
        "214 Dallas",
        "415 San Francisco",
        "305 Miami (returns empty)", // Simulate no phone numbers for this prefix
        "303 Denver (throws exception)", // Simulate error fetching phone numbers for this prefix
        "404 Atlanta",
        "206 Seattle",
        "313 Detroit",
        "612 Minneapolis",
        "617 Boston",
        "412 Pittsburgh",
        "407 Orlando",
        "314 St. Louis",
        "503 Portland",
        "901 Memphis",
        "916 Sacramento",
        "520 Tucson",
        "405 Oklahoma City",
        "402 Omaha",
        "813 Tampa",
        "919 Raleigh-Durham",
        "408 San Jose",
        "210 San Antonio",
        "317 Indianapolis"
    )

/**
 * Sample implementation of [StandardNumberSelection] for testing purposes.
 */
val numberSelectionFromSampleData = object: StandardNumberSelection{
    // Ignores planCode and type and looks the number up in samplePhoneNumbers instead of reserving
    // anything remotely. When no entry matches, it makes up a number from the area code, the
    // prefix digits and a random final group.
    override suspend fun reserveNumber(
        planCode: String,
        type: NumberSelectionType,
        areaCode: String,
        prefix: String
    ): Phone {
        // Suspends for one second without blocking the thread; cancelling the calling coroutine
        // ends the wait with a CancellationException.
        delay(standardDelay)
        // Only the text before the first space is kept, so "416 Toronto" becomes "416"; a prefix
        // with no space is used whole.
        val pfx = prefix.split(" ").first() // Extract just the prefix code
        // Both tests are plain substring checks anywhere in the entry, not by position, and the
        // first hit in list order wins. For areaCode "804" and prefix "792 ...", the result is
        // "804-792-2161", so the marker entries further down are not returned for that pair. For
        // "212" with "555" nothing matches, and a number such as "212-555-4821" is built; the last
        // group runs from 1000 to 9998 because the upper bound of Random.nextInt is exclusive.
        val number = samplePhoneNumbers.find {
            it.contains(areaCode) && it.contains(pfx)
        } ?: "$areaCode-$pfx-${Random.nextInt(1000, 9999)}" // Simulate number assignment
        // The Phone is built from the matched string as is, so a marker entry keeps its marker
        // text in the number.
        return Phone(
            number = number,
        )

    }

    // Returns at once with no delay and no check, so standard-number assignment never fails in
    // this sample.
    override suspend fun assignNumber(
        phone: Phone,
        type: NumberSelectionType
    ) {
    }

    // Also returns at once, without a delay.
    override suspend fun resubscribe(phone: Phone) {
    }
}

/**
 * Sample implementation of [LocationSelectionInterface] for Canadian locations.
 */
val canadianLocationSelector = object : LocationSelectionInterface{
    // Ignores type and returns the Canadian list, all 13 provinces and territories, each wrapped
    // as CanadianProvince.
    override suspend fun stateOrProvinceNames(type: Location.Type): List<StateOrProvince> {
        delay(standardDelay) // Simulate network delay
        return CanadianProvinces.map {
            StateOrProvince.CanadianProvince(it)
        }
    }

    // province and isPremium are ignored. Each code is parsed to Int and back, so "204 Winnipeg" yields
    // AreaCode("204"). A first word that is not digits would throw NumberFormatException, and a
    // leading zero would be dropped. The result is a list, so a repeated code would appear twice.
    override suspend fun areaCodes(
        province: StateOrProvince,
        isPremium: Boolean
    ): List<AreaCode> {
        delay(standardDelay) // Simulate network delay
        // For "250 British Columbia (exception)" only "250" survives, so the markers in
        // CanadianPrefixes never reach the area-code list.
        val codeSet = CanadianPrefixes.map {
            it.split(" ").first().toInt()
        }
        return codeSet.map { AreaCode(it.toString()) }
    }

    // Ignores both the province and the chosen area code and returns every entry whole, in list
    // order, city name and marker included, e.g. Prefix("306 Saskatchewan (empty number)").
    override suspend fun prefixes(
        province: StateOrProvince,
        code: AreaCode
    ): List<Prefix> {
        delay(standardDelay) // Simulate network delay
        return CanadianPrefixes.map { Prefix(it) }
    }
}

/**
 * Sample implementation of [LocationSelectionInterface] for US locations.
 */
val usLocationSelector = object : LocationSelectionInterface{
    // Ignores type and returns the 50 US state names. Marker text such as "California (throws
    // exception)" passes through unchanged, and nothing in this method acts on it.
    override suspend fun stateOrProvinceNames(type: Location.Type): List<StateOrProvince> {
        delay(standardDelay) // Simulate network delay
        return USStates.map {
            StateOrProvince.USState(it)
        }
    }

    // Ignores province and isPremium and parses the leading digits of each USPrefixes entry, so
    // "303 Denver (throws exception)" becomes AreaCode("303") and the marker is dropped. Order
    // follows USPrefixes, not numeric order, so "713" comes before "602".
    override suspend fun areaCodes(
        province: StateOrProvince,
        isPremium: Boolean
    ): List<AreaCode> {
        delay(standardDelay) // Simulate network delay
        val codeSet = USPrefixes.map {
            it.split(" ").first().toInt()
        }
        return codeSet.map { AreaCode(it.toString()) }
    }

    // Returns all US prefix strings regardless of state or area code, so choosing "212" still
    // lists "305 Miami (returns empty)" and every other city.
    override suspend fun prefixes(
        province: StateOrProvince,
        code: AreaCode
    ): List<Prefix> {
        delay(standardDelay) // Simulate network delay
        return USPrefixes.map { Prefix(it) }
    }
}

/**
 * Sample implementation of [PremiumNumberSelectionFactory] for testing purposes.
 */
val premiumNumberSelectionFactoryFromSampleData = object : PremiumNumberSelectionFactory{
    // Builds a fresh repository on each call, with no search text, so paging state and fetchedAll
    // start over for every request.
    override fun getCustomNumberRepository(location: Location): PhoneNumbersRepository {
        Log.d("custom numbers", "getting new repository for $location")
        return  NumberRepositoryImpl(location, null)
    }

    // Every branch returns the same Phone it was given, after the delay, so custom reservation
    // never fails here. The markers only change the outcome in assignCustomNumber.
    override suspend fun reserveCustomNumber(phone: Phone): Phone {
        delay(standardDelay) // Simulate network delay
        if(phone.number.contains("both success")) {
            // simulate successful number selection
            return phone
        } else if (phone.number.contains("R success A failed")) {
            // simulate reservation success, assignment failure
            return phone
        } else {
            return phone
        }
    }

    // Throws for any number containing "R success A failed", such as "804-792-6666(R success A
    // failed)", and for any containing "throws", such as "132-125-9999(throws exception)". All
    // others, "both success" included, return normally after the delay. A caller therefore sees
    // reservation succeed and assignment fail for the first kind.
    override suspend fun assignCustomNumber(phone: Phone) {
        delay(standardDelay) // Simulate network delay
        if (phone.number.contains("R success A failed")) {
            // simulate assignment failure
            throw Exception("${phone.number} is not assigned")
        } else if (phone.number.contains("throws")) {
            // simulate assignment failure
            throw Exception("${phone.number} is not assigned")
        } else {
            // simulate successful number assignment/ purchase
        }
    }

    // Like the custom variant, but keeps searchString, which NumberRepositoryImpl.get reads for
    // the "throw <n>" form. location may be null, and a null location skips the block-code checks
    // in get.
    override fun getVanityNumberRepository(
        searchString: String,
        location: Location?
    ): PhoneNumbersRepository {
        Log.d("vanity numbers", "getting new repository for $searchString in $location")
        return NumberRepositoryImpl(location, searchString)
    }

    // Behaves as reserveCustomNumber does: the phone comes back unchanged whichever marker it
    // holds.
    override suspend fun reserveVanityNumber(phone: Phone): Phone {
        delay(standardDelay) // Simulate network delay
        if (phone.number.contains("both success")) {
            // simulate successful number selection
            return phone
        } else if (phone.number.contains("R success A failed")) {
            // simulate reservation success, assignment failure
            return phone
        } else {
            return phone
        }
    }

    // Uses the same rules as assignCustomNumber, so the vanity and custom paths fail on the same
    // marker entries.
    override suspend fun assignVanityNumber(phone: Phone) {
        delay(standardDelay) // Simulate network delay
        if (phone.number.contains("R success A failed")) {
            // simulate assignment failure
            throw Exception("${phone.number} is not assigned")
        } else if (phone.number.contains("throws")) {
            // simulate assignment failure
            throw Exception("${phone.number} is not assigned")
        } else {
            // simulate successful number assignment/ purchase
        }
    }

    // Returns at once with no delay.
    override suspend fun resubscribe(phone: Phone) {
    }

    /**
     * Inner implementation of [PhoneNumbersRepository] that fetches numbers in batches
     * from [samplePhoneNumbers].
     */
    inner class NumberRepositoryImpl(val location: Location?,
                               val searchText: String?): PhoneNumbersRepository {
        /**
         * Starts false and is overwritten by every successful page fetch, so fetchedAll reflects
         * only the most recent request. After get(40u, 60u) it is true, and a later get(0u, 20u)
         * sets it back to false.
         */
        var ended = false
        override val fetchedAll: Boolean
            get() = ended

        /**
         * The checks run in order. The location checks come first, so a block code containing
         * "exception" throws even when the search text would also throw. A block code containing
         * "empty" returns an empty list without touching ended. Both checks are case-insensitive
         * substring tests, and a null location, or a null block code, skips them.
         */
        override suspend fun get(start: UInt, count: UInt): List<Phone> {
            delay(standardDelay) // Simulate network delay
            if (location?.blockCode?.contains("exception",
                    ignoreCase = true) == true)
                throw Exception("No numbers available in $location")
            if (location?.blockCode?.contains("empty",
                    ignoreCase = true) == true)
                return emptyList()

            // A search text of the form "throw <n>" fails when <n> lies within the requested range
            searchText?.split(" ", limit = 2)?.let {
                    // With "throw 25", get(0u, 20u) succeeds because 25 is outside 0..20, while
                    // get(20u, 40u) throws. The number is parsed with toUInt, so text such as
                    // "throw abc" raises NumberFormatException instead. Search text with no space,
                    // or whose first word is not throw, is ignored.
                    strings: List<String> ->
                if (strings.size == 2 && strings.first().equals("throw", ignoreCase = true)
                    && strings[1].toUInt() in start..count) {
                    throw Exception("Simulated error fetching vanity numbers")
                }
            }

            // Simulate fetching numbers in batches
            ended = count.toInt() >= samplePhoneNumbers.size
            // count works as an exclusive end index, not a batch size: get(0u, 20u) returns
            // entries 0 to 19, and get(40u, 60u) returns entries 40 to 55 because the end is
            // clamped to lastIndex. When start lies past that end, e.g. get(60u, 80u), the range
            // is empty and an empty list comes back. Just before this, ended becomes true once
            // count reaches the list size, whatever start is. Marker entries are returned as
            // ordinary numbers, text included.
            return samplePhoneNumbers.slice(start.toInt()..min(count.toInt() - 1, samplePhoneNumbers.lastIndex)).map { Phone(it) }
        }
    }

}
