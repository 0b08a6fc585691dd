/*
 * Pairs a RevCli bean with a flag telling whether it changed; both are set by the constructor and
 * stay public.
 */
package com.privavel.bean;

import com.privavel.bean.http.RevCli;

public class RevEpisodeEvent {
    public RevCli revCliDataBean;
    public boolean isChanged;
    public RevEpisodeEvent(RevCli revCliDataBean, boolean isChanged) {
        this.revCliDataBean = revCliDataBean;
        this.isChanged = isChanged;
    }
}
