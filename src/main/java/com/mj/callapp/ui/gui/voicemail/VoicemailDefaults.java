/*
 * Holds one shared sentinel index value, -1.
 */
package com.mj.callapp.ui.gui.voicemail;

public final class VoicemailDefaults {
    public static final int INVALID_INDEX = -1;
}
