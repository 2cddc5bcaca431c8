/*
 * Interface constants for a Google Play services action string, an extra key and an int value,
 * each tagged with ApiMarker.
 */
package plus;

import androidx.annotation.NonNull;

import markers.ApiMarker;

@ApiMarker
public interface PlusIntents {
   @ApiMarker
   @NonNull
   String manageAppsAction = "com.google.android.gms.plus.action.MANAGE_APPS";
   @ApiMarker
   @NonNull
   String preselectedFilterExtra = "com.google.android.gms.extras.PRESELECTED_FILTER";
   @ApiMarker
   int preselectedFilterKind = 2;
}
