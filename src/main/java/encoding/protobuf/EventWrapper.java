package encoding.protobuf;

/**
 * One event on its way to the log: the builder of its model data, and the model info that
 * RunnableTask fills in before handing the event to the loader's data source.
 */
public final class EventWrapper implements EncodableMarker {
    public final ModelDataBuilder builder;
    /**
     * Null until RunnableTask has run for this event.
     */
    public ModelInfoBuilder modelInfoBuilder;

    public EventWrapper(ModelDataBuilder builder) {
        this.builder = builder;
    }
}
