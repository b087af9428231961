package common.api.client;

import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * Gives a client the account it works for.
 */
public interface GiftInitResult extends IAccountAccessor {
}
