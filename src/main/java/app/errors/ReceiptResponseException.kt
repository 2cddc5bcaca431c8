/*
 * Throwable that keeps a ProvisionEncodedResponseApi response together with a receipt string.
 */
package app.errors

import com.mj.callapp.data.authorization.service.pojo.ProvisionEncodedResponseApi

class ReceiptResponseException(var response: ProvisionEncodedResponseApi, var receipt: String) : Throwable()
