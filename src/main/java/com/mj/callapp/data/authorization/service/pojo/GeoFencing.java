/*
 * Maps the JSON key TrackLocation to a nullable Integer, so an absent key stays null instead of
 * becoming 0.
 */
package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeoFencing {
    @Expose()
    @SerializedName("TrackLocation")
    @Nullable
    private Integer trackLocation;

    @Nullable
    public final Integer getTrackLocation() {
        return this.trackLocation;
    }

    public final void setTrackLocation(@Nullable Integer trackLocation) {
        this.trackLocation = trackLocation;
    }

    @NotNull
    @Override
    public String toString() {
        // Uses the JSON key as the label, not the field name; for example, it prints
        // GeoFencing(TrackLocation=null) when unset.
        return "GeoFencing(TrackLocation=" + this.trackLocation + ")";
    }
}
