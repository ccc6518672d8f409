// Stand-in for the face-verify SDK's network base (com.alipay.zoloz.android.net.FaceVerifyRpcService), which no
// registry serves: the calls an implementation makes to the verification gateway.
package com.alipay.zoloz.android.net;

import com.alipay.bis.common.service.facade.gw.model.upload.BisJsonUploadGwRequest;
import com.alipay.bis.common.service.facade.gw.model.upload.BisJsonUploadGwResult;
import com.alipay.bis.common.service.facade.gw.zim.ZimInitGwRequest;
import com.alipay.bis.common.service.facade.gw.zim.ZimInitGwResponse;
import com.alipay.bis.common.service.facade.gw.zim.ZimOcrMobileRequest;
import com.alipay.bis.common.service.facade.gw.zim.ZimOcrMobileResponse;
import com.alipay.bis.common.service.facade.gw.zim.ZimValidateGwResponse;
import com.alipay.bis.common.service.facade.gw.zim.ZimValidateJsonGwRequest;

public abstract class FaceVerifyRpcService {
    protected String remoteUrl;

    public void setRemoteUrl(String url) {
        remoteUrl = url;
    }

    public abstract ZimInitGwResponse faceVerifyInit(ZimInitGwRequest request);

    public abstract ZimValidateGwResponse faceVerifyValidate(ZimValidateJsonGwRequest request);

    public abstract ZimOcrMobileResponse ocrIdentify(ZimOcrMobileRequest request);

    public abstract BisJsonUploadGwResult faceVerifyUpload(BisJsonUploadGwRequest request);
}
