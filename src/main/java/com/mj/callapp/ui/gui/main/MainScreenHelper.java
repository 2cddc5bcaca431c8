/*
 * Declares an empty final helper class in the main screen package.
 */
package com.mj.callapp.ui.gui.main;

public final class MainScreenHelper {

}
