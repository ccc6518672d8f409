package com.android.enuos.sevenle.event;

public class ShowPKEvent  {

}
