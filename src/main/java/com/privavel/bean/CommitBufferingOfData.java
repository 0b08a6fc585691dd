/*
 * Wraps the list of buffering records for a CommitBuffering report.
 */
package com.privavel.bean;

import java.io.Serializable;
import java.util.List;

public class CommitBufferingOfData implements Serializable{
    public static final long serialVersionUID = 2371859460672030435L;
    public List<CommitBufferingOfBuffering> bufferings;

    public List<CommitBufferingOfBuffering> getBufferings() {
        return bufferings;
    }

    public void setBufferings(List<CommitBufferingOfBuffering> bufferings) {
        this.bufferings = bufferings;
    }

    /**
     * Delegates to the list's own toString, so each record prints in its braces form; a null list
     * prints as bufferings=null.
     */
    @Override
    public String toString() {
        return "{" +
                "bufferings=" + bufferings +
                '}';
    }
}
