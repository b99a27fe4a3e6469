/*
 * Names the search database, its two history tables and the schema version the helper opens.
 */
package com.b2b.zngkdt.framework.dbdao.system;

public class SystemInfo {
	
	public static final int HISTORYVERSTION=2;
	public static final String HISTORYDB_NAME="search";
	public static final String HISTORYTAB_NAME="history";
	public static final String HISTORYTAB_SUPPLIER_NAME="supplierhistory";
}
