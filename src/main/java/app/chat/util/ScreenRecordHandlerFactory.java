/*
 * Stateless no-argument factory, shared through INSTANCE, that builds a new
 * ScreenRecordMessageHandler on each call. ScreenRecordMessageHandler's synchronized lazy holder
 * uses it, so along that path it runs once.
 */
package app.chat.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenRecordHandlerFactory extends Lambda<ScreenRecordMessageHandler> implements Function0<ScreenRecordMessageHandler> {
    public static final ScreenRecordHandlerFactory INSTANCE = new ScreenRecordHandlerFactory();

    public ScreenRecordHandlerFactory() {
        super(0);
    }

    @Override
    public ScreenRecordMessageHandler invoke() {
        return new ScreenRecordMessageHandler();
    }
}
