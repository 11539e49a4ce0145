// Stand-in for Realm's RealmResults (see Realm.java): the stored objects a query matched.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        // A fixed snapshot, unlike Realm's live results that follow later writes.
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean deleteAllFromRealm() {
        for (E item : items) {
            item.deleteFromRealm();
        }
        items.clear();
        return true;
    }
}
