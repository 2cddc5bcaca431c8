// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * List field of a model. Once its owner is managed, adding an unmanaged model object copies it
 * into the Realm (updating by primary key when the class has one), as Realm does.
 */
public class RealmList<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();
    /** Set when the list belongs to a managed object. */
    transient RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        items.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, manage(element));
    }

    @Override
    public void add(int index, E element) {
        items.add(index, manage(element));
        modCount++;
    }

    @Override
    public E remove(int index) {
        if (store != null) {
            store.checkInTransaction();
        }
        modCount++;
        return items.remove(index);
    }

    /** Deletes the listed objects from the Realm and empties the list. */
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        store.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        List<E> doomed = new ArrayList<>(items);
        items.clear();
        modCount++;
        store.delete(doomed);
        return true;
    }

    @SuppressWarnings("unchecked")
    private E manage(E element) {
        if (store == null) {
            return element;
        }
        store.checkInTransaction();
        if (element instanceof RealmModel) {
            RealmModel model = (RealmModel) element;
            return (E) store.copyIn(model, ModelFields.primaryKey(model.getClass()) != null, new IdentityHashMap<>());
        }
        return element;
    }

    // Used by the store, without the managed-mode checks.

    @SuppressWarnings("unchecked")
    void addInternal(Object element) {
        items.add((E) element);
    }

    void removeInternal(Set<Object> objects) {
        if (items.removeIf(objects::contains)) {
            modCount++;
        }
    }

    @SuppressWarnings("unchecked")
    void restore(Collection<?> contents) {
        items.clear();
        items.addAll((Collection<E>) contents);
        modCount++;
    }
}
