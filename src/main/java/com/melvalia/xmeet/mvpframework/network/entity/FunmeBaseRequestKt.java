/*
 * Builds the device block for requests. A single shared Device object is refreshed and returned on
 * every call. It is filled with language, network type, last geo country, SIM presence, country
 * code, time zone offset and VPN flag, all read through the application context. Every caller
 * holds the same object, so each call overwrites the fields that earlier callers still see.
 */
package com.melvalia.xmeet.mvpframework.network.entity;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import lib.app.core.framework.network.state.NetworkInfo;
import app.util.DeviceInfo;

public final class FunmeBaseRequestKt {

    /**
     * Created once when the class loads and then changed in place by the getter.
     */
    private static final FunmeBaseRequest.Device DEFAULT_DEVICE = new FunmeBaseRequest.Device();

    // 每次获取时刷新设备信息
    public static final FunmeBaseRequest.Device getDEFAULT_DEVICE() {
        // The shared instance is mutated rather than a new one built, so the returned value is the
        // same object every time.
        FunmeBaseRequest.Device device = DEFAULT_DEVICE;
        DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
        BaseApplication.Companion application = BaseApplication.Companion;
        device.setLang(deviceInfo.getLanguage2(application.getAppContext()));
        device.setNet_type(NetworkInfo.getNetType(application.getAppContext()));
        device.setLocation_country(deviceInfo.getLastGeoCountryCode());
        device.setHas_sim(deviceInfo.hasSimCard(application.getAppContext()));
        device.setCountry(deviceInfo.getCountryCode(application.getAppContext()));
        device.setZone(deviceInfo.getTimeZoneOffset());
        device.setUsing_vpn(NetworkInfo.isUsingVpn(application.getAppContext()));
        return device;
    }
}
