package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.res2.ViewIds;

import com.funme.lite.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Account options of the settings screen: log out or cancel. Log out closes this dialog and runs
 * confirmAction, which asks for confirmation.
 */
public final class SettingsDialog extends AppCompatDialog {
    public Function0<Unit> confirmAction;

    public SettingsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_settings);
        ((TextView) findViewById(ViewIds.tv_logout)).setOnClickListener(v -> {
            dismiss();
            if (confirmAction != null) {
                confirmAction.invoke();
            }
        });
        ((TextView) findViewById(ViewIds.tv_cancel)).setOnClickListener(v -> dismiss());
    }
}
