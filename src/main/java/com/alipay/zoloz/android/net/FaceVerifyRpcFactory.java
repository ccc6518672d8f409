/*
 * Builds the FaceVerifyRpcService for a FaceVerifyRpcType, returning null when the type has no
 * branch or construction fails.
 */
package com.alipay.zoloz.android.net;

import com.alipay.zoloz.android.mpaas.net.FaceVerifyAlipayRpcServiceImpl;

public class FaceVerifyRpcFactory {

    public static FaceVerifyRpcService getInstance(FaceVerifyRpcType type) {
        FaceVerifyRpcService impl = null;
        try {
            // A null type makes the enum switch throw NullPointerException, which the catch turns
            // into a null result.
            switch (type) {
                case FIN_TECH:
                    // Loaded by name, so a missing class, a failed constructor or a failed cast
                    // all end in the catch and yield null.
                    impl = (FaceVerifyRpcService) Class.forName("com.alipay.zoloz.android.fintech.net.impl.FinTechNetImpl").newInstance();
                    break;
                case MPAAS:
                    impl = new FaceVerifyAlipayRpcServiceImpl();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            impl = null;
        }
        return impl;
    }
}
