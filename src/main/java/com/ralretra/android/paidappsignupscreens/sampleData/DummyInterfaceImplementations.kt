/*
 * Provides two shared placeholder objects that satisfy the location-selection and
 * premium-number-selection interfaces, so code that needs either interface can be handed an
 * instance. Each is an anonymous object held in a top-level val, created once and shared by every
 * caller. Neither keeps any state, and the premium factory nests its own standard-selection
 * object.
 */
package com.ralretra.android.paidappsignupscreens.sampleData

import com.ralretra.android.paidappsignupscreens.data.AreaCode
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.LocationSelectionInterface
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository
import com.ralretra.android.paidappsignupscreens.data.Prefix
import com.ralretra.android.paidappsignupscreens.data.PremiumNumberSelectionFactory
import com.ralretra.android.paidappsignupscreens.data.StandardNumberSelection
import com.ralretra.android.paidappsignupscreens.data.StateOrProvince

/**
 * Typed as the interface, so callers see only the three lookup methods declared there.
 */
val dummyLocationSelector: LocationSelectionInterface = object : LocationSelectionInterface {
    override suspend fun stateOrProvinceNames(type: Location.Type): List<StateOrProvince> {
        TODO()
    }

    override suspend fun areaCodes(province: StateOrProvince, isPremium: Boolean): List<AreaCode> {
        TODO()
    }

    override suspend fun prefixes(province: StateOrProvince, areaCode: AreaCode): List<Prefix> {
        TODO()
    }
}

val dummyPremiumNumberSelector: PremiumNumberSelectionFactory = object : PremiumNumberSelectionFactory {
    // Because the enclosing value is typed as PremiumNumberSelectionFactory, this nested object
    // can be reached only from inside the factory object.
    val dummyStandardNumberSelection = object : StandardNumberSelection {
        override suspend fun assignNumber(
            phone: Phone,
            type: NumberSelectionType
        ) {
            TODO()
        }

        override suspend fun reserveNumber(
            phoneNumber: String,
            selectionType: NumberSelectionType,
            sessionId: String,
            installId: String
        ): Phone {
            TODO()
        }

        override suspend fun resubscribe(phone: Phone) {

        }
    }

    override fun getCustomNumberRepository(location: Location): PhoneNumbersRepository {
        TODO()
    }

    // Nothing is a subtype of every type, so this override fits whatever return type the interface
    // declares, and no caller ever receives a value from it.
    override fun getVanityNumberRepository(
        searchString: String,
        location: Location?
    ): Nothing {
        TODO()
    }

    override suspend fun reserveCustomNumber(phoneToReserve: Phone): Phone {
        TODO()
    }

    override suspend fun assignCustomNumber(phoneToAssign: Phone) {
        TODO()
    }

    override suspend fun reserveVanityNumber(phone: Phone): Phone {
        TODO()
    }

    override suspend fun assignVanityNumber(phone: Phone) {
        TODO()
    }

    // Returns at once without touching any state.
    override suspend fun resubscribe(phone: Phone) {

    }
}
