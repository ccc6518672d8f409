// Stand-in for the face-verify gateway model (com.alipay.bis.common.service.facade.gw.model.upload.BisJsonUploadGwResult), which no registry serves: the answer to an upload.
package com.alipay.bis.common.service.facade.gw.model.upload;

public class BisJsonUploadGwResult {
}
