// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Query over the stored objects of one class. Conditions are ANDed; field names are the model's
 * Java field names, or dotted paths through link and list fields (a list matches when any element
 * does). The sort is applied to the whole result, wherever it appears in the chain.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;
    private int openGroups;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> ModelFields.sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> ModelFields.sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> ModelFields.sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> ModelFields.sameValue(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return where(fieldName, v -> !ModelFields.sameValue(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return where(fieldName, v -> !ModelFields.sameValue(v, value));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return where(fieldName, v -> v instanceof String && value != null && ((String) v).endsWith(value));
    }

    /** Matches a String, byte[] or list field that is neither null nor empty. */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return where(fieldName, v -> v instanceof String ? !((String) v).isEmpty()
                : v instanceof byte[] ? ((byte[]) v).length > 0
                : v instanceof java.util.Collection && !((java.util.Collection<?>) v).isEmpty());
    }

    /** Matches when the field equals one of the values; an empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> accepted = values == null ? new ArrayList<>() : Arrays.asList(values);
        return where(fieldName, v -> accepted.contains(v));
    }

    /**
     * Opens a group. The app never calls or(), and a group of ANDed conditions inside an AND
     * changes nothing, so this only counts the open groups: as Realm does, a query run with a
     * group left open throws.
     */
    public RealmQuery<E> beginGroup() {
        realm.checkOpen();
        openGroups++;
        return this;
    }

    /** Closes the group that beginGroup opened. */
    public RealmQuery<E> endGroup() {
        realm.checkOpen();
        openGroups--;
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        checkGroupsClosed();
        List<Predicate<Object>> frozen = new ArrayList<>(conditions);
        Comparator<Object> frozenOrder = order;
        Supplier<List<E>> query = () -> run(frozen, frozenOrder);
        return new RealmResults<>(realm, query);
    }

    /** Realm runs this in the background; here the results are ready at once. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        realm.checkOpen();
        checkGroupsClosed();
        List<E> rows = run(conditions, order);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        realm.checkOpen();
        checkGroupsClosed();
        return run(conditions, null).size();
    }

    private void checkGroupsClosed() {
        if (openGroups != 0) {
            throw new UnsupportedOperationException("Missing a closing parenthesis.");
        }
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        realm.checkOpen();
        Field[] chain = ModelFields.path(clazz, fieldName);
        conditions.add(obj -> {
            List<Object> values = new ArrayList<>();
            ModelFields.collect(obj, chain, 0, values);
            for (Object value : values) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    private RealmQuery<E> sort(String[] fieldNames, Sort[] orders) {
        realm.checkOpen();
        Comparator<Object> comparator = null;
        for (int i = 0; i < fieldNames.length; i++) {
            if (orders[i] == null) {
                throw new IllegalArgumentException("Sort order cannot be null");
            }
            Field[] chain = ModelFields.path(clazz, fieldNames[i]);
            Comparator<Object> byField = (a, b) -> ModelFields.compare(firstValue(a, chain), firstValue(b, chain));
            if (orders[i] == Sort.DESCENDING) {
                byField = byField.reversed();
            }
            comparator = comparator == null ? byField : comparator.thenComparing(byField);
        }
        order = comparator;
        return this;
    }

    private static Object firstValue(Object obj, Field[] chain) {
        List<Object> values = new ArrayList<>();
        ModelFields.collect(obj, chain, 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    private List<E> run(List<Predicate<Object>> filters, Comparator<Object> sortOrder) {
        List<E> rows = new ArrayList<>();
        for (E obj : realm.store.objects(clazz)) {
            boolean match = true;
            for (Predicate<Object> filter : filters) {
                if (!filter.test(obj)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                rows.add(obj);
            }
        }
        if (sortOrder != null) {
            rows.sort(sortOrder);
        }
        return rows;
    }
}
