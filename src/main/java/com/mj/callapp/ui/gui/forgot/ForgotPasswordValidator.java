/*
 * Declares an empty final validator class in the forgot-password package.
 */
package com.mj.callapp.ui.gui.forgot;

public final class ForgotPasswordValidator {

}
