// Stand-in for the face-verify gateway model (com.alipay.bis.common.service.facade.gw.zim.ZimValidateJsonGwRequest), which no registry serves: the request that checks a verification.
package com.alipay.bis.common.service.facade.gw.zim;

public class ZimValidateJsonGwRequest {
}
