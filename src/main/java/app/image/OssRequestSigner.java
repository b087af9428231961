/*
 * Signs each request's content with OSSUtils.sign, using the region name and signature salt from
 * OssUploader.Companion; OssServiceInitializer hands this signer to the OSS client.
 */
package app.image;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;

public final class OssRequestSigner extends OSSCustomSignerCredentialProvider {
    @Override
    public String signContent(String content) {
        OssUploader.Companion ossUploader = OssUploader.Companion;
        return OSSUtils.sign(OssUploader.Companion.getRegionName(), OssUploader.Companion.getSignatureSalt(), content);
    }
}
