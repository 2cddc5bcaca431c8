package com.mj.callapp.ui.gui.contacts.list

/** The handler the contact-list layouts take as their list-handler variable. */
interface ContactListHandler
