package com.android.ralrorex.sevenle.base;

/**
 * Constants shared by the network layer.
 */
public class Constant {

    /**
     * Server code of a login whose account still has to fill in its register info; HttpModel
     * reports it to the login listeners as the text "1".
     */
    public static final int HTTP_CODE_REGISTER_INFO = 1;
}
