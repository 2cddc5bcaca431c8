/*
 * Defines two top-level string constants shared across the sign-in package.
 */
package com.mj.callapp.ui.gui.signin

const val ERROR_MESSAGE_KEY = "sign.in.error.message"
const val INIT_KEY = "sign.in.init"
