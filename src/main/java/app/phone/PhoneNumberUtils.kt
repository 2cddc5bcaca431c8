/*
 * Cleans, formats and parses phone numbers. normalizeDigits keeps digits, a leading plus, star and
 * hash. toDialable builds on it to produce a plus-prefixed string and treats bare numbers as North
 * American. formatNumber parses with libphonenumber to format for display. extractSipNumber takes
 * the number out of a SIP address, and sipToDialable passes that result to toDialable.
 */
package app.phone

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlin.jvm.JvmOverloads

/**
 * One shared instance; formatNumber locks on it around every parse and format call.
 */
val PHONE_NUMBER_UTIL = PhoneNumberUtil.getInstance()
val anonymousCaller = "Anonymous"

fun toDialable(number: String, circuitSwitched: Boolean = false): String {

  // do't continue processing if circuit switched and *67
  if (circuitSwitched && number.startsWith("*67")) {
    return number
  }

  // Blocked ID
  if (number.equals(anonymousCaller, true) || number.startsWith("*67")) {
    return anonymousCaller
  }

  // Normalize digit-string
  var output = normalizeDigits(number)

  // Convert the 011 international prefix to +
  if (output.startsWith("011")) {
    output = output.replaceFirst("011", "+")
  }

  // Trace: "(555) 123-4567" normalizes to "5551234567" and becomes "+15551234567"; "911" stays as
  // it is, and a five or six digit code is left untouched.
  if (output.startsWith("+") || output.length <= 3 || output.startsWith("*")) {

    // either already formated as: +CCCnnnnnnn...
    // or a short code
    // or has a star prefix
    // leave it alone as-is

  } else if (output.length in 5..6) {

    // do nothing to US Abbreviated Dialing Codes

  } else {

    // must be: CCCnnnnnnn... (already normalized) or nnnnnnn...
    output = if (output.startsWith("1")) {
      "+$output"
    } else {
      "+1$output" // ASSUME NANPA
    }
  }

  // A lone plus, such as from the input "+-", is not dialable, so it becomes empty.
  if (output == "+") {
    output = ""
  }

  return output
}

@JvmOverloads
fun formatNumber(phoneNumber: String, shortForm: Boolean = false): String {

  if (phoneNumber.equals(anonymousCaller, true)) {
    return anonymousCaller
  }

  if (phoneNumber.startsWith("*67")) {
    return phoneNumber
  }

  // star-wrapped code with +1 prefix
  if(phoneNumber.startsWith("+1*01") && phoneNumber.endsWith("*") && phoneNumber.length == 14) {
    return phoneNumber
  }

  // star-wrapped code
  if(phoneNumber.startsWith("*01") && phoneNumber.endsWith("*") && phoneNumber.length == 12) {
    return phoneNumber
  }

  val digits = normalizeDigits(phoneNumber)
  // "00" is tested before "011", so "0044..." and "011 44..." both become "+44...".
  val normalized = digits
    .run {
      when {
        startsWith("00") -> this.replaceFirst("00".toRegex(), "+")
        startsWith("011") -> this.replaceFirst("011".toRegex(), "+")
        else -> this
      }
    }

  val numberProto = try {
    synchronized(PHONE_NUMBER_UTIL) {
      // Numbers without a plus are read as US; on a parse error the original input is returned.
      PHONE_NUMBER_UTIL.parse(normalized, "US")
    }
  } catch (ex: NumberParseException) {
    println(ex.message + " : " + phoneNumber)
    return phoneNumber
  }
  val countryCode = numberProto.countryCode

  // Short form, a plus prefix or a country code other than 1 gives the international form, where a
  // dialed 00 or 011 replaces the plus again; otherwise the national form is used.
  return if (shortForm || normalized.startsWith("+") || countryCode != 1) {
    synchronized(PHONE_NUMBER_UTIL) {
      PHONE_NUMBER_UTIL.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }.run {
      when {
        // if user did orig dial with 00 or 011 preserve that
        digits.startsWith("00") -> {
          this.replaceFirst("\\+".toRegex(), "00")
        }
        digits.startsWith("011") -> {
          this.replaceFirst("\\+".toRegex(), "011")
        }
        else -> this
      }
    }

  } else {
    synchronized(PHONE_NUMBER_UTIL) {
      PHONE_NUMBER_UTIL.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    }
  }
}

fun extractSipNumber(sipAddress: String): String {
  // Takes the text between the first colon and the first '@', drops a leading B and turns 011 into
  // a plus: "sip:B01144123@host" gives "+44123".
  var number = sipAddress
    .substring(
      sipAddress.indexOf(":") + 1,
      sipAddress.indexOf('@'))

  if (number.startsWith("B")) {
    number = number.substring(1)
  }

  // Convert to international dialing standards
  if (number.startsWith("011")) {
    number = number.replaceFirst("011".toRegex(), "+")
  }

  // Wraps ten-character codes that start with 01 in stars, which gives the twelve-character form
  // that formatNumber returns unchanged.
  if (number.startsWith("01") && number.length == 10) {
    number = "*$number*"
  }

  return number
}

fun sipToDialable(sipAddress: String): String {
  return toDialable(extractSipNumber(sipAddress), false)
}

fun normalizeDigits(phoneNumber: String): String {
  if (phoneNumber.equals(anonymousCaller, true)) {
    return anonymousCaller
  }
  if (phoneNumber.isEmpty()) {
    return ""
  }

  val builder = StringBuilder()

  for (digit in phoneNumber) {

    val dec = Character.digit(digit, 10)

    when {
      dec != -1 -> {
        builder.append(dec)
      }
      builder.isEmpty() && digit == '+' -> {
        builder.append(digit)
      }
      digit == '#' || digit == '*' -> {
        builder.append(digit)
      }
      'a' <= digit && digit <= 'z'
        || 'A' <= digit && digit <= 'Z' -> {

        // Any letter restarts on the whole input with letters mapped to keypad digits, so
        // "1-800-FLOWERS" becomes "18003569377".
        return normalizeDigits(PhoneNumberUtil.convertAlphaCharactersInNumber(phoneNumber))
      }
      else -> {
        // remove anything we don't need
      }
    }
  }

  return builder.toString()
}
