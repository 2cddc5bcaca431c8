/*
 * Registers the three UI mapper classes as Koin singletons, so every injection site shares one
 * instance of each.
 */
package com.mj.callapp.di

import com.mj.callapp.ui.gui.chats.messages.MessageMapper
import com.mj.callapp.ui.gui.contacts.ContactMapper
import com.mj.callapp.ui.gui.voicemail.VoicemailUiModelMapper
import org.koin.core.module.Module
import org.koin.dsl.module

private val module = module {
    single { VoicemailUiModelMapper() }
    single { MessageMapper() }
    single { ContactMapper() }
}

fun getChatModule(): Module = module
