// Stand-in for the cashier pay library (com.pay.paytypelibrary.OrderInfo): the order the cashier hands back.
package com.pay.paytypelibrary;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private String tokenId;
    private String ghOriId;
    private String pathUrl;
    private String miniProgramType;

    public String getTokenId() {
        return tokenId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    @Override
    public String toString() {
        return "OrderInfo{tokenId=" + tokenId + ", ghOriId=" + ghOriId + ", pathUrl=" + pathUrl
                + ", miniProgramType=" + miniProgramType + "}";
    }
}
