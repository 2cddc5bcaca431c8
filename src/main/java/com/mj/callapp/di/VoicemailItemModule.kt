/*
 * Provides a new VoicemailItemViewModel per request, built from a VoicemailUiModel that the caller
 * passes as an injection parameter.
 */
package com.mj.callapp.di

import com.mj.callapp.ui.gui.voicemail.VoicemailItemViewModel
import com.mj.callapp.ui.model.VoicemailUiModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val module = module {
    // Destructures the first parameter supplied through parametersOf; omitting it makes resolution
    // fail.
    factory { (voicemailUiModel: VoicemailUiModel) ->
        VoicemailItemViewModel(
            voicemail = voicemailUiModel
        )
    }
}

fun getVoicemailItemModule(): Module = module
