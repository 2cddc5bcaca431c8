/*
 * Wraps a pjsua2 Buddy so its presence can be turned into display text and its state changes are
 * forwarded to the service's callListener.
 */
package com.mj.callapp.device.sip

import org.pjsip.pjsua2.Buddy
import org.pjsip.pjsua2.BuddyConfig
import org.pjsip.pjsua2.BuddyInfo

class BuddyWrapper(cfg: BuddyConfig, private val sipService: SipService) : Buddy() {

  var config: BuddyConfig = cfg

  fun getStatusText(): String {
    val info: BuddyInfo = try {
      getInfo()
    } catch (e: Exception) {
      return "?"
    }
    // Text is produced only when subState is 4: status 1 gives the buddy's status text or "Online"
    // if empty, 2 gives "Offline", and other statuses give "Unknown"; any other subState gives an
    // empty string.
    return when {
      info.subState == 4 ->
        when {
          info.presStatus.status == 1 -> {
            if (info.presStatus.statusText.isNullOrEmpty()) {
              return "Online"
            }
            info.presStatus.statusText
          }
          info.presStatus.status == 2 -> "Offline"
          else -> "Unknown"
        }
      else -> ""
    }
  }

  override fun onBuddyState() {
    sipService.callListener?.onError(this)
  }


}
