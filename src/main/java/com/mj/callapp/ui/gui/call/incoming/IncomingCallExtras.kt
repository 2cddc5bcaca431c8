/*
 * Shared key names for passing the incoming call's number, call id, verification result and caller
 * name.
 */
package com.mj.callapp.ui.gui.call.incoming

const val CONTACT_NUMBER_EXTRA = "contact_number_extra"
const val CALL_ID_EXTRA = "call_id_extra"
const val CALL_SHAKEN_RESULT_EXTRA = "call_shaken_result_extra"
const val CALLER_NAME_EXTRA = "incoming.call.caller_name"
