/*
 * Captures nineteen values for a location-selection view at construction and, when invoked with a
 * Composer and an Integer, passes them in constructor order to
 * LocationSelectionKt.invokeLocationSelectionView along with those two arguments. The captured
 * values are an r_2 value, a Location.Type, a LocationUIConfig, three LoadingStatus values, three
 * lists, a StateOrProvince, an AreaCode, a Prefix, four callbacks and three ints. Nothing is
 * checked or transformed; the class only binds arguments so the view can be called through the
 * untyped Function2.
 */
package com.ralretra.android.paidappsignupscreens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.r_2;

import com.ralretra.android.paidappsignupscreens.data.AreaCode;
import com.ralretra.android.paidappsignupscreens.data.Location;
import com.ralretra.android.paidappsignupscreens.data.LocationUIConfig;
import com.ralretra.android.paidappsignupscreens.data.Prefix;
import com.ralretra.android.paidappsignupscreens.data.StateOrProvince;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationSelectionLambda implements Function2 {
    public final r_2 locationPermissionState;
    public final Location.Type locationType;
    public final LocationUIConfig locationUiConfig;
    public final LoadingStatus areaCodeStatus;
    public final LoadingStatus stateStatus;
    public final LoadingStatus prefixStatus;
    public final List locations;
    public final StateOrProvince stateOrProvince;
    public final List cities;
    public final AreaCode areaCode;
    public final List prefixes;
    public final Prefix prefix;
    public final Function1 onLocationSelected;
    public final Function1 onStateSelected;
    public final Function1 onAreaCodeSelected;
    public final Function1 onPrefixSelected;
    /**
     * widthDp and heightDp are forwarded as plain ints, with no unit or range check.
     */
    public final int widthDp;
    public final int heightDp;
    public final int flags;

    /**
     * Many parameters share a type: three LoadingStatus, three List, four Function1 and three int.
     * A swapped pair compiles and goes unnoticed, e.g. the prefix callback passed where the
     * area-code callback belongs, because position alone decides which field, and so which view
     * argument, receives each value.
     */
    public LocationSelectionLambda(r_2 locationPermissionState, Location.Type type, LocationUIConfig locationUIConfig, LoadingStatus loadingStatus, LoadingStatus loadingStatus2, LoadingStatus loadingStatus3, List list, StateOrProvince stateOrProvince, List list2, AreaCode areaCode, List list3, Prefix prefix, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i, int i2, int i3) {
        this.locationPermissionState = locationPermissionState;
        this.locationType = type;
        this.locationUiConfig = locationUIConfig;
        this.areaCodeStatus = loadingStatus;
        this.stateStatus = loadingStatus2;
        this.prefixStatus = loadingStatus3;
        this.locations = list;
        this.stateOrProvince = stateOrProvince;
        this.cities = list2;
        this.areaCode = areaCode;
        this.prefixes = list3;
        this.prefix = prefix;
        this.onLocationSelected = function1;
        this.onStateSelected = function12;
        this.onAreaCodeSelected = function13;
        this.onPrefixSelected = function14;
        this.widthDp = i;
        this.heightDp = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object stateFactory, Object currentState) {
        // The first argument must be a Composer and the second an Integer, or ClassCastException is
        // thrown. A null second argument passes the cast.
        return LocationSelectionKt.invokeLocationSelectionView(this.locationPermissionState, this.locationType, this.locationUiConfig, this.areaCodeStatus, this.stateStatus, this.prefixStatus, this.locations, this.stateOrProvince, this.cities, this.areaCode, this.prefixes, this.prefix, this.onLocationSelected, this.onStateSelected, this.onAreaCodeSelected, this.onPrefixSelected, this.widthDp, this.heightDp, this.flags, (Composer) stateFactory, (Integer) currentState);
    }
}
