// Stand-in for Realm's Sort (see Realm.java): the one order the repository asks for.
package io.realm;

public enum Sort {
    /**
     * Only DESCENDING here; Realm's Sort also has ASCENDING.
     */
    DESCENDING
}
