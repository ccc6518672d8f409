// Stand-in for the face-verify gateway (com.alipay.bis.common.service.facade.gw.zim.ZimDispatchJsonGwFacade):
// the remote calls of a verification.
package com.alipay.bis.common.service.facade.gw.zim;

public interface ZimDispatchJsonGwFacade {
    ZimInitGwResponse initStandard(ZimInitGwRequest request);

    ZimValidateGwResponse validateStandard(ZimValidateJsonGwRequest request);

    ZimOcrMobileResponse ocrIdentify(ZimOcrMobileRequest request);
}
