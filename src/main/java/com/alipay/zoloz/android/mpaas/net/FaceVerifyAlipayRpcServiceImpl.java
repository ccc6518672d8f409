/*
 * Sends face-verification calls (init, validate, OCR identify and upload) through one
 * AlipayRpcService client by asking it for a proxy of the matching gateway facade on every call.
 * setRemoteUrl keeps the inherited URL and the client's URL the same, so proxies obtained after it
 * target that endpoint. Init, validate and OCR share ZimDispatchJsonGwFacade, while upload goes
 * through BisJsonUploadGwFacade.
 */
package com.alipay.zoloz.android.mpaas.net;

import com.alipay.android.phone.mobilecommon.rpc.AlipayRpcService;
import com.alipay.bis.common.service.facade.gw.model.upload.BisJsonUploadGwRequest;
import com.alipay.bis.common.service.facade.gw.model.upload.BisJsonUploadGwResult;
import com.alipay.bis.common.service.facade.gw.upload.BisJsonUploadGwFacade;
import com.alipay.bis.common.service.facade.gw.zim.ZimDispatchJsonGwFacade;
import com.alipay.bis.common.service.facade.gw.zim.ZimInitGwRequest;
import com.alipay.bis.common.service.facade.gw.zim.ZimInitGwResponse;
import com.alipay.bis.common.service.facade.gw.zim.ZimOcrMobileRequest;
import com.alipay.bis.common.service.facade.gw.zim.ZimOcrMobileResponse;
import com.alipay.bis.common.service.facade.gw.zim.ZimValidateGwResponse;
import com.alipay.bis.common.service.facade.gw.zim.ZimValidateJsonGwRequest;
import com.alipay.zoloz.android.net.FaceVerifyRpcService;

public class FaceVerifyAlipayRpcServiceImpl extends FaceVerifyRpcService {
    /**
     * One client per instance, shared by all four RPC methods, so a URL set once applies to each
     * of them.
     */
    private AlipayRpcService rpcService = new AlipayRpcService();

    @Override
    public void setRemoteUrl(String url) {
        // The base class keeps its own copy of the URL, and forwarding it to the client makes the
        // two agree.
        super.setRemoteUrl(url);
        rpcService.setRemoteUrl(url);
    }

    @Override
    public ZimInitGwResponse faceVerifyInit(ZimInitGwRequest request) {
        // Each call asks for a proxy afresh and returns the gateway's response object as is.
        return rpcService.getRpcProxy(ZimDispatchJsonGwFacade.class).initStandard(request);
    }

    @Override
    public ZimValidateGwResponse faceVerifyValidate(ZimValidateJsonGwRequest request) {
        return rpcService.getRpcProxy(ZimDispatchJsonGwFacade.class).validateStandard(request);
    }

    @Override
    public ZimOcrMobileResponse ocrIdentify(ZimOcrMobileRequest request) {
        return rpcService.getRpcProxy(ZimDispatchJsonGwFacade.class).ocrIdentify(request);
    }

    @Override
    public BisJsonUploadGwResult faceVerifyUpload(BisJsonUploadGwRequest request) {
        // Upload is the only call that uses a different facade from the other three.
        return rpcService.getRpcProxy(BisJsonUploadGwFacade.class).upload(request);
    }
}
