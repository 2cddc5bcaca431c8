package com.mj.callapp;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import com.mj.callapp.di.SipContextModuleKt;
import com.ralretra.PJSip;
import java.util.HashMap;
import java.util.Map;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;

/**
 * MainApplication as a device runs it, for the start command and the tests. Robolectric runs one process and
 * leaves three things of the platform out, which this puts back:
 * - the manifest's content providers (Firebase's init provider, androidx.startup's) are created before
 *   Application.onCreate (robolectric/robolectric#8461);
 * - the SIP service's ":remote" process: its part of MainApplication's start (PJSip, SipContextModule) runs too;
 * - a bound service is created and its binder handed to the client (Robolectric hands on a null binder);
 * and, as a device logs a background thread's crash, the JVM's missing default handler logs it (Crashlytics'
 * handler would otherwise end the JVM).
 */
public class HostApplication extends MainApplication {
    private final Map<ComponentName, IBinder> bound = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread.getName() + ":");
            e.printStackTrace();
        });
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo info : providers) {
                    Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        PJSip.INSTANCE.initialize();
        DefaultContextExtKt.loadKoinModules(SipContextModuleKt.getContextModule());
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean bindService(Intent service, ServiceConnection connection, int flags) {
        ComponentName name = service.getComponent();
        if (name == null) return super.bindService(service, connection, flags);
        new Handler(Looper.getMainLooper()).post(() -> {
            IBinder binder = bound.get(name);
            if (binder == null) {
                try {
                    Service created = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()), service).create().get();
                    binder = created.onBind(service);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                bound.put(name, binder);
            }
            connection.onServiceConnected(name, binder);
        });
        return true;
    }

    @Override
    public void unbindService(ServiceConnection connection) {
    }
}
