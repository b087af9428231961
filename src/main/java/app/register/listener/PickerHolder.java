package app.register.listener;

/**
 * Holds a BirthdayPicker reference for the picker options.
 */
public final class PickerHolder {
    public final BirthdayPicker picker;

    public PickerHolder(BirthdayPicker birthdayPicker) {
        this.picker = birthdayPicker;
    }
}
