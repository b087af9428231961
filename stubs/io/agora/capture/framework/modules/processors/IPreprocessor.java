// Stand-in for io.agora.capture.framework.modules.processors.IPreprocessor of Agora's video
// capture library (not served): the frame processor a CameraVideoManager starts and stops with it.
package io.agora.capture.framework.modules.processors;

public interface IPreprocessor {
    void initPreprocessor();

    void releasePreprocessor();
}
