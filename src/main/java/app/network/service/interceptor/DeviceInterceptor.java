package app.network.service.interceptor;

import com.melvalia.xmeet.libs.cloud.CloudSdk;
import com.melvalia.xmeet.libs.cloud.bean.Device;

import app.util.ViewExtKt;
import app.core.common.util.ext.crypto.Base64Encoder;

import d.OoO.oO.b0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import l.a0;
import l.c0;
import l.d0;
import l.t;
import l.u;
import l.v;

public final class DeviceInterceptor implements v {

    /**
     * Appends api key, timestamp and the encoded device info as query parameters.
     */
    @Override
    public d0 o(v.o chain) {
        try {
            a0 request = chain.o();

            Device device = new Device(0, 0, null, null, null, null, null, 127, null);
            // device json
            String deviceJson = new b0().Ooo(device, Device.class);
            ViewExtKt.logInfoTagged(this, "CloudSdk", "device:"+deviceJson);

            byte[] bytes = deviceJson.getBytes(i.b0.ooO.O);
            String deviceEncoded = Base64Encoder.Companion.encode(bytes);
            if (deviceEncoded == null) {
                deviceEncoded = "";
            }

            u.o urlBuilder = request.O.Oo();
            String apiKey = CloudSdk.apiKey;
            urlBuilder.o("api_key", apiKey);
            urlBuilder.o("timestamp", String.valueOf(System.currentTimeMillis()));
            urlBuilder.o("device", deviceEncoded);
            u urlWithKnownInfo = urlBuilder.O();

            String requestMethod = request.oo;
            c0 requestBody = request.OO;
            Map tags;
            if (request.Oo.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.Oo);
            }
            t headers = request.oO.Oo().oo();
            Map immutableTags;
            if (tags.isEmpty()) {
                i.n.a0.O();
                immutableTags = i.n.u.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            a0 newRequest = new a0(urlWithKnownInfo, requestMethod, headers, requestBody, immutableTags);

            return chain.O(newRequest);
        } catch (Exception e) {
            throw DeviceInterceptor.<RuntimeException>sneakyThrow(e);
        }
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
