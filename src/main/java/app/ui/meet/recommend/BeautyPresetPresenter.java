/*
 * Presenter with no view logic of its own: it supplies SettingsServiceHolder as its model and
 * declares one delegated boolean property reference in its static metadata.
 */
package app.ui.meet.recommend;

import app.data.db.PreferenceProperty;
import app.friend.UserProfile;
import app.me.SettingsServiceHolder;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.Objects;

public final class BeautyPresetPresenter extends BasePresenterImpl<BaseView, BaseModel> implements BasePresenter<BaseView> {
    public static final kotlin.reflect.KProperty<Object>[] $$delegatedProperties;

    static {
        // Slot 0 holds the reference for the mutable boolean property shouldShowPresetDialog,
        // whose getter signature is getShouldShowPresetDialog()Z.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        MutablePropertyReference1Impl presetDialogProperty = new MutablePropertyReference1Impl(BeautyPresetPresenter.class, "shouldShowPresetDialog", "getShouldShowPresetDialog()Z", 0);
        Reflection.mutableProperty1(presetDialogProperty);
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
