package com.mj.callapp.ui.gui.chats.messages

import app.model.MessageStatus
import app.model.ShortMessage
import com.mj.callapp.ui.model.ChatUiModel
import com.mj.callapp.ui.model.ShortMessageUiModel

class MessageMapper {

    /**
     * Sorts newest date first.
     */
    class CountComparator : Comparator<ChatUiModel> {
        override fun compare(p0: ChatUiModel, p1: ChatUiModel): Int {
            return compareValues(p1.date, p0.date)
        }
    }

    /**
     * Each message yields a one-message summary. An unread message contributes 1 to the counter
     * and a read message contributes 0.
     */
    private fun toThreadSummary(shortMessage: ShortMessage): ChatUiModel {
        val threadSummaryUiModel =
            ChatUiModel(
                shortMessage.externalDid,
                shortMessage.body
            )
        threadSummaryUiModel.date = shortMessage.date
        if (!shortMessage.isRead) {
            threadSummaryUiModel.counter = 1
        }
        threadSummaryUiModel.isSent = (shortMessage.sendingStatus == MessageStatus.DRAFT)
        return threadSummaryUiModel
    }

    private fun toMessage(shortMessage: ShortMessage): ShortMessageUiModel {
        val shortMessageUiModel =
            ShortMessageUiModel(
                shortMessage.externalDid,
                shortMessage.body,
                when (shortMessage.direction) {
                    ShortMessage.MessageDirection.INBOUND -> ShortMessageUiModel.Direction.INBOUND
                    ShortMessage.MessageDirection.OUTBOUND -> ShortMessageUiModel.Direction.OUTBOUND
                }
            )
        shortMessageUiModel.id = shortMessage.id
        shortMessageUiModel.sendingStatus = shortMessage.sendingStatus
        shortMessageUiModel.isRead = shortMessage.isRead
        shortMessageUiModel.startTime = shortMessage.date
        return shortMessageUiModel
    }

    /**
     * Summaries are deduplicated by ChatUiModel equality, and insertion order is kept until the
     * final sort. The first add always succeeds, so lastItem is non-null whenever an add fails.
     */
    fun toThreadSummaries(shortMessages: List<ShortMessage>): List<ChatUiModel> {
        val acc = LinkedHashSet<ChatUiModel>()
        var lastItem: ChatUiModel? = null
        for (item in shortMessages) {
            val summary = toThreadSummary(item)
            if (!acc.add(summary)) {
                // The dropped duplicate's unread count is added to lastItem, the summary most
                // recently kept.
                lastItem!!.counter += summary.counter
            } else {
                lastItem = summary
            }
        }
        return acc.toList().sortedWith(CountComparator())
    }


    /**
     * Maps one-to-one, preserving input order. Empty input gives an empty list.
     */
    fun toMessages(shortMessages: List<ShortMessage>): List<ShortMessageUiModel> {
        val acc = mutableListOf<ShortMessageUiModel>()
        for (item in shortMessages) {
            acc.add(toMessage(item))
        }
        return acc
    }
}
