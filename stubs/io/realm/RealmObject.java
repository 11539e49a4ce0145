// Stand-in for Realm's RealmObject (see Realm.java): a stored object that can delete itself.
package io.realm;

public abstract class RealmObject implements Cloneable {

    public final void deleteFromRealm() {
        // No write-transaction check here, unlike Realm, which throws outside one.
        Realm.table(getClass()).remove(this);
    }

    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
