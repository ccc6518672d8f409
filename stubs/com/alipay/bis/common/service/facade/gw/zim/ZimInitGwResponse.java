// Stand-in for the face-verify gateway model (com.alipay.bis.common.service.facade.gw.zim.ZimInitGwResponse), which no registry serves: the answer that starts a verification.
package com.alipay.bis.common.service.facade.gw.zim;

public class ZimInitGwResponse {
}
