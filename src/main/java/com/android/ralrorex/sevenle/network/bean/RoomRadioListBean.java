package com.android.ralrorex.sevenle.network.bean;

public class RoomRadioListBean {

}
