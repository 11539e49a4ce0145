// Stand-in for Realm's RealmQuery (see Realm.java): matches fields by name, dotted links included.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Predicate<E>> conditions = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /** The value at a field path such as "fromLanguage.key"; null when a link on the way is null. */
    static Object value(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) {
                return null;
            }
            object = fieldValue(object, name);
        }
        return object;
    }

    private static Object fieldValue(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + object.getClass().getName());
    }

    /** One method for the String and Boolean values the repository compares. */
    public RealmQuery<E> equalTo(String field, Object value) {
        conditions.add(item -> Objects.equals(value(item, field), value));
        return this;
    }

    public RealmQuery<E> in(String field, Object[] values) {
        List<Object> allowed = Arrays.asList(values);
        conditions.add(item -> allowed.contains(value(item, field)));
        return this;
    }

    /** Every condition is joined with and, so a group changes no result. */
    public RealmQuery<E> beginGroup() {
        return this;
    }

    /** Conditions are joined with and already. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> endGroup() {
        return this;
    }

    /** Null values come before all others in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<E> ascending = Comparator.comparing(
            item -> (Comparable) value(item, field), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sort == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    /** The stored object itself, or null. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /** The stored objects themselves, in insertion order unless sorted. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (RealmObject object : Realm.table(clazz)) {
            E item = (E) object;
            if (conditions.stream().allMatch(condition -> condition.test(item))) {
                matches.add(item);
            }
        }
        if (order != null) {
            matches.sort(order);
        }
        return new RealmResults<>(matches);
    }
}
