// Stand-in helper, not from any library: builds a real play-services Api whose client works
// without Google Play services, for the stand-ins AppIndex.API and Plus.API that the app adds to
// its GoogleApiClient. AppIndex's client connects at once. Sign-in is not rebuilt: Plus's client
// reports that nobody is signed in (SIGN_IN_REQUIRED), with a resolution that hands off to a
// sign-in screen this app doesn't have.
package standin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class LocalApi {

    public static <O extends Api.ApiOptions> Api<O> create(String name) {
        return create(name, false);
    }

    public static <O extends Api.ApiOptions> Api<O> create(String name, final boolean signIn) {
        return new Api<O>(name, new Api.AbstractClientBuilder<Client, O>() {
            @Override
            public Client buildClient(Context context, Looper looper, ClientSettings settings, O options,
                                      GoogleApiClient.ConnectionCallbacks callbacks,
                                      GoogleApiClient.OnConnectionFailedListener failed) {
                return new Client(looper, callbacks, signIn ? PendingIntent.getActivity(context, 0,
                        new Intent("standin.SIGN_IN"), PendingIntent.FLAG_IMMUTABLE) : null);
            }
        }, new Api.ClientKey<Client>());
    }

    /** Connected from connect() to disconnect(); serves nothing. */
    static final class Client implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private final PendingIntent signIn;
        private boolean connected;

        Client(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, PendingIntent signIn) {
            this.handler = new Handler(looper);
            this.connectionCallbacks = connectionCallbacks;
            this.signIn = signIn;
        }

        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            connected = signIn == null;
            // A Play services client binds to a service; this one instead answers on its own
            // looper after connect returns. A sign-in client always gets SIGN_IN_REQUIRED with its
            // PendingIntent and never onConnected. Any other client gets success and then
            // onConnected(null).
            handler.post(new Runnable() {
                public void run() {
                    if (signIn != null) {
                        callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, signIn));
                        return;
                    }
                    callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                    connectionCallbacks.onConnected(null);
                }
            });
        }
        public void disconnect(String reason) { connected = false; }
        public void disconnect() { connected = false; }
        public boolean isConnected() { return connected; }
        public boolean isConnecting() { return false; }
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
        public boolean requiresSignIn() { return false; }
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { }
        public boolean requiresAccount() { return false; }
        public boolean requiresGooglePlayServices() { return false; }
        public boolean providesSignIn() { return false; }
        public Intent getSignInIntent() { return null; }
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        public IBinder getServiceBrokerBinder() { return null; }
        public Feature[] getRequiredFeatures() { return new Feature[0]; }
        public String getEndpointPackageName() { return "standin"; }
        public int getMinApkVersion() { return 0; }
        public Feature[] getAvailableFeatures() { return new Feature[0]; }
        public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
        public String getLastDisconnectMessage() { return null; }
    }
}
