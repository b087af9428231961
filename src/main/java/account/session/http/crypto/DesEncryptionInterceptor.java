package account.session.http.crypto;

import android.util.Base64;

import account.session.SdkConfig;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;

import i.b0.Charsets;
import i.b0.StringsKt;
import i.u.oo.Intrinsics;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import l.Handshake;
import l.Headers;
import l.Interceptor;
import l.MediaType;
import l.Protocol;
import com.melvalia.xmeet.libs.account.http.Request;
import l.RequestBody;
import com.melvalia.xmeet.libs.account.http.Response;
import l.ResponseBody;
import l.f0;
import l.i0.oOO.Exchange;

import m.Buffer;

public final class DesEncryptionInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Intrinsics.ooO(chain, "chain");
            Request request = chain.o();

            if (Intrinsics.O(request.oo, "POST")) {
                RequestBody requestBody = request.OO;
                Buffer buffer = new Buffer();
                if (requestBody != null) {
                    requestBody.oO(buffer);
                }
                MediaType mediaType = requestBody != null ? requestBody.O() : null;
                Charset charset = mediaType != null ? mediaType.o(StandardCharsets.UTF_8) : null;
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                    Intrinsics.Oo(charset, "UTF_8");
                }
                String data = buffer.w(charset);
                if (!SdkConfig.initialized) {
                    throw new IllegalArgumentException("the context have not init".toString());
                }
                String base64Key = SdkConfig.keys[3];

                byte[] key = Base64.decode(
                        base64Key != null ? base64Key : "",
                        Base64.DEFAULT
                );
                Intrinsics.Oo(key, "decode(NewSkinCommonConf…ecretKey, Base64.DEFAULT)");

                // DES uses only the first 8 bytes of the key
                DESKeySpec spec = new DESKeySpec(Arrays.copyOf(key, 8));
                SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                byte[] enKey = cipher.doFinal(data.getBytes(Charsets.O));

                Request.Builder builder = new Request.Builder(request);

                builder.Oo(RequestBody.Companion.O(RequestBody.o_4, JSON_MEDIA_TYPE, enKey, 0, 0, 12));

                request = builder.O();
            }
            Response response = chain.proceed(request);
            String contentType = response.f.o("x-crypto");
            boolean hasEncryptedHeader = contentType != null && StringsKt.oOo(contentType, "des", false, 2);
            if (hasEncryptedHeader) {
                ResponseBody responseBody = response.g;
                if (responseBody != null) {
                    byte[] src = responseBody.oO();
                    if (!SdkConfig.initialized) {
                        throw new IllegalArgumentException("the context have not init".toString());
                    }
                    String base64Key = SdkConfig.keys[3];

                    byte[] key = Base64.decode(
                            base64Key != null ? base64Key : "",
                            Base64.DEFAULT
                    );
                    Intrinsics.Oo(key, "decode(NewSkinCommonConf…ecretKey, Base64.DEFAULT)");

                    DESKeySpec spec = new DESKeySpec(Arrays.copyOf(key, 8));
                    SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, secretKey);
                    byte[] deLody = cipher.doFinal(src);
                    String content = new String(deLody, Charsets.O);
                    ViewExtKt.logDebugTagged(this, "Response", "解密后数据长度:" + content.length());

                    Intrinsics.oOo(response, "response");
                    Request request1 = response.a;
                    Protocol protocol = response.b;
                    int code = response.d_3;
                    String message = response.c;
                    Handshake handshake = response.e;
                    Headers.Builder headersBuilder = response.f.Oo();
                    Response networkResponse = response.h;
                    Response cacheResponse = response.i_3;
                    Response priorResponse = response.j;
                    long sentRequestAtMillis = response.k;
                    long receivedResponseAtMillis = response.l_3;
                    Exchange exchange = response.m;
                    MediaType contentType1 = JSON_MEDIA_TYPE;
                    String string = content;
                    Intrinsics.oOo(string, "content");
                    Intrinsics.oOo(string, "$this$toResponseBody");
                    Charset charset = Charsets.O;
                    if (contentType1 != null) {
                        Charset declaredCharset = contentType1.o(null);
                        if (declaredCharset == null) {
                            // contentType does not specify a charset
                            contentType1 = MediaType.Companion.O(contentType1 + "; charset=utf-8");
                        } else {
                            charset = declaredCharset;
                        }
                    }
                    Buffer buffer = new Buffer();
                    Intrinsics.oOo(string, "string");
                    Intrinsics.oOo(charset, "charset");
                    Buffer buffer1 = buffer.h0(string, 0, string.length(), charset);
                    long size = buffer1.b;
                    Intrinsics.oOo(buffer1, "$this$asResponseBody");
                    f0 descryptedBody = new f0(buffer1, contentType1, size);

                    boolean z = code >= 0;
                    if (!z) {
                        String stringPlus = CommonHelpers.concatStringInt("code < 0: ", code).toString();
                        throw new IllegalStateException(stringPlus);
                    } else if (request1 == null) {
                        throw new IllegalStateException("request == null".toString());
                    } else if (protocol == null) {
                        throw new IllegalStateException("protocol == null".toString());
                    } else if (message ==  null) {
                        throw new IllegalStateException("message == null".toString());
                    } else {
                        Headers headers = headersBuilder.oo();

                        response = new Response(
                                request1,
                                protocol,
                                message,
                                code,
                                handshake,
                                headers,
                                descryptedBody,
                                networkResponse,
                                cacheResponse,
                                priorResponse,
                                sentRequestAtMillis,
                                receivedResponseAtMillis,
                                exchange
                        );
                    }

                }
            }
            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked crypto exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final MediaType JSON_MEDIA_TYPE;

    static {
        JSON_MEDIA_TYPE = MediaType.Companion.O("application/json; charset=UTF-8");
        Charset.forName("UTF-8");
    }
}
