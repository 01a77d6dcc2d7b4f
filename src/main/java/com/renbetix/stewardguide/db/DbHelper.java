/*
 * Keeps one SQLite database file behind a synchronized singleton and builds most of its SQL by
 * joining map keys into column lists, placeholders and where clauses. onCreate builds three chat
 * tables from generated create statements. The generic methods take a table name plus maps whose
 * keys are column names, so the map's key order sets both the column order and the order of bound
 * arguments. Most methods close the database after each statement, so each call reopens it through
 * getReadableDatabase or getWritableDatabase. Values under message_detail are escaped on write and
 * have every slash stripped on read.
 */
package com.renbetix.stewardguide.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.renbetix.stewardguide.bean.UseDeo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库帮助类
 */

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Shared instance; it is created lazily on the first getInstance call and then reused.
     */
    private static DbHelper mInstance=null;
    private Context context;

    /**
     * synchronized, so two threads calling at once cannot both see null and build two helpers; the
     * context passed on later calls is ignored.
     */
    public synchronized  static DbHelper getInstance(Context context){
        if (mInstance==null){
            mInstance=new DbHelper(context);
        }
        return mInstance;
    }
    public DbHelper(Context context) {
        super(context, DbConstant.DB_NAME, null, DbConstant.VERSION);
        this.context=context;

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Each init method only returns a create statement built by createTableSQL, so the tables
        // are made on the connection SQLiteOpenHelper passes in.
        sqLiteDatabase.execSQL(initSearchName()); //联系人数据库
        sqLiteDatabase.execSQL(initSearchContent()); //查询记录数据库
        sqLiteDatabase.execSQL(initDate()); //日历数据库

    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only CHAT_NAME is dropped; the other tables survive, because onCreate uses "create table
        // if not exists" and skips them.
        String sql = "DROP TABLE IF EXISTS CHAT_NAME";
        sqLiteDatabase.execSQL(sql);
        onCreate(sqLiteDatabase);
    }


    /**
     * 创表 创建主键自增长 和习惯表
     */
    public void createTable(String tablename, Map<String, Object> list, String primarykey,String uniquecode1,String uniquecode2) {
        //key, value
        StringBuffer sql_param = new StringBuffer();
        // Only the map's keys matter and its values are ignored; every non-key column becomes
        // text.
        for (String key : list.keySet()) {
            if (!key.equals(primarykey)) {
                sql_param.append(key + " text,");
            }
        }
        SQLiteDatabase database = getWritableDatabase();
        // The last character is trimmed to drop the trailing comma; if the map holds nothing but
        // the primary key, the buffer is empty and subSequence(0, -1) throws.
        String sql = "create table if not exists " + tablename + "(" + primarykey + " INTEGER PRIMARY KEY AUTOINCREMENT," + sql_param.subSequence(0, (sql_param.toString().length() - 1)) + ")";

        sql = sql+"; CREATE INDEX [index] ON ["+tablename+"] ([" +uniquecode1+"], [" +uniquecode2+"])";


        database.execSQL(sql);
        database.close();
    }

    /**
     * 创建表的语句
     */
    private String createTableSQL(String tablename, Map<String, Object> list, String primarykey,String uniquecode1,String uniquecode2) {
        //key, value
        StringBuffer sql_param = new StringBuffer();
        for (String key : list.keySet()) {
            if (!key.equals(primarykey)) {
                sql_param.append(key + " text,");
            }
        }
        String sql = "create table if not exists " + tablename + "(" + primarykey + " INTEGER PRIMARY KEY AUTOINCREMENT," + sql_param.subSequence(0, (sql_param.toString().length() - 1)) + ")";
        sql = sql+"; CREATE INDEX [index] ON ["+tablename+"] ([" +uniquecode1+"], [" +uniquecode2+"])";
        return sql;
    }
    /**
     * 创建表的语句，section 列为整数类型
     */
    private String createTableSQL(String tablename, Map<String, Object> list, String primarykey) {
        //key, value
        StringBuffer sql_param = new StringBuffer();
        for (String key : list.keySet()) {
            if (!key.equals(primarykey)) {
                // A key named section becomes an Integer column, and every other non-key column
                // becomes text.
                if (key.equals("section")){
                    sql_param.append(key + " Integer,");
                }else{
                    sql_param.append(key + " text,");
                }
            }
        }
        return "create table if not exists " + tablename + "(" + primarykey + " INTEGER PRIMARY KEY AUTOINCREMENT," + sql_param.subSequence(0, (sql_param.toString().length() - 1)) + ")";
    }

    /**
     * 建一张简单表   直接用类型是文字的（其他也是可以的   只是每个数据库对类型的叫法不一样，比如mysql  是varcha或者memo）
     */
    public void createTable(String tablename, Map<String, Object> list, String primarykey) {
        //key, value
        StringBuffer sql_param = new StringBuffer();
        // Example: keys keyid, name, time with primary key keyid give "create table if not exists
        // T(keyid INTEGER PRIMARY KEY AUTOINCREMENT,name text,time text)".
        for (String key : list.keySet()) {
            if (!key.equals(primarykey)) {
                sql_param.append(key + " text,");
            }
        }
        SQLiteDatabase database = getWritableDatabase();
        String sql = "create table if not exists " + tablename + "(" + primarykey + " INTEGER PRIMARY KEY AUTOINCREMENT," + sql_param.subSequence(0, (sql_param.toString().length() - 1)) + ")";
        database.execSQL(sql);
        database.close();
    }


    //-------------------------------------------------------数据库表的操作------------------------------------------------------
    //ok 插入数据
    public void CreateData(String tablename,Map<String, Object> list) {
        StringBuffer key_params = new StringBuffer();
        StringBuffer value_params = new StringBuffer();
        List<Object> values = new ArrayList<Object>();
        // Column names, placeholders and values are collected in one pass, so the i-th ? binds the
        // i-th value.
        for (String key : list.keySet()) {
            key_params.append(key+",");
            value_params.append("?,");
            // A null message_detail throws NullPointerException here, outside the try, so that
            // failure reaches the caller. Other null values become the text "null" through
            // String.valueOf.
            if(key.equals("message_detail")){
                values.add(detailValue(list.get(key).toString()));
            }else{
                values.add(String.valueOf(list.get(key)));
            }


        }

        String sql = "insert into " + tablename + "(" + key_params.subSequence(0,key_params.toString().length()-1)  + ") values(" + value_params.subSequence(0,value_params.toString().length()-1) + ")";
        // Any failure of the insert itself, such as a missing table or column, is swallowed, and
        // the database is still closed in finally.
        try{
            getReadableDatabase().execSQL(sql, values.toArray());
        }catch (Exception e){
            // 插入失败时忽略
        }finally {
            getReadableDatabase().close();
        }

    }

    //ok按需取数据
    public List<Map> getdata(Map<String, Object> list,String userId) {
        List<Map> tables = new ArrayList<Map>();
        // The columns and filter are fixed, and only userId is bound. Rows with an empty group_id
        // are excluded, and so are rows whose switch is set to anything other than 1 or null.
        String sql = "SELECT group_id,group_name,group_type FROM TEACHER_GROUPLISTID  where  group_id !='' and user_id = ? and (huanxin_group_switch = 1  or huanxin_group_switch is null)";
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{userId});
        while (cursor.moveToNext()) {
            Map<String, Object> datampa = new HashMap<String, Object>();
            for (String key : list.keySet()) {
                // The keys of list choose which selected columns are copied, so they must be among
                // group_id, group_name and group_type.
                datampa.put(key, cursor.getString(cursor.getColumnIndex(key)));
            }
            tables.add(datampa);
        }
        cursor.close();
        getReadableDatabase().close();
        return tables;
    }

    // 不执行查询，始终返回空列表
    public List<Map> queryChatTime(String tablename,Map<String, Object> list) {
        List<Map> tables = new ArrayList<Map>();
        String sql = "select * from "+tablename +" where fromChatName='"+list.get("imUserName")+"'";
        return tables;
    }

    //ok按需取list数据 更多条件
    public List<Map> getdataMoreNull(String tablename,String where,String order,Map<String, Object> list) {
        List<Map> tables = new ArrayList<Map>();
        String sql = "select * from " + tablename + " where ";
        // where and order are pasted in as written with no separator, so the caller supplies the
        // spacing and any quoting, for example where "type='1'" and order " order by keyid desc".
        sql = sql + where + order;
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Map<String, Object> datampa = new HashMap<String, Object>();
            for (String key : list.keySet()) {
                if (key.equals("message_detail")) {
                    // Undoes the slash prefixes added by detailValue: "50%_off" is stored as
                    // "50/%/_off" and read back as "50%_off". A slash that was in the original
                    // text is stored as "//" and removed completely here.
                    datampa.put(key, cursor.getString(cursor.getColumnIndex(key)).replaceAll("/",""));
                } else {
                    datampa.put(key, cursor.getString(cursor.getColumnIndex(key)));
                }
            }
            tables.add(datampa);
        }

        cursor.close();
        getReadableDatabase().close();
        return tables;
    }

    //ok按需取图片图片
    public byte[] getdata_img(String tablename,Map<String, Object> list) {
        byte[] retbyte = null;
        List<String> args = new ArrayList<String>();
        String sql="select data from "+tablename+" where "+ whereClause(list, args);
        Cursor cursor = getReadableDatabase().rawQuery(sql, args.toArray(new String[0]));
        // When several rows match, each overwrites retbyte, so the blob of the last row is
        // returned; null means no row matched.
        while (cursor.moveToNext()) {
            retbyte = cursor.getBlob(cursor.getColumnIndex("data"));
        }
        cursor.close();
        getReadableDatabase().close();
        return retbyte;
    }

    //ok更新数据
    public void updateData(String tablename, Map<String, Object> setValues ,Map<String, Object> whereValues) {
        StringBuffer update_key = new StringBuffer();
        List<String> args = new ArrayList<String>();
        // The set arguments go into args first and whereClause appends its arguments after them,
        // which matches the order of the ? marks in the final statement.
        for(String key : setValues.keySet()){
            update_key.append(key+"=?,");
            if(key.equals("message_detail")){
                args.add(detailValue(setValues.get(key).toString()));
            }else{
                args.add(String.valueOf(setValues.get(key)));
            }
        }
        // Example: set {name} with where {keyid} gives "update T set name=? where keyid=? " with
        // args [name, keyid].
        String sql="update "+tablename+" set "+update_key.toString().substring(0,update_key.toString().length()-1)+" where "+ whereClause(whereValues, args);
        getWritableDatabase().execSQL(sql, args.toArray());
        getWritableDatabase().close();
    }
   //delete一个完整的对象
    public void deleteRow(String tablename, Map<String, Object> list) {
        List<String> args = new ArrayList<String>();
        String sql="delete from "+tablename+" where "+ whereClause(list, args);

        // The statement runs on the writable handle and then closes it through
        // getReadableDatabase, which hands back the helper's cached database while it is open.
        getWritableDatabase().execSQL(sql, args.toArray());
        getReadableDatabase().close();
    }
   //deletetablename 所有的行
    public void deleteAllRow(String tablename) {
        String sql="delete from "+tablename ;
        getWritableDatabase().execSQL(sql);
        getReadableDatabase().close();
    }
    //deletetablename 所有的行
    public void deleteRowAll(String tablename) {
        String sql="delete from "+tablename ;
        getWritableDatabase().execSQL(sql);
        getReadableDatabase().close();
    }


    /**
     * Escapes the value, then turns doubled quotes back into single ones, because the text is
     * bound as a parameter and needs no quote escaping. Example: "a'b_c" becomes "a''b/_c" and
     * then "a'b/_c".
     */
    private static String detailValue(String value) {
        return sqliteEscape(value).replace("''", "'");
    }

    /**
     * Adds the argument for each key to args in the same order as its "=?", so the caller can put
     * its own arguments into args first.
     */
    private String whereClause(Map<String, Object> list, List<String> args) {
        StringBuffer keys = new StringBuffer();
        for(String key : list.keySet()){
            keys.append(key+"=? and ");
            args.add(String.valueOf(list.get(key)));
        }
        // Drops the final "and " and keeps a trailing space: keys a, b give "a=? and b=? ". An
        // empty map gives substring(0, -4) and throws.
        return keys.toString().substring(0,keys.toString().length()-4);
    }

    public static String sqliteEscape(String keyWord) {
        // The slash is doubled first because it is the escape character; handling it later would
        // also double the slashes added for the other characters.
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
     * Unlike updateData, message_detail values are written unescaped here; each set clause reads
     * "key=? ," and the final comma is trimmed.
     */
    public void uPDbdata(String tablename, Map<String, Object> setValues ,Map<String, Object> whereValues) {
        StringBuffer update_key = new StringBuffer();
        List<String> args = new ArrayList<String>();
        for(String key : setValues.keySet()){
            update_key.append(key+"=? ,");
            args.add(String.valueOf(setValues.get(key)));
        }

        String sql="update "+tablename+" set "+update_key.toString().substring(0,update_key.toString().length()-1)+" where "+ whereClause(whereValues, args);
        getWritableDatabase().execSQL(sql, args.toArray());
        getWritableDatabase().close();

    }

    public ArrayList<String> getDataColumn(String tablename,String column_name,Map<String, Object> list) {

        ArrayList<String> result = new ArrayList<String>();
        List<String> args = new ArrayList<String>();

        // distinct collapses repeated values, so each value of column_name among the matching rows
        // appears once.
        String sql="select distinct "+column_name+" from "+tablename+" where "+  whereClause(list, args);
        Cursor cus=getReadableDatabase().rawQuery(sql, args.toArray(new String[0]));
        while(cus.moveToNext()){
            result.add(cus.getString(cus.getColumnIndex(column_name)));
        }


        return result;
    }



    /**
     * The LinkedHashMap keeps insertion order, so the columns are created in the order listed
     * after the keyid primary key.
     */
    public String initSearchName(){
        Map<String, Object> columns=new LinkedHashMap<String, Object>();
        columns.put("fromChatName","");
        columns.put("toChatName","");
        columns.put("photo","");
        columns.put("name","");
        columns.put("time","");
        columns.put("type","");
        columns.put("userId","");
        return createTableSQL("CHAT_NAME",columns,"keyid","name",null);
    }

    //  查询关键字 最后的联系人
    private static String Name =null;
    /**
     * Name is static, so it keeps its value across calls: the last matching row's name is
     * returned, and when nothing matches the result is whatever an earlier call found, or null if
     * none has.
     */
    public String findName(String name){
        String sql = "select * from TEACHER_NAME  where name =?";
        Cursor cursor = getReadableDatabase().rawQuery(sql,new String[]{name});
        while (cursor.moveToNext()) {

            Name = cursor.getString(cursor.getColumnIndex("name"));

        }
        cursor.close();
        getReadableDatabase().close();
        return Name;
    }

    /**
     * 创建查询记录的联系人
     * @return
     */
    public List<String> finPopupName(){
        List<String> listName = new ArrayList<>();
        // Newest first, since keyid autoincrements; the loop stops after five names.
        String sql = "select * from TEACHER_NAME order by keyid desc";
        Cursor cursor = getReadableDatabase().rawQuery(sql,null);
            while(cursor.moveToNext()) {
                if (listName.size()==5){
                break;
                }
                listName.add(cursor.getString(cursor.getColumnIndex("name")));

            }

        cursor.close();
        getReadableDatabase().close();
        return listName;
    }


    /**
     * 与所有人的聊天记录
     * @return
     */
    public List<UseDeo> findUserName(){
        List<UseDeo> useDeos = new ArrayList<>();
        String sql = "select * from CHAT_NAME";
        Cursor cursor =getReadableDatabase().rawQuery(sql,null);
        while (cursor.moveToNext()){

           UseDeo useDeo =new UseDeo();
            useDeo.setName(cursor.getString(cursor.getColumnIndex("name")));
            useDeo.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
            useDeo.setToChatName(cursor.getString(cursor.getColumnIndex("toChatName")));
            useDeo.setContent(cursor.getString(cursor.getColumnIndex("content")));
            useDeos.add(useDeo);
        }

        cursor.close();
        getReadableDatabase().close();
        return useDeos;
    }

    /**
     * 查询联系人是否存在
     * @param to
     * @return
     */
    public  boolean findQuery(String to){

        boolean exit;
        String sql =" select * from CHAT_NAME where toChatName =?";
        Cursor cursor =getReadableDatabase().rawQuery(sql,new String[]{to});
        // Only the first matching row is checked, and the result is true only when its toChatName
        // is non-empty.
        if (cursor.moveToNext()) {
            String toChatName =cursor.getString(cursor.getColumnIndex("toChatName"));
            exit = !TextUtils.isEmpty(toChatName);
            cursor.close();
            getReadableDatabase().close();
        } else {
            exit = false;
        }
        return exit;
    }

    /**
     * Builds CHAT_NAME_CHAT with keyid as primary key and a single text column, content.
     */
    public String initSearchContent(){

        Map<String, Object> map_key = new LinkedHashMap<String, Object>();
        map_key.put("content",null);
        return   createTableSQL("CHAT_NAME_CHAT",map_key,"keyid","name",null);
    }


    /**
     * Builds CHAT_DAY with year, mouth and day as text columns; findDay reads day through getInt,
     * and SQLite converts the stored text to a number.
     */
    private String initDate(){
        Map<String, Object> columns=new LinkedHashMap<String, Object>();
        columns.put("year",null);
        columns.put("mouth",null);
        columns.put("day",null);

        return createTableSQL("CHAT_DAY",columns,"keyid","day",null);
    }

    public void DeletesQuery(String conte){
        String sql = " delete  from CHAT_NAME_CHAT where content =?";
        getWritableDatabase().execSQL(sql, new Object[]{conte});
        getWritableDatabase().close();
    }

    public void DeleteQuery(String to){
        String sql = " delete  from CHAT_NAME where toChatName =?";
        getWritableDatabase().execSQL(sql, new Object[]{to});
        getWritableDatabase().close();
    }

    public List<String> findContent(){

        List<String> Content = new ArrayList<>();
        String sql = "select * from CHAT_NAME_CHAT";
        Cursor cursor =getReadableDatabase().rawQuery(sql,null);
        while (cursor.moveToNext()){

            String content = cursor.getString(cursor.getColumnIndex("content"));
            Content.add(content);
        }

        cursor.close();
        getReadableDatabase().close();
        return Content;
    }

    /**
     * Returns an empty UseDeo when no row matches; when several rows match, the fields of the last
     * one win.
     */
    public UseDeo findToName(String to){
        UseDeo useDeo = new UseDeo();
        String sql =" select * from CHAT_NAME where toChatName =?";
        Cursor cursor =getReadableDatabase().rawQuery(sql,new String[]{to});
        while (cursor.moveToNext()){
            useDeo.setName(cursor.getString(cursor.getColumnIndex("name")));
            useDeo.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
            useDeo.setType(cursor.getString(cursor.getColumnIndex("type")));
            // getColumnIndex returns -1 when the table has no userId column, so the loop stops
            // before setting userId and keeps the fields already set.
            if(cursor.getColumnIndex("userId")==-1){
                break;
            }
            useDeo.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        }
        cursor.close();
        getReadableDatabase().close();
        return  useDeo;
    }

    /**
     * Hands back the helper's connection without closing it; the next method here that closes the
     * database also affects callers holding this object.
     */
    public SQLiteDatabase getSQLiteDatabase(){

        return   getReadableDatabase();
    }

    /**
     * 查询日期
     * @param year
     * @param mouth
     * @return
     */
    public List<Integer> findDay(int year,String mouth){
        List<Integer> date = new ArrayList<>();
        String sql =" select * from CHAT_DAY where year = ? and mouth = ?";
        // Both values are bound as strings, so year 2024 matches a stored text "2024" exactly.
        Cursor cursor =getReadableDatabase().rawQuery(sql,new String[]{String.valueOf(year), String.valueOf(mouth)});
        while (cursor.moveToNext()){
            date.add(cursor.getInt(cursor.getColumnIndex("day")));

        }
        cursor.close();
        getReadableDatabase().close();
        return date;
    }
}
