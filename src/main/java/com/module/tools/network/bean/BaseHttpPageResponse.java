/*
 * Paging fields for list replies: current page number, page size, total pages and total items.
 */
package com.module.tools.network.bean;

import java.io.Serializable;

/**
 * 基础分页参数
 */
public class BaseHttpPageResponse  implements Serializable {
    public int pageNum;
    public int pageSize;
    public int pages;//总页数
    public int total;
}
