// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Live result of a query. The query is run again when a transaction has been committed since the
 * last read, and listeners are told after each commit: on the Looper of the thread that added
 * them, or at once on the committing thread when that thread had no Looper.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Supplier<List<E>> query;
    private final Map<RealmChangeListener<RealmResults<E>>, Handler> listeners =
            Collections.synchronizedMap(new IdentityHashMap<>());
    private List<E> rows;
    private long seenVersion;

    RealmResults(Realm realm, Supplier<List<E>> query) {
        this.realm = realm;
        this.query = query;
        this.seenVersion = realm.store.version();
        this.rows = query.get();
    }

    private synchronized List<E> rows() {
        long current = realm.store.version();
        if (current != seenVersion) {
            seenVersion = current;
            rows = query.get();
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over a snapshot, so deleting objects while iterating is safe. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.store.checkInTransaction();
        List<E> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        realm.store.delete(new ArrayList<>(current));
        synchronized (this) {
            rows = new ArrayList<>();
        }
        return true;
    }

    public void setString(String fieldName, String value) {
        setValue(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        setValue(fieldName, value);
    }

    private void setValue(String fieldName, Object value) {
        realm.checkOpen();
        realm.store.checkInTransaction();
        for (E obj : rows()) {
            Field f = ModelFields.require(obj.getClass(), fieldName);
            ModelFields.set(obj, f, value);
        }
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkOpen();
        Looper looper = Looper.myLooper();
        // Realm throws IllegalStateException when a listener is added on a thread without a
        // Looper; here a null Handler makes notifyCommitted call the listener directly on the
        // committing thread.
        listeners.put(listener, looper == null ? null : new Handler(looper));
        realm.store.observe(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.store.unobserve(this);
        }
    }

    /** Emits these results now and again after every commit, until cancelled. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = results -> {
                if (!emitter.isCancelled()) {
                    emitter.onNext(results);
                }
            };
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }

    /** Called by the store after a commit. */
    void notifyCommitted() {
        if (realm.isClosed()) {
            listeners.clear();
            realm.store.unobserve(this);
            return;
        }
        List<Map.Entry<RealmChangeListener<RealmResults<E>>, Handler>> entries;
        synchronized (listeners) {
            entries = new ArrayList<>(listeners.entrySet());
        }
        for (Map.Entry<RealmChangeListener<RealmResults<E>>, Handler> entry : entries) {
            RealmChangeListener<RealmResults<E>> listener = entry.getKey();
            Runnable tell = () -> {
                if (listeners.containsKey(listener) && !realm.isClosed()) {
                    rows();
                    listener.onChange(this);
                }
            };
            if (entry.getValue() == null) {
                tell.run();
            } else {
                entry.getValue().post(tell);
            }
        }
    }
}
