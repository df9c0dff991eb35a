// Stand-in for Google+ sign-in (Plus), which no registry serves: API can be added to a real
// GoogleApiClient; sign-in is not rebuilt, so nobody is signed in (the client reports
// SIGN_IN_REQUIRED), there is no current person and no account name.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

import standin.LocalApi;

public final class Plus {

    public static final Api<PlusOptions> API = LocalApi.create("Plus.API", true);
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("plus.login");

    public static final class PlusOptions implements Api.ApiOptions.HasOptions {
        public static final class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }

    public static final class PeopleApi {
        public static Person getCurrentPerson(GoogleApiClient client) {
            return null;
        }
    }

    public static final class AccountApi {
        public static String getAccountName(GoogleApiClient client) {
            return null;
        }

        public static void clearDefaultAccount(GoogleApiClient client) {
        }
    }
}
