/*
 * Holds one static constant shared by paged requests.
 */
package com.privavel.util;

public class CommonConstant {
    //每页条数
    public static final int pageSize = 30;
}
