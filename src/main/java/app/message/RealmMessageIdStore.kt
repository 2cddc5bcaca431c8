/*
 * Maps SIP message IDs to phone numbers in Realm through the ValueStore interface. setValue writes
 * a MessageIdFromSipModel row in a background Realm task, and getValueFor later reads the phone
 * number back by message ID. The two methods share only the stored rows, so a lookup finds a value
 * only after the matching setValue has completed.
 */
package app.message

import android.content.Context
import app.api.ValueStore
import app.message2.MessageIdFromSipModel
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber

class RealmMessageIdStore(var context: Context) : ValueStore {

    override fun getValueFor(msgId: String) : Single<String> {
        // The !! throws a NullPointerException inside the task when no row has this message ID.
        return createAsyncRealmTaskWithValue { realm ->
            findDidByMessageId(msgId, realm)!!
        }
    }

    override fun setValue(phoneNumber: String, msgId: String): Completable {
        return createAsyncRealmTask { realm ->
            saveDidForMessageId(msgId, phoneNumber, realm)
        }
    }

    private fun findDidByMessageId(messageId: String, realm: Realm): String? {
        Timber.Forest.d("Realm fetching did with msgId: $messageId")
        // Only the first match is read, and other rows with the same message ID are ignored.
        val didModel: MessageIdFromSipModel? = realm.where(MessageIdFromSipModel::class.java)
            .equalTo("messageId", messageId)
            .findFirst()

        return didModel?.phoneNumber
    }

    private fun saveDidForMessageId(messageId: String, phoneNumber: String, bgRealm: Realm) {
        Timber.Forest.d("Realm storing msgId with did: $messageId")

        val messageIdFromSipModel = MessageIdFromSipModel()
        messageIdFromSipModel.phoneNumber = phoneNumber
        messageIdFromSipModel.messageId = messageId

        bgRealm.insert(messageIdFromSipModel)
    }
}
