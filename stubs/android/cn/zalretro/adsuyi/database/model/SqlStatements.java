// Stand-in for the ADSuyi ad SDK's second table, which is not served: a table of request ids that nothing reads yet.
package cn.zalretro.adsuyi.database.model;

public class SqlStatements {

    public static String createTableSql() {
        return "create table sp_request (request_id text(32), primary key(request_id))";
    }

    public static String dropTableSql() {
        return "drop table sp_request";
    }
}
