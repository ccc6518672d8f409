// Stand-in for the face-verify gateway (com.alipay.bis.common.service.facade.gw.upload.BisJsonUploadGwFacade):
// the remote upload call.
package com.alipay.bis.common.service.facade.gw.upload;

import com.alipay.bis.common.service.facade.gw.model.upload.BisJsonUploadGwRequest;
import com.alipay.bis.common.service.facade.gw.model.upload.BisJsonUploadGwResult;

public interface BisJsonUploadGwFacade {
    BisJsonUploadGwResult upload(BisJsonUploadGwRequest request);
}
