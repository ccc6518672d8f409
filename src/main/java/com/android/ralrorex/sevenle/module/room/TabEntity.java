package com.android.ralrorex.sevenle.module.room;

public class TabEntity {

}
