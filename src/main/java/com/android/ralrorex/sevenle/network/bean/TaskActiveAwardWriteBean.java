package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for task active award, filled by its caller and posted as JSON.
 */
public class TaskActiveAwardWriteBean {

}
