/*
 * Groups the sign-up parameters, product id, optional polling limits and a main-tab flag.
 */
package com.mj.callapp.ui.gui.signin

import app.model.SignUpParams

data class ProvRequestData(
    val signUpParams: SignUpParams,
    val productId: String,
    val maxPollTime: Int?,
    val pollInterval: Int?,
    val goToMainTab: Boolean
)
