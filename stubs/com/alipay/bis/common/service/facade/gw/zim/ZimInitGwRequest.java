// Stand-in for the face-verify gateway model (com.alipay.bis.common.service.facade.gw.zim.ZimInitGwRequest), which no registry serves: the request that starts a verification.
package com.alipay.bis.common.service.facade.gw.zim;

public class ZimInitGwRequest {
}
