/*
 * Item type for one company field row: position, name or department.
 */
package com.mj.callapp.ui.gui.contacts.details

class CompanyDataItem(label: String, text: String) : ContactDataItem(label, text)
