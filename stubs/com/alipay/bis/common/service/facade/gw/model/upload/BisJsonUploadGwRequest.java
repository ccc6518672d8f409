// Stand-in for the face-verify gateway model (com.alipay.bis.common.service.facade.gw.model.upload.BisJsonUploadGwRequest), which no registry serves: the request of an upload.
package com.alipay.bis.common.service.facade.gw.model.upload;

public class BisJsonUploadGwRequest {
}
