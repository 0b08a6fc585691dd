/*
 * Work modes, each with the integer code sent as the worktype request parameter.
 */
package cn.tordarel.p2plive.models;

public enum WorkType {
    PRIVATE_LIVE(1);

    public int intVal;

    WorkType(int intVal) {
        this.intVal = intVal;
    }

    public int getIntVal() {
        return intVal;
    }
}
