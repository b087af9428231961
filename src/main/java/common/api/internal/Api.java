/*
 * Describes an API as a named pairing of a client builder and a client key, plus the nested
 * contracts that a client and its options must follow. The generic constructor ties the builder
 * and the key to the same client type C, and ties the options type O to the builder. A client is
 * created by passing a context, looper, holder, options and connection callbacks to the builder. A
 * subclass must implement that step, because the base builder only throws. The options interfaces
 * mark what an API accepts: an account, a sign-in account, or nothing.
 */
package common.api.internal;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import app.chat.callback.RequestHelper;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import common.api.client.PlayerHolder;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Api<O extends Api.ApiOptions> {
    public final String name;
    /**
     * These fields are stored as raw types, so the builder and the key share client type C only
     * through the constructor's signature.
     */
    public final ClientBuilder clientBuilder;
    public final ClientKey clientKey;

    /**
     * Both checks run before any field is assigned; the name itself is not checked and is stored
     * as given.
     */
    public <C extends Client> Api(@NonNull String name, @NonNull ClientBuilder<C, O> defaultBuilder, @NonNull ClientKey<C> clientKey) {
        RequestHelper.checkNotNull(defaultBuilder, "Cannot construct an Api with a null ClientBuilder");
        RequestHelper.checkNotNull(clientKey, "Cannot construct an Api with a null ClientKey");
        this.name = name;
        this.clientBuilder = defaultBuilder;
        this.clientKey = clientKey;
    }

    /**
     * Declares no fields and no equals, so keys compare by identity, and each API needs its own
     * key instance.
     */
    public static class ClientKeyBase<C extends AnyClient> {
    }

    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {
    }

    public static abstract class ClientBuilder<T extends Client, O> extends ScopeProvider<T, O> {
        /**
         * Forwards every argument unchanged to buildClient, so it fails the same way unless a
         * subclass overrides buildClient.
         */
        @Deprecated
        public @NonNull T buildClientLegacy(@NonNull Context context, @NonNull Looper looper, @NonNull PlayerHolder settings, @NonNull O options, @NonNull GoogleApiClient.ConnectionCallbacks connectionCallbacks, @NonNull GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            return this.buildClient(context, looper, settings, options, connectionCallbacks, onConnectionFailedListener);
        }

        public @NonNull
        T buildClient(@NonNull Context context, @NonNull Looper looper, @NonNull PlayerHolder settings, @NonNull O options, @NonNull ConnectionCallbacks connectionCallbacks, @NonNull OnConnectionFailedListener onConnectionFailedListener) {
            // Subclasses must override this, because the base builder cannot create any client.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public static interface Client extends AnyClient {
        void connect(@NonNull String name);

        boolean isConnected();

        boolean isConnecting();

        boolean requiresSignIn();

        int getMinApkVersion();

        @NonNull
        String getServiceDescriptor();

        void disconnect();

        void dump(@NonNull String prefix, @Nullable FileDescriptor fd, @NonNull PrintWriter writer, @Nullable String[] args);

        @NonNull
        Set<Scope> getScopesRequired();

        void getRemoteService(@Nullable IAccountAccessor accessor, @Nullable Set<Scope> scopes);

        boolean isServiceAvailable();

        boolean providesAccount();

        void getService(@NonNull BaseGmsClient.SignOutCallbacks callback);

        void setConnectionProgressCallbacks(@NonNull BaseGmsClient.ConnectionProgressReportCallbacks callbacks);

        @NonNull
        Intent getSignInIntent();

        @Nullable
        String getEndpointPackageName();

        @NonNull
        Feature[] getRequiredFeatures();
    }

    public static interface AnyClient {
    }

    public static abstract class ScopeProvider<T extends AnyClient, O> {
        /**
         * Ignores the options, null included, and returns an immutable empty list, so callers must
         * copy it before adding scopes.
         */
        public @NonNull
        List<Scope> getImpliedScopes(@Nullable O options) {
            return Collections.emptyList();
        }
    }

    public interface ApiOptions {
        /**
         * getAccount is declared non-null, unlike getGoogleSignInAccount, which may return null.
         */
        interface HasAccountOptions extends OptionalApiOptions, ApiOptions {
            @NonNull
            Account getAccount();
        }

        interface HasGoogleSignInOptions extends OptionalApiOptions {
            @Nullable
            GoogleSignInAccount getGoogleSignInAccount();
        }

        interface OptionalApiOptions extends ApiOptions {
        }

        /**
         * Empty marker for APIs that take no configuration; it carries no state.
         */
        final class NoOptions implements ApiOptions {
        }

    }
}
