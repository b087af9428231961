/*
 * Creates the OSS client for the app context and endpoint host, using OssRequestSigner, and stores
 * it in OssUploader.ossClient.
 */
package app.image;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OssServiceInitializer extends Lambda implements Function0 {
    public static final OssServiceInitializer INSTANCE = new OssServiceInitializer();

    public OssServiceInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        OssRequestSigner ossRequestSigner = new OssRequestSigner();
        new ArrayList<>();
        OssUploader.Companion ossUploader = OssUploader.Companion;
        // Each call builds a new client and replaces the stored one; the function's own result is
        // Unit.
        OssUploader.ossClient = new com.alibaba.sdk.android.oss.OSSClient(BaseApplication.Companion.getInstance(), OssUploader.Companion.getEndpointHost(), ossRequestSigner);
        return kotlin.Unit.INSTANCE;
    }
}
