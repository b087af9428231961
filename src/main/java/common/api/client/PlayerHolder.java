package common.api.client;

import android.accounts.Account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Settings a client is built with: the account (null for the default) and the scopes it needs.
 */
public final class PlayerHolder {
    @Nullable
    public final Account account;
    @NonNull
    public final Set<Scope> requiredScopes;

    public PlayerHolder(@Nullable Account account, @NonNull Set<Scope> requiredScopes) {
        this.account = account;
        this.requiredScopes = requiredScopes;
    }
}
