/*
 * Holds a forwarded post's id, author, content and resources behind getters only; it has the same
 * fields as DynamicDetailBean.RootPostBean, but its list items are DynamicResource rather than a
 * nested resource type.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The post a forwarded post came from.
 */
public class DynamicRootPostBean implements Serializable {

    private int id;
    private int userId;
    private String nickName;
    private String content;
    private List<DynamicResource> resourceList;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public List<DynamicResource> getResourceList() {
        return resourceList;
    }
}
