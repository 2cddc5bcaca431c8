/*
 * Sign-in logo size of 129 by 144, and alpha levels of 0.3 when disabled and 0 when hidden.
 */
package com.mj.callapp.ui.gui.signin;

public final class SignInDimens {

    private static final int LOGO_WIDTH = 129;
    private static final int LOGO_HEIGHT = 144;


    private static final float ALPHA_DISABLED = 0.3f;

    private static final float ALPHA_HIDDEN = 0.0f;
}
