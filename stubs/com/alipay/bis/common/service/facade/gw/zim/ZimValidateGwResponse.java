// Stand-in for the face-verify gateway model (com.alipay.bis.common.service.facade.gw.zim.ZimValidateGwResponse), which no registry serves: the answer that checks a verification.
package com.alipay.bis.common.service.facade.gw.zim;

public class ZimValidateGwResponse {
}
