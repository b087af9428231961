// Stand-in for com.google.mlkit:face-detection (not served by the registries here): a face found
// in an image. The stand-in detector has no model and finds none, so the app reads no member.
package com.google.mlkit.vision.face;

public class Face {
}
