// Stand-in for Firebase App Indexing (FirebaseAppIndex), which no registry serves: update accepts
// the call; nothing is indexed.
package com.google.firebase.appindexing;

public final class FirebaseAppIndex {

    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    public void update(Indexable indexable) {
    }
}
