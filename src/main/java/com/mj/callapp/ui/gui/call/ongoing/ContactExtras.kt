package com.mj.callapp.ui.gui.call.ongoing

/**
 * Intent extra key for the contact entry to call.
 */
const val contactEntryExtra = "contact_entry_extra"

/**
 * Intent extra key for the contact number to call.
 */
const val contactNumberExtra = "contact_number_extra"
