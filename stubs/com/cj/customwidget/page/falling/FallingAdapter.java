// Stand-in for the cj custom-widget library (com.cj.customwidget.page.falling.FallingAdapter), which no registry
// serves: holds the items a falling view drops.
package com.cj.customwidget.page.falling;

import java.util.ArrayList;
import java.util.List;

public class FallingAdapter {
    private List<?> data = new ArrayList<>();

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public List<?> getData() {
        return data;
    }
}
