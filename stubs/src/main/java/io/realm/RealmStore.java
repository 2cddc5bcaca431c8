// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The in-memory "file" behind every Realm opened with the same path: managed objects kept by
 * class, one writer at a time, rollback on cancel, and the results to tell after each commit.
 */
final class RealmStore {
    /**
     * Stores live only in this static map, keyed by path, so their objects last only as long as
     * the process; Realm keeps each Realm in a file on disk, which outlives the process.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final String path;
    private volatile long schemaVersion;
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final Map<String, RealmObjectSchema> schemas = new HashMap<>();
    private final Set<RealmResults<?>> observed = Collections.newSetFromMap(new IdentityHashMap<>());
    private volatile long version;
    /** The Realm that the @LinkingObjects results of this store's objects read through. */
    private Realm backLinks;

    // State at beginTransaction, put back by cancelTransaction.
    private Map<Class<?>, List<RealmModel>> savedTables;
    private IdentityHashMap<Object, Object[]> savedValues;
    private IdentityHashMap<RealmList<?>, List<Object>> savedLists;

    private RealmStore(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    /** The store for the configuration's path, created empty on first use, migrated when its version rises. */
    static RealmStore open(RealmConfiguration config) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(config.getPath());
            if (store == null) {
                store = new RealmStore(config.getPath(), config.getSchemaVersion());
                STORES.put(config.getPath(), store);
                return store;
            }
        }
        store.upgrade(config);
        return store;
    }

    private void upgrade(RealmConfiguration config) {
        long newVersion = config.getSchemaVersion();
        // A configuration whose schema version is lower than the store's is accepted here and
        // changes nothing, whereas Realm refuses to open a file with an IllegalArgumentException
        // when the given schema version is lower than the one last set.
        if (newVersion <= schemaVersion) {
            return;
        }
        beginTransaction();
        try {
            long oldVersion = schemaVersion;
            if (newVersion > oldVersion) { // checked again now that this thread is the writer
                if (config.getMigration() != null) {
                    config.getMigration().migrate(new DynamicRealm(this, oldVersion), oldVersion, newVersion);
                } else if (config.isDeleteRealmIfMigrationNeeded()) {
                    synchronized (this) {
                        for (List<RealmModel> table : tables.values()) {
                            markDeleted(table);
                        }
                        tables.clear();
                        schemas.clear();
                    }
                }
                schemaVersion = newVersion;
            }
        } catch (Throwable e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    long version() {
        return version;
    }

    /** writeCopyTo: a new store at the destination path holding copies of every object. */
    void copyTo(String destination) {
        RealmStore target;
        synchronized (STORES) {
            if (STORES.containsKey(destination)) {
                throw new IllegalArgumentException("The destination file already exists: " + destination);
            }
            // The copy is another in-memory store registered under the destination path, not a
            // file written there as with Realm's writeCopyTo; like Realm with an existing file, a
            // destination that is already in use is refused.
            target = new RealmStore(destination, schemaVersion);
            STORES.put(destination, target);
        }
        IdentityHashMap<Object, RealmModel> done = new IdentityHashMap<>();
        for (RealmModel obj : allObjects()) {
            target.copyIn(obj, ModelFields.primaryKey(obj.getClass()) != null, done);
        }
    }

    // ---- transactions

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            savedLists = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (RealmModel obj : e.getValue()) {
                    List<Field> fields = ModelFields.of(obj.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = ModelFields.get(obj, fields.get(i));
                        if (values[i] instanceof RealmList) {
                            savedLists.put((RealmList<?>) values[i], new ArrayList<>((RealmList<?>) values[i]));
                        }
                    }
                    savedValues.put(obj, values);
                }
            }
        }
    }

    void commitTransaction() {
        checkInTransaction();
        boolean changed;
        synchronized (this) {
            changed = changedSinceBegin();
            savedTables = null;
            savedValues = null;
            savedLists = null;
            version++;
        }
        writeLock.unlock();
        // As Realm: a commit that changed nothing (e.g. a read inside executeTransactionAsync) notifies no results.
        if (!changed) return;
        List<RealmResults<?>> toTell;
        synchronized (observed) {
            toTell = new ArrayList<>(observed);
        }
        // Every observed result is told at once, on the committing thread and after the write lock
        // is released; Realm instead delivers change notifications through the Looper of each
        // thread that listens.
        for (RealmResults<?> results : toTell) {
            results.notifyCommitted();
        }
    }

    private boolean changedSinceBegin() {
        if (!tables.equals(savedTables)) return true;
        for (Map.Entry<Object, Object[]> e : savedValues.entrySet()) {
            List<Field> fields = ModelFields.of(e.getKey().getClass());
            for (int i = 0; i < fields.size(); i++) {
                Object now = ModelFields.get(e.getKey(), fields.get(i));
                if (now instanceof RealmList ? !savedLists.containsKey(now) || !new ArrayList<>((RealmList<?>) now).equals(savedLists.get(now))
                        : !java.util.Objects.equals(now, e.getValue()[i])) return true;
            }
        }
        return false;
    }

    void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel obj : table) {
                    if (!savedValues.containsKey(obj)) {
                        markDeleted(Collections.singletonList(obj));
                    }
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<Object, Object[]> e : savedValues.entrySet()) {
                List<Field> fields = ModelFields.of(e.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    ModelFields.set(e.getKey(), fields.get(i), e.getValue()[i]);
                }
                if (e.getKey() instanceof RealmObject) {
                    ((RealmObject) e.getKey()).realmDeleted = false;
                }
            }
            for (Map.Entry<RealmList<?>, List<Object>> e : savedLists.entrySet()) {
                e.getKey().restore(e.getValue());
            }
            savedTables = null;
            savedValues = null;
            savedLists = null;
            version++;
        }
        writeLock.unlock();
    }

    // ---- listeners

    void observe(RealmResults<?> results) {
        synchronized (observed) {
            observed.add(results);
        }
    }

    void unobserve(RealmResults<?> results) {
        synchronized (observed) {
            observed.remove(results);
        }
    }

    // ---- objects

    boolean isManaged(Object obj) {
        return obj instanceof RealmObject && ((RealmObject) obj).realmStore == this;
    }

    /** Snapshot of the managed objects of one class. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> objects(Class<E> cls) {
        List<RealmModel> table = tables.get(cls);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
    }

    synchronized List<RealmModel> allObjects() {
        List<RealmModel> all = new ArrayList<>();
        for (List<RealmModel> table : tables.values()) {
            all.addAll(table);
        }
        return all;
    }

    synchronized List<Class<?>> classes() {
        return new ArrayList<>(tables.keySet());
    }

    Map<String, RealmObjectSchema> schemas() {
        return schemas;
    }

    /** Adds a new object as managed. */
    private void attach(RealmModel obj) {
        synchronized (this) {
            tables.computeIfAbsent(obj.getClass(), k -> new ArrayList<>()).add(obj);
        }
        if (obj instanceof RealmObject) {
            ((RealmObject) obj).realmStore = this;
            ((RealmObject) obj).realmDeleted = false;
        }
        for (Field f : ModelFields.linkingObjects(obj.getClass())) {
            Class<?> source = ModelFields.elementType(f);
            String name = f.getAnnotation(LinkingObjects.class).value();
            ModelFields.set(obj, f, new RealmResults<Object>(backLinks(), () -> linking(source, name, obj)));
        }
    }

    private synchronized Realm backLinks() {
        if (backLinks == null) {
            backLinks = new Realm(null, this);
        }
        return backLinks;
    }

    /** The stored objects of {@code source} whose field {@code name}, a link or a list, holds {@code target}. */
    private List<Object> linking(Class<?> source, String name, Object target) {
        Field link = ModelFields.require(source, name);
        List<Object> found = new ArrayList<>();
        for (Object obj : objects(source)) {
            Object value = ModelFields.get(obj, link);
            if (value == target || value instanceof RealmList && ((RealmList<?>) value).stream().anyMatch(e -> e == target)) {
                found.add(obj);
            }
        }
        return found;
    }

    RealmModel findByPrimaryKey(Class<?> cls, Field pk, Object key) {
        for (Object obj : objects(cls)) {
            if (ModelFields.sameValue(ModelFields.get(obj, pk), key)) {
                return (RealmModel) obj;
            }
        }
        return null;
    }

    /**
     * Copies an unmanaged object (and the objects it links to) into the store and returns the
     * managed copy. With update, an object whose primary key is already stored is overwritten in
     * place; without, that is an error. Classes without a primary key always get a new object.
     */
    RealmModel copyIn(RealmModel source, boolean update, IdentityHashMap<Object, RealmModel> done) {
        if (isManaged(source)) {
            if (((RealmObject) source).realmDeleted) {
                throw new IllegalArgumentException("The object has been deleted from the Realm.");
            }
            return source;
        }
        RealmModel copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        Class<?> cls = source.getClass();
        Field pk = ModelFields.primaryKey(cls);
        RealmModel target = null;
        if (pk != null) {
            Object key = ModelFields.get(source, pk);
            target = findByPrimaryKey(cls, pk, key);
            if (target != null && !update) {
                throw new RealmException("Primary key value already exists: " + key + " ('"
                        + cls.getSimpleName() + "')");
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = (RealmModel) ModelFields.newInstance(cls);
        }
        done.put(source, target);
        for (Field f : ModelFields.of(cls)) {
            Object value = ModelFields.get(source, f);
            if (value instanceof RealmModel) {
                value = copyIn((RealmModel) value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.addInternal(element instanceof RealmModel ? copyIn((RealmModel) element, update, done) : element);
                }
                list.store = this;
                value = list;
            } else {
                value = ModelFields.copyPlain(value);
            }
            ModelFields.set(target, f, value);
        }
        if (fresh) {
            attach(target);
        }
        return target;
    }

    /** Removes managed objects, and every link to them from lists and fields of the others. */
    void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object obj : objects) {
            if (isManaged(obj)) {
                gone.add(obj);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        synchronized (this) {
            for (List<RealmModel> table : tables.values()) {
                table.removeIf(gone::contains);
            }
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel obj : table) {
                    for (Field f : ModelFields.of(obj.getClass())) {
                        Object value = ModelFields.get(obj, f);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeInternal(gone);
                        } else if (value != null && gone.contains(value)) {
                            ModelFields.set(obj, f, null);
                        }
                    }
                }
            }
        }
        markDeleted(gone);
    }

    void deleteAll(Class<?> cls) {
        delete(objects(cls));
    }

    private static void markDeleted(Collection<?> objects) {
        for (Object obj : objects) {
            if (obj instanceof RealmObject) {
                ((RealmObject) obj).realmDeleted = true;
            }
        }
    }
}
