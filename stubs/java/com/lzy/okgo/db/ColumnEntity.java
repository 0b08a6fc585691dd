// Stand-in for the OkGo library's ColumnEntity, written from the app's calls: one column of a table.
package com.lzy.okgo.db;

public class ColumnEntity {

    public final String columnName;
    public final String columnType;

    public ColumnEntity(String columnName, String columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }
}
