/*
 * Maps one row of the sp_click table, a position ID and a date string, and supplies the SQL that
 * DatabaseHelper uses to create and drop that table.
 */
package cn.zalretro.adsuyi.database.model;

public class ClickRecord {
    private String posId;
    private String freDate;

    @Override
    public String toString() {
        return "posId: " + posId + ", freDate: " + freDate;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getFreDate() {
        return freDate;
    }

    public void setFreDate(String freDate) {
        this.freDate = freDate;
    }

    public ClickRecord() {

    }

    public ClickRecord(String posId) {
        this.posId = posId;
    }

    /**
     * ----------------------------------------------------------  sp_click 表  ---------------------------------------------------------------
     */
    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        // pos_id is the primary key, so the table holds at most one row per position ID, and a
        // plain insert of a duplicate ID fails.
        sb.append("create table sp_click (")
                .append("pos_id text(32),")
                .append("fre_date text(32),")
                .append("primary key(pos_id)")
                .append(")");
        return sb.toString();
    }

    public static String dropTableSql() {
        return "drop table sp_click";
    }
}
