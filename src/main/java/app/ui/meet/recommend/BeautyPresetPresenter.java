package app.ui.meet.recommend;

import app.data.db.PreferenceProperty;
import app.friend.UserProfile;
import app.me.SettingsServiceHolder;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;

import i.u.oo.j_2;
import i.u.oo.w;

import java.util.Objects;

/**
 * Presenter whose model is SettingsServiceHolder; it adds no behaviour beyond creating that model.
 */
public final class BeautyPresetPresenter extends BasePresenterImpl<Object, Object> implements BasePresenter {
    public static final i.z.f_2<Object>[] $$delegatedProperties;

    static {
        i.z.f_2[] properties = new i.z.f_2[1];
        // Metadata for shouldShowPresetDialog. The preference it describes defaults to true under
        // keyBeautyPresetDialog.
        j_2 presetDialogProperty = new j_2(BeautyPresetPresenter.class, "shouldShowPresetDialog", "getShouldShowPresetDialog()Z", 0);
        Objects.requireNonNull(w.o);
        properties[0] = presetDialogProperty;
        $$delegatedProperties = properties;
    }

    public BeautyPresetPresenter() {
        UserProfile.Companion.getInstance().getUserId();
        new PreferenceProperty<>("keyBeautyPresetDialog", Boolean.TRUE);
    }

    @Override
    public BaseModel createModel() {
        return new SettingsServiceHolder();
    }
}
