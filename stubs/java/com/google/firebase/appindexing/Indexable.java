// Stand-in for Firebase App Indexing's Indexable, which no registry serves: a value the builder
// makes and FirebaseAppIndex.update accepts.
package com.google.firebase.appindexing;

public interface Indexable {
}
