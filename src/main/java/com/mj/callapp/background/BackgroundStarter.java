/*
 * Offers a static start method whose body is empty, so calling it does nothing.
 */
package com.mj.callapp.background;

public final class BackgroundStarter {
    public static void start() {

    }
}
