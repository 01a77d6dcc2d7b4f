/*
 * Wraps one SQLite database behind a lazily created shared helper and builds SQL strings from maps
 * whose keys are column names. Schema methods turn a LinkedHashMap of columns into a CREATE TABLE
 * statement with an autoincrement key. onCreate runs two of these statements on the database it is
 * handed. The read, insert, update and delete helpers bind map values as ? arguments, joining keys
 * with commas or "and", then trim the trailing separator. Most methods close the database when
 * done, so each call reopens it through getReadableDatabase or getWritableDatabase.
 */
package com.renbetix.stewardguide.system.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbHelper extends SQLiteOpenHelper {
	private Context context;
	/**
	 * Shared instance handed out by getInstance. It is created on the first call and then reused
	 * because the field is static.
	 */
	private static DbHelper mInstance;
	/**
	 * Holds the last name matched by findName. Because it is static, the value survives between
	 * calls and across instances.
	 */
	private static String Name;

	/**
	 * Synchronized so two threads cannot both see null and each build a helper. Only the first
	 * caller's context is kept.
	 */
	public static synchronized DbHelper getInstance(Context context) {

		if (mInstance == null)
			mInstance = new DbHelper(context);
		return mInstance;
	}

	public DbHelper(Context context) {
		// Passing DB_NAME and VERSION lets SQLiteOpenHelper call onCreate when the file is new and
		// onUpgrade when the stored version is lower than VERSION.
		super(context, DbConstant.DB_NAME, null, DbConstant.VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creates CHAT_DAY and then t_wx_chat_browse. Both statements use "if not exists", so
		// rerunning them from onUpgrade leaves existing tables and their rows in place.
		db.execSQL(initDate());
		db.execSQL(createWxChatBrowseTable());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only CHAT_NAME is dropped before onCreate runs again. The tables onCreate makes keep
		// their rows.
		db.execSQL("DROP TABLE IF EXISTS CHAT_NAME");
		onCreate(db);
	}

	public void createTable(String table, Map<String, Object> data, String key, String index_name, String type) {
		StringBuffer newSql = new StringBuffer();
		// The key column is skipped here because it is added separately as the INTEGER PRIMARY KEY
		// AUTOINCREMENT column. Every other key becomes a text column, and the map values are
		// ignored.
		for (String keys : data.keySet()) {
			if (keys.equals(key)) {
				continue;
			}
			newSql.append(keys + " text,");
		}
		SQLiteDatabase db = this.getWritableDatabase();
		// subSequence drops the trailing comma, so data {name, time} with key keyid gives "create
		// table if not exists T(keyid INTEGER PRIMARY KEY AUTOINCREMENT,name text,time text)". If
		// data has no column other than key, the buffer stays empty and the -1 end index throws.
		String sql = "create table if not exists " + table + "(" + key + " INTEGER PRIMARY KEY AUTOINCREMENT," + newSql.subSequence(0, newSql.toString().length() - 1) + ")";
		db.execSQL(sql + "; CREATE INDEX [index] ON [" + table + "] ([" + index_name + "], [" + type + "])");
		db.close();
	}

	/**
	 * Builds the same text as the five-argument createTable but returns it instead of executing
	 * it. This lets onCreate run it on the database it is given.
	 */
	private String createTableSQL(String table, Map<String, Object> data, String key, String index_name, String type) {
		StringBuffer newSql = new StringBuffer();
		for (String keys : data.keySet()) {
			if (keys.equals(key)) {
				continue;
			}
			newSql.append(keys + " text,");
		}
		String sql = "create table if not exists " + table + "(" + key + " INTEGER PRIMARY KEY AUTOINCREMENT," + newSql.subSequence(0, newSql.toString().length() - 1) + ")";
		return sql + "; CREATE INDEX [index] ON [" + table
				+ "] ([" + index_name + "], [" + type + "])";
	}

	private String createTableSQL(String table, Map<String, Object> data, String key) {
		StringBuffer newSql = new StringBuffer();
		for (String keys : data.keySet()) {
			if (keys.equals(key)) {
				continue;
			}
			if (keys.equals("section")) {
				newSql.append(keys + " Integer,");
			} else {
				newSql.append(keys + " text,");
			}


		}
		return "create table if not exists " + table + "(" + key + " INTEGER PRIMARY KEY AUTOINCREMENT," + newSql.subSequence(0, newSql.toString().length() - 1) + ")";
	}

	/**
	 * Uses the same column rules as the five-argument version but has no index suffix. It opens
	 * the writable database, executes the statement and closes it.
	 */
	public void createTable(String table, Map<String, Object> data, String key) {
		StringBuffer newSql = new StringBuffer();
		for (String keys : data.keySet()) {
			if (keys.equals(key)) {
				continue;
			}
			newSql.append(keys + " text,");
		}
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "create table if not exists " + table + "(" + key + " INTEGER PRIMARY KEY AUTOINCREMENT," + newSql.subSequence(0, newSql.toString().length() - 1) + ")";
		db.execSQL(sql);
		db.close();
	}


	/**
	 * Only the keys of data are used, each as a column name to read. They must be among group_id,
	 * group_name and group_type, or getColumnIndex returns -1 and the read fails. Rows are limited
	 * to the given user with a switch value of 1 or null.
	 */
	public List<Map> getdata(Map<String, Object> data, String userid) {
		List<Map> datalist = new ArrayList<Map>();
		String sql = "SELECT group_id,group_name,group_type FROM TEACHER_GROUPLISTID  where  group_id !='' and user_id = ? and (huanxin_group_switch = 1  or huanxin_group_switch is null)";
		Cursor cursor = this.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(userid)});
		while (cursor.moveToNext()) {
			Map<String, Object> temp = new HashMap<String, Object>();
			for (String keys : data.keySet()) {
				temp.put(keys, cursor.getString(cursor.getColumnIndex(keys)));
			}
			datalist.add(temp);
		}
		cursor.close();
		this.getReadableDatabase().close();
		return datalist;
	}



	public List<Map> queryChatTime(String chat_table, Map<String, Object> data){
		List<Map> list = new ArrayList<Map>();
		String sql = "select * from "
				+ chat_table
				+ " where fromChatName='"
				+ data.get("imUserName")
				+ "'";
		return list;
	}

	/**
	 * word is appended directly after sql_select with no space or quoting, so the caller supplies
	 * the whole condition text. The keys of data choose which columns are copied into each row
	 * map.
	 */
	public List<Map> getdataMoreNull(String table, String sql_select, String word, Map<String, Object> data) {
		List<Map> datalist = new ArrayList<Map>();
		String sql = "select * from " + table + " where " + sql_select + word;

		Cursor cursor = this.getReadableDatabase().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Map<String, Object> temp = new HashMap<String, Object>();
			for (String keys : data.keySet()) {
				if (keys.equals("message_detail")) {
					// Removes every slash from message_detail, which undoes the slash prefixes
					// messageDetailValue adds on write: a stored "50/%" reads back as "50%".
					temp.put(keys, cursor.getString(cursor.getColumnIndex(keys)).replaceAll("/", ""));
				} else {
					temp.put(keys, cursor.getString(cursor.getColumnIndex(keys)));
				}
			}
			datalist.add(temp);
		}
		cursor.close();
		this.getReadableDatabase().close();

		return datalist;
	}


	public byte[] getdata_img(String table, Map<String, Object> datas) {
		StringBuffer select = new StringBuffer();
		List<String> args = new ArrayList<String>();
		// Each key becomes "key=? and " with its value bound as a string. The last four
		// characters, "and ", are then cut, so {id:3} yields "select data from T where id=? ". At
		// least one key is required.
		for (String i : datas.keySet()) {
			select.append(i + "=?" + " and ");
			args.add(String.valueOf(datas.get(i)));

		}
		byte[] data = null;
		String sql = "select data from " + table + " where " + select.toString().substring(0, select.toString().length() - 4);
		Cursor cursor = this.getReadableDatabase().rawQuery(sql, args.toArray(new String[args.size()]));
		// Each row overwrites data, so the blob of the last matching row is returned, or null when
		// no row matches.
		while (cursor.moveToNext()) {
			data = cursor.getBlob(cursor.getColumnIndex("data"));
		}
		cursor.close();
		this.getReadableDatabase().close();

		return data;
	}

	public void updateData(String table, Map<String, Object> data, Map<String, Object> select) {
		StringBuffer update = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		// Bind arguments are collected in order, SET values first and WHERE values second,
		// matching the order of the ? marks in the statement.
		for (String k : data.keySet()) {
			update.append(k + "=?,");
			if (k.equals("message_detail")) {
				// message_detail goes through messageDetailValue so it is stored in the same
				// slash-prefixed form that saveTableData writes.
				args.add(messageDetailValue(data.get(k)));
			} else {
				args.add(String.valueOf(data.get(k)));
			}
		}
		StringBuffer s = new StringBuffer();
		for (String k : select.keySet()) {
			s.append(k + "=? and ");
			args.add(String.valueOf(select.get(k)));
		}
		// One trailing comma is cut from the SET list and "and " from the WHERE list, so both maps
		// need at least one key.
		String sqlUpdate = "update " + table + " set " + (update.toString().substring(0, update.toString().length() - 1))
				+ " where "
				+ s.toString().substring(0, s.toString().length() - 4);
		this.getWritableDatabase().execSQL(sqlUpdate, args.toArray());
		this.getWritableDatabase().close();
	}

	/**
	 * Deletes rows where every key equals its value: {a:1,b:x} gives "a=? and b=? " with args
	 * ["1","x"]. An empty map makes substring throw.
	 */
	public void deleteRow(String table, Map<String, Object> datas) {
		StringBuffer select = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		for (String i : datas.keySet()) {
			select.append(i + "=?" + " and ");
			args.add(String.valueOf(datas.get(i)));
		}
		String sql = "delete from " + table + " where " + select.toString().substring(0, select.toString().length() - 4);
		this.getWritableDatabase().execSQL(sql, args.toArray());
		this.getReadableDatabase().close();
	}

	/**
	 * Removes all rows but keeps the table. deleteRowAll runs the identical statement.
	 */
	public void deleteAllRow(String table) {
		String sql = "delete from " + table;
		this.getWritableDatabase().execSQL(sql);
		this.getReadableDatabase().close();
	}


	public void deleteRowAll(String table) {
		String sql = "delete from " + table;
		this.getWritableDatabase().execSQL(sql);
		this.getReadableDatabase().close();
	}

	/**
	 * Prefixes special characters with a slash and doubles single quotes. The slash itself is
	 * doubled first so that slashes added by later steps are not doubled again: "a/b_c" becomes
	 * "a//b/_c".
	 */
	public static String sqliteEscape(String keyWord) {
		keyWord = keyWord.replace("/", "//");
		keyWord = keyWord.replace("'", "''");
		keyWord = keyWord.replace("[", "/[");
		keyWord = keyWord.replace("]", "/]");
		keyWord = keyWord.replace("%", "/%");
		keyWord = keyWord.replace("&", "/&");
		keyWord = keyWord.replace("_", "/_");
		keyWord = keyWord.replace("(", "/(");
		keyWord = keyWord.replace(")", "/)");
		keyWord = keyWord.replace("<", "/<");
		keyWord = keyWord.replace(">", "/>");
		keyWord = keyWord.replace("*", "/*");
		keyWord = keyWord.replace("~", "/~");
		keyWord = keyWord.replace("@", "/@");
		keyWord = keyWord.replace("#", "/#");
		keyWord = keyWord.replace("$", "/$");
		keyWord = keyWord.replace("^", "/^");
		keyWord = keyWord.replace("+", "/+");
		keyWord = keyWord.replace("|", "/|");
		keyWord = keyWord.replace("{", "/{");
		keyWord = keyWord.replace("}", "/}");
		keyWord = keyWord.replace(":", "/:");
		keyWord = keyWord.replace(";", "/;");
		keyWord = keyWord.replace("}", "/}");
		keyWord = keyWord.replace("】", "/】");
		keyWord = keyWord.replace("【", "/【");
		keyWord = keyWord.replace("……", "/……");
		keyWord = keyWord.replace("￥", "/￥");
		keyWord = keyWord.replace("—", "/—");
		return keyWord;
	}

	/**
	 * Escapes the value, then turns each doubled quote back into one: "it's 50%" becomes "it''s
	 * 50/%" and then "it's 50/%".
	 */
	private static String messageDetailValue(Object value) {
		return sqliteEscape(value.toString()).replace("''", "'");
	}

	public void saveTableData(String table, Map<String, Object> data) {
		StringBuffer insert = new StringBuffer();
		StringBuffer values = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		// Keys become the column list and each gets one ? placeholder, so {a:1,b:2} gives "insert
		// into T(a,b) values(?,?)". Values are bound with String.valueOf, which turns a null value
		// into "null".
		for (String k : data.keySet()) {
			insert.append(k + ",");
			values.append("?,");
			if (k.equals("message_detail")) {
				args.add(messageDetailValue(data.get(k)));
			} else {
				args.add(String.valueOf(data.get(k)));
			}

		}
		String sql = "insert into " + table + "(" + insert.subSequence(0, insert.toString().length() - 1) + ") values("
				+ values.subSequence(0, values.toString().length() - 1) + ")";
		// Any failure is caught and only printed, so callers get no signal that the insert failed.
		// The database is closed in every case.
		try {
			this.getReadableDatabase().execSQL(sql, args.toArray());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.getReadableDatabase().close();
		}

	}

	/**
	 * Works like updateData but has no message_detail handling. The SET separator is " ,", so
	 * cutting one character leaves a space before where.
	 */
	public void updateTable(String table, Map<String, Object> setValues, Map<String, Object> whereValues) {
		StringBuffer value = new StringBuffer();
		List<Object> args = new ArrayList<Object>();

		for (String s : setValues.keySet()) {
			value.append(s + "=?" + " ,");
			args.add(String.valueOf(setValues.get(s)));
		}
		StringBuffer where = new StringBuffer();
		for (String sn : whereValues.keySet()) {
			where.append(sn + "=?" + " and ");
			args.add(String.valueOf(whereValues.get(sn)));
		}
		String sql = "update " + table + " set " + value.toString().substring(0, value.toString().length() - 1) + " where " + where.toString().substring(0, where.toString().length() - 4);

		this.getWritableDatabase().execSQL(sql, args.toArray());
		this.getWritableDatabase().close();
	}

	/**
	 * Returns each distinct value of column among rows matching every where pair. where needs at
	 * least one key.
	 */
	public ArrayList<String> getDataColumn(String table, String column, Map<String, Object> where) {
		ArrayList<String> datalist = new ArrayList<String>();
		StringBuffer select = new StringBuffer();
		List<String> args = new ArrayList<String>();
		for (String i : where.keySet()) {
			select.append(i + "=?" + " and ");
			args.add(String.valueOf(where.get(i)));
		}
		String sql = "select distinct " + column + " from " + table + " where " + select.toString().substring(0, select.toString().length() - 4);

		Cursor cursor = this.getReadableDatabase().rawQuery(sql, args.toArray(new String[args.size()]));
		while (cursor.moveToNext()) {
			datalist.add(cursor.getString(cursor.getColumnIndex(column)));
		}
		cursor.close();
		return datalist;
	}

	/**
	 * Returns, without executing, the CREATE TABLE text for CHAT_NAME with seven text columns and
	 * keyid as the autoincrement key. LinkedHashMap keeps the columns in insertion order.
	 */
	public String initSearchName() {
		// SQL for the CHAT_NAME table
		Map<String, Object> NameTable = new LinkedHashMap<String, Object>();
		NameTable.put("fromChatName", "");
		NameTable.put("toChatName", "");
		NameTable.put("photo", "");
		NameTable.put("name", "");
		NameTable.put("time", "");
		NameTable.put("type", "");
		NameTable.put("userId", "");
		return this.createTableSQL("CHAT_NAME", NameTable, "keyid", "name", null);
	}

	public String findName(String name) {
		String sql = "select * from TEACHER_NAME  where name = ?";
		Cursor cursor = this.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(name)});
		while (cursor.moveToNext()) {
			// Name is static and only assigned when a row matches. A lookup with no match
			// therefore returns the value from an earlier call, or null if nothing has matched
			// yet.
			Name = cursor.getString(cursor.getColumnIndex("name"));
		}
		cursor.close();
		this.getReadableDatabase().close();
		return Name;
	}

	public List<String> finPopupName() {
		List<String> datalist = new ArrayList<String>();
		// Rows come newest keyid first and the loop stops at five, so at most the five most recent
		// names are returned.
		Cursor cursor = this.getReadableDatabase().rawQuery("select * from TEACHER_NAME order by keyid desc", null);
		while (cursor.moveToNext()) {
			if (datalist.size() == 5) {
				break;
			}
			datalist.add(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		this.getReadableDatabase().close();
		return datalist;
	}

	public boolean findQuery(String name) {
		String sql = " select * from CHAT_NAME where toChatName = ?";
		Cursor cursor = this.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(name)});
		// Only the first matching row is examined. The result is true when its toChatName is
		// non-empty and false when no row matches.
		if (cursor.moveToNext()) {
			boolean flag = !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("toChatName")));
			cursor.close();
			this.getReadableDatabase().close();
			return flag;
		} else {
			cursor.close();
			return false;
		}
	}

	/**
	 * Returns the CREATE TABLE text for CHAT_NAME_CHAT, with content as its one text column and
	 * keyid as the key.
	 */
	public String initSearchContent() {
		Map<String, Object> ContentTable = new LinkedHashMap<String, Object>();
		ContentTable.put("content", null);
		return this.createTableSQL("CHAT_NAME_CHAT", ContentTable, "keyid", "name", null);
	}

	/**
	 * CHAT_DAY gets text columns year, mouth and day, which findDay matches against string
	 * arguments.
	 */
	private String initDate() {
		Map<String, Object> DateTable = new LinkedHashMap<String, Object>();
		DateTable.put("year", null);
		DateTable.put("mouth", null);
		DateTable.put("day", null);
		return this.createTableSQL("CHAT_DAY", DateTable, "keyid", "day", null);
	}


	/**
	 * 微信对话浏览明细表
	 */
	private String createWxChatBrowseTable() {
		// LinkedHashMap keeps insertion order, so the columns appear in this order after the id
		// key. Only the keys are used, each naming a text column.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("wx_user_id", null);
		map.put("content_id", null);
		map.put("create_date", null);
		map.put("content_img", null);
		map.put("trace_type", null);
		map.put("content_title", null);
		map.put("use_type", null);
		map.put("ticket_type", null);
		map.put("template_id", null);
		map.put("field_1", null);
		map.put("field_2", null);

		return this.createTableSQL(DbConstant.T_WE_CHAT_BROWSE, map, "id", "wx_user_id", null);
	}


	/**
	 * Deletes every CHAT_NAME_CHAT row whose content equals the argument, then closes the
	 * database.
	 */
	public void DeletesQuery(String content) {
		String sql = " delete  from CHAT_NAME_CHAT where content = ?";
		this.getWritableDatabase().execSQL(sql, new Object[]{String.valueOf(content)});
		this.getWritableDatabase().close();

	}

	/**
	 * Deletes every CHAT_NAME row with the given toChatName, then closes the database.
	 */
	public void DeleteQuery(String name) {
		String sql = " delete  from CHAT_NAME where toChatName = ?";
		this.getWritableDatabase().execSQL(sql, new Object[]{String.valueOf(name)});
		this.getWritableDatabase().close();
	}

	/**
	 * Returns the content of every CHAT_NAME_CHAT row in cursor order.
	 */
	public List<String> findContent() {
		List<String> datalist = new ArrayList<String>();
		Cursor cursor = this.getReadableDatabase().rawQuery("select * from CHAT_NAME_CHAT", null);
		while (cursor.moveToNext()) {
			datalist.add(cursor.getString(cursor.getColumnIndex("content")));
		}
		cursor.close();
		this.getReadableDatabase().close();
		return datalist;
	}

	/**
	 * Returns the same database object that the other methods here use and then close.
	 */
	public SQLiteDatabase getSQLiteDatabase() {
		return this.getReadableDatabase();
	}

	/**
	 * year is converted to a string for binding. The day of each matching row is returned, repeats
	 * included.
	 */
	public List<String> findDay(int year, String mouth) {
		List<String> day = new ArrayList<String>();
		String sql = " select * from CHAT_DAY where year = ? and mouth = ?";
		Cursor cursor = this.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(year), String.valueOf(mouth)});
		while (cursor.moveToNext()) {
			day.add(cursor.getString(cursor.getColumnIndex("day")));
		}
		cursor.close();
		this.getReadableDatabase().close();
		return day;
	}

	/**
	 * Collects the permission column of every T_PERMISSION row into a set, so repeated values
	 * appear once.
	 */
	public Set<String> findPermission(int index, String name) {
		Set<String> permissions = new HashSet<String>();
		Cursor cursor = this.getReadableDatabase().rawQuery(" select * from T_PERMISSION ", null);
		while (cursor.moveToNext()) {
			permissions.add(cursor.getString(cursor.getColumnIndex("permission")));
		}
		cursor.close();
		this.getReadableDatabase().close();
		return permissions;
	}
}
