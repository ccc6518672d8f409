// Stand-in for the face-verify gateway model (com.alipay.bis.common.service.facade.gw.zim.ZimOcrMobileResponse), which no registry serves: the answer to an ID-card reading.
package com.alipay.bis.common.service.facade.gw.zim;

public class ZimOcrMobileResponse {
}
