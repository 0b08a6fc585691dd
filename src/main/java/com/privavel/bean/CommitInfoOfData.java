/*
 * Holds the per-stream list of a CommitInfo report.
 */
package com.privavel.bean;

import java.io.Serializable;
import java.util.List;

public class CommitInfoOfData implements Serializable {
    public static final long serialVersionUID = -3559786900844407067L;
    public List<CommitInfoOfStream> streams;

    public List<CommitInfoOfStream> getStreams() {
        return streams;
    }

    public void setStreams(List<CommitInfoOfStream> streams) {
        this.streams = streams;
    }

    /**
     * Relies on List.toString, so each CommitInfoOfStream prints in its own form between brackets,
     * and a null list prints streams=null.
     */
    @Override
    public String toString() {
        return "CommitInfoOfData{" +
                "streams=" + streams +
                '}';
    }
}
