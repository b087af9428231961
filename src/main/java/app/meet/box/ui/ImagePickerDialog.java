package app.meet.box.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.funme.lite.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.res2.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImagePickerDialog extends BottomSheetDialog {

    public Function0<Unit> onAlbumClick;

    public Function0<Unit> onCameraClick;


    public ImagePickerDialog(Context context) {
        super(context);
        setContentView(R.layout.g7);
        Window window = getWindow();
        // The window can be null, so the lookup is guarded. A default ColorDrawable is
        // transparent, which clears the background of the bottom sheet view.
        View p = window != null ? window.findViewById(R.id.design_bottom_sheet) : null;
        if (p != null) {
            p.setBackground(new ColorDrawable());
        }
        // Each button gets a listener that receives this dialog. onAlbumClick and onCameraClick
        // are not read in this class.
        Button btn_album = findViewById(ViewIds.btn_album);
        btn_album.setOnClickListener(new SheetCancelClickListener(this));
        Button btn_camera = findViewById(ViewIds.btn_camera);
        btn_camera.setOnClickListener(new SheetDismissClickListener(this));
    }
}
