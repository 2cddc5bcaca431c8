/*
 * Declares a final class with no members and no behaviour at all.
 */
package com.mj.callapp.background;

public final class BackgroundWorkers {

}
