/*
 * Holds process-wide mutable values that every caller of this singleton shares, starting
 * unprovisioned.
 */
package com.mj.callapp.data.util

import app.analytics.events.AnalyticsEvent

object BackgroundProvisionState {

    var provisioned: Boolean = false
    var registerKey: String = "background_to_foreground_sip_register"
    var provisionType: AnalyticsEvent =
        AnalyticsEvent.BACKGROUND_TO_FOREGROUND_PROVISION
}
