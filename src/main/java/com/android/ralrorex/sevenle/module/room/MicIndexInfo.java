/*
 * Serializable wrapper carrying a list of MicStatus seat entries as one seat table.
 */
package com.android.ralrorex.sevenle.module.room;

import com.android.ralrorex.sevenle.model.bean.room.MicStatus;

import java.io.Serializable;
import java.util.List;

public class MicIndexInfo implements Serializable {

    public List<MicStatus> statusList;
}
