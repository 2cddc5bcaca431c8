package app.errors

import com.mj.callapp.data.authorization.service.pojo.ProvisionResponse2

/**
 * No message is passed, so message is null; details live in fields.
 */
class ReceiptResponseException(var response: ProvisionResponse2, var receipt: String) : Throwable()
