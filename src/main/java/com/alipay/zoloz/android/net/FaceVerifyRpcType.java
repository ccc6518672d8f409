/*
 * Chooses the FaceVerifyRpcFactory branch: FIN_TECH loads a class by name, MPAAS builds the Alipay
 * RPC implementation.
 */
package com.alipay.zoloz.android.net;

public enum FaceVerifyRpcType {
    FIN_TECH,
    MPAAS
}
