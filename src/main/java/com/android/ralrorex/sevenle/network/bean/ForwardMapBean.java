/*
 * Serializable wrapper around a single string-keyed map.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;
import java.util.Map;

public class ForwardMapBean implements Serializable {
    private Map<String, Object> forwardMap;

    /**
     * Returns the stored map itself rather than a copy, so changes the caller makes alter this
     * bean's map.
     */
    public Map<String, Object> getForwardMap() {
        return forwardMap;
    }

    public void setForwardMap(Map<String, Object> forwardMap) {
        this.forwardMap = forwardMap;
    }
}
