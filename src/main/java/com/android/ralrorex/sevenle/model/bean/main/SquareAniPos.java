/*
 * Records a position together with an optional list of sub-positions, used to locate items for
 * animation.
 */
package com.android.ralrorex.sevenle.model.bean.main;

import java.util.List;

public class SquareAniPos {
    public int pos;
    public List<Integer> subPos; //广场二级列表动画item所在索引

    public SquareAniPos(int aniSquareMenu2, List<Integer> aniSquareMenu4) {
        pos = aniSquareMenu2;
        subPos = aniSquareMenu4;
    }

    /**
     * This constructor leaves subPos null, so callers must check it before iterating.
     */
    public SquareAniPos(int aniSquareMenu2) {
        pos = aniSquareMenu2;
    }
}
