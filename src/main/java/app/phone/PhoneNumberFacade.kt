/*
 * Exposes the top-level phone-number functions of app.phone through a companion object, so callers
 * can use the class name; each method passes its arguments straight through.
 */
package app.phone

import kotlin.jvm.JvmOverloads

class PhoneNumberFacade {

  companion object {

    fun toDialable(number: String, circuitSwitched: Boolean = false): String {
      return app.phone.toDialable(number, circuitSwitched)
    }


    @JvmOverloads
    fun formatNumber(phoneNumber: String, shortForm: Boolean = false): String {
      return app.phone.formatNumber(phoneNumber, shortForm)
    }

    fun extractSipNumber(sipAddress: String): String {
      return app.phone.extractSipNumber(sipAddress)
    }

    fun sipToDialable(sipAddress: String): String {
      return app.phone.sipToDialable(sipAddress)
    }

    /**
     * Gives only digits, a leading plus, star and hash, with no country prefix added.
     */
    fun sanitizeNumber(phoneNumber: String): String {
      return normalizeDigits(phoneNumber)
    }
  }
}
