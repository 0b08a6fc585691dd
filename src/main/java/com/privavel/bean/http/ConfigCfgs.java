/*
 * Wraps the list of ConfigBufcfs buffering entries that ConfigBuff holds as cfgs. The list stays
 * null until set.
 */
package com.privavel.bean.http;

import java.io.Serializable;
import java.util.List;

public class ConfigCfgs implements Serializable {
    public static final long serialVersionUID = -4514205488657621625L;
    /**
     * bufcfs是点播播放bt，http的组合，这里是这个数据结构的具体解释。Prepared，Seek，Buffering
     * 池随着这些参数组合的不同，顾prepared，seek，buffering是超时时间，单位秒。
     */
    public List<ConfigBufcfs> bufcfs;

    public List<ConfigBufcfs> getBufcfs() {
        return bufcfs;
    }

    public void setBufcfs(List<ConfigBufcfs> bufcfs) {
        this.bufcfs = bufcfs;
    }

    @Override
    public String toString() {
        // Relies on List.toString, so the output is "[...]" joined from each
        // ConfigBufcfs.toString, or "null".
        return "{" +
                "bufcfs=" + bufcfs +
                '}';
    }
}
