package app.measurement.internal;

/**
 * The uploader's audience component: the owner of the batches that collect audience filter
 * results, whose flags it reads through its runtime.
 */
public final class BuyDialog extends UploaderComponent {
    public BuyDialog(Uploader uploader) {
        super(uploader);
    }
}
