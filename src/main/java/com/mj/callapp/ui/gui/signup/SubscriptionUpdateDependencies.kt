/*
 * Bundles five collaborators (full logout, the DatabaseManager aliased as DbMigrator, calls sync,
 * remote contacts push-out and UserApi) into one read-only data class value.
 */
package com.mj.callapp.ui.gui.signup

import app.account.FullLogoutUseCase
import app.api.UserApi
import calls.CallsSyncCommand
import contacts.usecase.PushOutRemoteContacts
import app.api.DatabaseManager as DbMigrator

data class SubscriptionUpdateDependencies(
    val logoutUseCaseMjApp: FullLogoutUseCase,
    val dbMigrator: DbMigrator,
    val pushRecentCallsToApiUseCase: CallsSyncCommand,
    val pushOutAllRemoteContactsUseCase: PushOutRemoteContacts,
    val accountDataRepository: UserApi
)
