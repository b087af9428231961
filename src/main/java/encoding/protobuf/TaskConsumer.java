/*
 * Callback interface whose accept method receives one EncodableMarker task.
 */
package encoding.protobuf;

public interface TaskConsumer {
    void accept(EncodableMarker task);
}
