// Stand-in for Google Play services App Indexing's Thing, which no registry serves: the builder
// accepts the calls the app makes; nothing is indexed.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {

    public static final class Builder {
        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing();
        }
    }
}
