// Stand-in for Realm's Java API: no served Realm runs on the JVM. A small in-memory store with the
// members TranslationRepository calls; it starts empty at each Realm.init (each process start).
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Wipes every stored object, unlike Realm, whose init keeps the data already saved on disk.
     */
    public static synchronized void init(Context context) {
        TABLES.clear();
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    static synchronized List<RealmObject> table(Class<?> clazz) {
        return TABLES.computeIfAbsent(clazz, key -> new ArrayList<>());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        WRITE_LOCK.lock();
    }

    /** Writes go straight to the in-memory tables, so this ends the write lock. */
    public void commitTransaction() {
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /** Stores a copy and returns it. */
    public <E extends RealmObject> E copyToRealm(E object) {
        // There is no write-transaction or primary-key check here, unlike Realm, which throws
        // outside a transaction or on a duplicate key.
        E stored = copy(object);
        table(object.getClass()).add(stored);
        return stored;
    }

    /** Stores a copy in place of the stored object with the same id. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        E stored = copy(object);
        List<RealmObject> table = table(object.getClass());
        Object id = RealmQuery.value(object, "id");
        for (int i = 0; i < table.size(); i++) {
            if (Objects.equals(RealmQuery.value(table.get(i), "id"), id)) {
                table.set(i, stored);
                return stored;
            }
        }
        table.add(stored);
        return stored;
    }

    /** A detached copy. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object);
    }

    /** Detached copies in an ArrayList. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        ArrayList<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /**
     * Does nothing, unlike Realm, where a closed instance throws on later use.
     */
    public void close() {
    }

    // Copies every field, linked RealmObjects included, so the copy shares nothing with the store.
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copy(E object) {
        E copy = (E) object.clone();
        try {
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value instanceof RealmObject) {
                        field.set(copy, copy((RealmObject) value));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }
}
