// Stand-in for Firebase App Indexing's Indexables, which no registry serves: the builder accepts
// the calls the app makes; nothing is indexed.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public final class Indexables {

    public static Builder noteDigitalDocumentBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setUrl(String url) {
            return this;
        }

        public Indexable build() {
            return new Indexable() {
            };
        }
    }
}
