// Stand-in for the Google+ Person model, which no registry serves: the one member the app reads.
package com.google.android.gms.plus.model.people;

public interface Person {
    String getDisplayName();
}
