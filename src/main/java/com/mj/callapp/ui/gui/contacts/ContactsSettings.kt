/*
 * Holds a single mutable top-level flag, enabled, which starts as false.
 */
package com.mj.callapp.ui.gui.contacts

var enabled: Boolean = false
