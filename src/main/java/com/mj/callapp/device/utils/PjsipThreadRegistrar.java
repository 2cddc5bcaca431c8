/*
 * Registers the calling thread with the PJSIP endpoint, but only when the thread is not registered
 * yet, so repeated calls on one thread are harmless. The name used is, in order, the given name,
 * the thread's own name, or its thread id.
 */
package com.mj.callapp.device.utils;

import org.jetbrains.annotations.Nullable;

import android.os.Process;

import org.pjsip.pjsua2.Endpoint;

public final class PjsipThreadRegistrar {

    public static final void registerThread(@Nullable String threadName) {
        try {
            if (!Endpoint.instance().libIsThreadRegistered()) {
                Endpoint e = Endpoint.instance();
                String name = threadName;
                if (name == null) {
                    // Fall back to the current thread's name, then to its thread id
                    name = Thread.currentThread().getName();
                    // An empty name counts as missing. For example, a thread named "" on tid 4711
                    // is registered as "4711".
                    if (name == null || name.length() == 0) {
                        name = null;
                    }
                    if (name == null) {
                        name = String.valueOf(Process.myTid());
                    }
                }
                e.libRegisterThread(name);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any checked exception unchanged without declaring it. The throw
            // keyword only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Kotlin default-argument bridge: bit 0 of the mask selects the default (null) name
    public static void registerThread$default(String threadName, int mask, Object marker) {
        registerThread((mask & 1) != 0 ? null : threadName);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
