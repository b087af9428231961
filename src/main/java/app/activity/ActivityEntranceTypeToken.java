/*
 * Captures the generic ActivityEntrance type so Gson can deserialize the attach info.
 */
package app.activity;

import com.google.gson.reflect.TypeToken;

public final class ActivityEntranceTypeToken extends TypeToken<ActivityConfigStore.ActivityEntrance>
{
}
