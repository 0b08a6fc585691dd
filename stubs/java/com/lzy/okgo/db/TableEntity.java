// Stand-in for the OkGo library's TableEntity, written from the app's calls: a table's columns.
package com.lzy.okgo.db;

import java.util.ArrayList;
import java.util.List;

public class TableEntity {

    public final String tableName;
    public final List<ColumnEntity> columns = new ArrayList<>();

    public TableEntity(String tableName) {
        this.tableName = tableName;
    }

    public TableEntity addColumn(ColumnEntity column) {
        columns.add(column);
        return this;
    }
}
