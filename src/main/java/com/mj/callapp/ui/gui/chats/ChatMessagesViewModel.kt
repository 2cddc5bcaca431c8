/*
 * Exposes a stream of chat thread summaries built from the message use case, plus observable
 * fields for selection counts and title text that bindings can read.
 */
package com.mj.callapp.ui.gui.chats

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.mj.callapp.ui.gui.chats.messages.MessageMapper
import com.mj.callapp.ui.model.ChatUiModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import message.usecase.GetAllMessagesUseCase

class ChatMessagesViewModel(
    private val shortMessageUiModelMapper: MessageMapper,
    private val trackAllMessagesUseCase: GetAllMessagesUseCase) : ViewModel() {

    var selectedCount = ObservableField<Int>(0)
    val selectableCount = ObservableField<Int>(0)
    val titleText = ObservableField<String>("")
    val subtitleText = ObservableField<String>("")

    fun observeShortMessages(): Flowable<List<ChatUiModel>> {
       // Mapping comes after observeOn, so toThreadSummaries runs on the Android main thread for
       // every emitted message list.
       return trackAllMessagesUseCase.execute()
           .observeOn(AndroidSchedulers.mainThread())
           .map{ shortMessages ->
               shortMessageUiModelMapper.toThreadSummaries(shortMessages)
           }
    }

}
