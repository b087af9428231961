package encoding.protobuf;

/**
 * String checks of the log code. RunnableTask reads FLAG before it treats an empty log source like
 * a missing one; 0 means no check is switched off.
 */
public final class StringChecks {
    public static final int FLAG = 0;

    private StringChecks() {
    }
}
