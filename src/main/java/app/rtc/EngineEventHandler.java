/*
 * Abstract engine callback type that adds nothing to IRtcEngineEventHandler; EngineProvider's
 * engine-creation methods accept it.
 */
package app.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

public abstract class EngineEventHandler extends IRtcEngineEventHandler {
}
