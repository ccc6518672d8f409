// Stand-in for the face-verify gateway model (com.alipay.bis.common.service.facade.gw.zim.ZimOcrMobileRequest), which no registry serves: the request of an ID-card reading.
package com.alipay.bis.common.service.facade.gw.zim;

public class ZimOcrMobileRequest {
}
