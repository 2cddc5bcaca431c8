/*
 * Holds authorization, Play billing, account registration, sign-up data saving, trouble reporting,
 * Gson and analytics objects together as one value.
 */
package com.mj.callapp.ui.gui.signup

import app.account.RegisterAccountUseCase
import app.account.SaveSignUpDataUseCase
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.data.authorization.service.pojo.AuthorizationService
import com.mj.callapp.ui.gui.troublereport.ReportUtility
import com.mj.callapp.ui.utils.AnalyticsTracker

/**
 * Being a data class, two instances holding the same objects are equal and copy can replace one of
 * them.
 */
data class SubscriptionSignupDependencies(
    val paidAppSignupService: AuthorizationService,
    val billingClient: ReactivePlayBilling,
    val loginUseCase: RegisterAccountUseCase,
    val reportUtility: ReportUtility,
    val saveSignUpDataUseCase: SaveSignUpDataUseCase,
    val gson: Gson,
    val logger: AnalyticsTracker
)
