/*
 * Carries a DecodeInfo together with a flag named isChanged, both set once when built.
 */
package com.privavel.bean;

public class DecodeEvent {
    public DecodeInfo decodeInfo;
    public boolean isChanged;
    public DecodeEvent(DecodeInfo decodeInfo, boolean isChanged) {
        this.decodeInfo = decodeInfo;
        this.isChanged = isChanged;
    }
}
