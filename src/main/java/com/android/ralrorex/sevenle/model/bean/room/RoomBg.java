/*
 * Serializable room background entry with an id, a picture URL, a name and an int status.
 * HttpResponseBg parses lists of these.
 */
package com.android.ralrorex.sevenle.model.bean.room;

import java.io.Serializable;

public class RoomBg implements Serializable {

    public int id;
    public String picUrl;
    public String name;
    public int isStatus;

}
