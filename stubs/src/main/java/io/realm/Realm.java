// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A Realm over the in-memory store of its configuration's path. Every instance opened with the
 * same path shares the data; a write transaction holds that store's single writer lock, and a
 * commit tells the change listeners. Nothing is written to disk.
 */
public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final RealmStore store;
    private volatile boolean closed;

    Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    // ---- setup

    /** Remembers the context (its files dir is the default directory) and sets the default configuration once. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized File defaultDirectory() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    // ---- opening and closing

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Each call builds a new Realm over the shared store here, unlike Realm, which hands back
        // an instance cached per thread and configuration and counts its references.
        return new Realm(configuration, RealmStore.open(configuration));
    }

    /** Opens the Realm on a later turn of the calling thread's Looper and hands it to the callback. */
    public static RealmAsyncTask getInstanceAsync(RealmConfiguration configuration, Callback callback) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        if (callback == null) {
            throw new IllegalArgumentException("A non-null callback must be provided");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm instances can only be loaded asynchronously on a thread with a Looper.");
        }
        Handler handler = new Handler(looper);
        AtomicBoolean cancelled = new AtomicBoolean();
        // The Realm is opened on the Looper thread itself, unlike Realm, which opens it on a
        // worker thread and only delivers the result to the calling thread.
        Runnable open = () -> {
            if (cancelled.get()) {
                return;
            }
            Realm realm;
            try {
                realm = getInstance(configuration);
            } catch (Throwable e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(realm);
        };
        handler.post(open);
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                cancelled.set(true);
                handler.removeCallbacks(open);
            }

            @Override
            public boolean isCancelled() {
                return cancelled.get();
            }
        };
    }

    @Override
    public void close() {
        // Closing only flags this one instance and leaves the store untouched, unlike Realm, where
        // close releases one reference and the cached instance stays open until every getInstance
        // has a matching close.
        closed = true;
    }

    boolean isClosed() {
        return closed;
    }

    /**
     * Only the closed flag is checked here, unlike Realm, which also throws when an instance is
     * used from a thread other than the one that opened it.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    // ---- transactions

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        store.beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (store.isInTransaction()) {
                store.cancelTransaction();
            }
            throw e;
        }
        store.commitTransaction();
    }

    /**
     * Runs the transaction at once on the calling thread, in its own Realm instance of the same
     * configuration, then calls onSuccess or onError before returning.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                                 Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        Throwable failure = null;
        Realm background = getInstance(configuration);
        try {
            background.executeTransaction(transaction);
        } catch (Throwable e) {
            failure = e;
        } finally {
            background.close();
        }
        if (failure == null) {
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        } else if (onError != null) {
            onError.onError(failure);
        } else {
            throw new RealmException("Async transaction failed", failure);
        }
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
            }

            @Override
            public boolean isCancelled() {
                return false;
            }
        };
    }

    // ---- reading

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        if (!configuration.hasClass(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        checkValidManaged(realmObject);
        return ModelFields.detach(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E obj : realmObjects) {
            checkValidManaged(obj);
            copies.add(ModelFields.detach(obj, done));
        }
        return copies;
    }

    private void checkValidManaged(RealmModel obj) {
        if (obj == null || !store.isManaged(obj) || ((RealmObject) obj).realmDeleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    /** Copies every object into a new store at the destination path; opening that path later finds them. */
    public void writeCopyTo(File destination) {
        if (destination == null) {
            throw new IllegalArgumentException("The destination argument cannot be null");
        }
        checkOpen();
        store.copyTo(destination.getAbsolutePath());
    }

    // ---- writing (inside a write transaction)

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkWrite();
        if (ModelFields.primaryKey(clazz) != null) {
            throw new RealmException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return clazz.cast(store.copyIn((RealmModel) ModelFields.newInstance(clazz), false, new IdentityHashMap<>()));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite();
        Field pk = ModelFields.primaryKey(clazz);
        if (pk == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key defined, use 'createObject(Class<E>)' instead.");
        }
        E obj = ModelFields.newInstance(clazz);
        ModelFields.set(obj, pk, primaryKeyValue);
        return clazz.cast(store.copyIn(obj, false, new IdentityHashMap<>()));
    }

    public void insert(RealmModel object) {
        checkWrite();
        checkNotNull(object);
        store.copyIn(object, false, new IdentityHashMap<>());
    }

    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        checkNotNull(object);
        store.copyIn(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        IdentityHashMap<Object, RealmModel> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            checkNotNull(object);
            store.copyIn(object, true, done);
        }
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        checkNotNull(object);
        if (!store.isManaged(object) && ModelFields.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        @SuppressWarnings("unchecked")
        E managed = (E) store.copyIn(object, true, new IdentityHashMap<>());
        return managed;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        store.deleteAll(clazz);
    }

    private void checkWrite() {
        checkOpen();
        store.checkInTransaction();
    }

    private static void checkNotNull(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    /** Work done inside a write transaction. */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** Receives the Realm opened by getInstanceAsync. */
    public abstract static class Callback {
        public abstract void onSuccess(Realm realm);

        public void onError(Throwable exception) {
            throw new RealmException("Exception happens when initializing Realm in the background thread.", exception);
        }
    }
}
