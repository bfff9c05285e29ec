/*
 * Stores message records in the SQLite table messageTB and reads them back. The constructor builds
 * a DatabaseHelper and creates the table if it is absent. Every public method then reopens the
 * database through the helper into the shared sqlite field and wraps its work in a transaction.
 * The insert, delete and query methods close the connection when they finish. queryData maps
 * columns back by index, so it depends on the column order in the create statement.
 */
package com.kevin.sqlite.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseManager {
	
	public static final String MessageTable = "messageTB";
	
	private DatabaseHelper database;
	
	private Context context;
	
	private SQLiteDatabase sqlite = null;
	
	public DatabaseManager(Context context) {
		this.context = context;
		createDataBase();
	}
	
	/**
	 * 创建数据库
	 */
	private void createDataBase(){
		database = new DatabaseHelper(context);
		// Column indexes used by queryData: _id 0, serviceMessage 1, customMessage 2, messageTime
		// 3, sendMessageState 4, type 5, imageSrc 6, place 7, lat 8, lng 9, address 10.
		String sql = "create table if not exists messageTB(_id integer primary key autoincrement,serviceMessage text,customMessage " +
				"text,messageTime text,sendMessageState text,type text,imageSrc text,place text,lat text,lng text,address text)";
		sqlite = database.getReadableDatabase();
		sqlite.execSQL(sql);
	}
	
	/**
	 * 插入一条数据
	 * @param paramModel
	 */
	public void insertData(WifiToolsContentParam paramModel){
		sqlite= database.getWritableDatabase();
		sqlite.beginTransaction();
		ContentValues values=new ContentValues();
		values.put("customMessage", paramModel.getCustomMessage());
		values.put("serviceMessage", paramModel.getCustomServiceMessage());
		values.put("messageTime", paramModel.getMessageTime());
		values.put("sendMessageState", paramModel.getSendMessageState());
		values.put("type", paramModel.getMessage_type());
		values.put("imageSrc", paramModel.getImageSrc());
		// Stores the enum constant's name (Left, Right or Center), which queryData matches again
		// by string.
		values.put("place", paramModel.getIsShow().toString());
		values.put("lat", paramModel.getLat());
		values.put("lng", paramModel.getLng());
		values.put("address", paramModel.getAddrress());
		// SQLiteDatabase.insert returns the new row id, or -1 on failure without throwing, so the
		// transaction still commits.
		long code=sqlite.insert(MessageTable,null, values);
		Log.d("DatabaseManager", "inserData result code : "+code);
		sqlite.setTransactionSuccessful();
		sqlite.endTransaction();
		sqlite.close();
	}
	
	/**
	 * 插入多条数据
	 * @param arraySource
	 */
	public void insertData(ArrayList<WifiToolsContentParam> arraySource){
		// All rows go into one transaction, so the whole list is committed together by a single
		// setTransactionSuccessful and endTransaction.
		sqlite= database.getWritableDatabase();
		sqlite.beginTransaction();
		int count = arraySource.size();
		for(int index  = 0;index < count;index ++){
			WifiToolsContentParam paramModel = arraySource.get(index);
			ContentValues values=new ContentValues();
			values.put("customMessage", paramModel.getCustomMessage());
			values.put("serviceMessage", paramModel.getCustomServiceMessage());
			values.put("messageTime", paramModel.getMessageTime());
			values.put("sendMessageState", paramModel.getSendMessageState());
			values.put("type", paramModel.getMessage_type());
			values.put("imageSrc", paramModel.getImageSrc());
			values.put("place", paramModel.getIsShow().toString());
			values.put("lat", paramModel.getLat());
			values.put("lng", paramModel.getLng());
			values.put("address", paramModel.getAddrress());
			long code=sqlite.insert(MessageTable,null, values);
			Log.d("DatabaseManager", "inserData result code : "+code);
		}
		sqlite.setTransactionSuccessful();
		sqlite.endTransaction();
		sqlite.close();
	}
	
	/**
	 * 删除customMessage 为空的数据
	 */
	public void deleteData(){
		sqlite= database.getWritableDatabase();
		sqlite.beginTransaction();
		int code=sqlite.delete(MessageTable,"customMessage=?", new String[]{""});
		Log.d("deleteData", "删除的条数 : " + code);
		sqlite.setTransactionSuccessful();
	    sqlite.endTransaction();
	    sqlite.close();
	}
	
	/**
	 * 更新数据
	 */
	public void updateData(WifiToolsContentParam paramModel){
		// Only sendMessageState is changed. The matching rows are chosen by the message type.
		sqlite= database.getWritableDatabase();
		sqlite.beginTransaction();
		ContentValues values=new ContentValues();
		values.put("sendMessageState", paramModel.getSendMessageState());
		int updateRowNum = 0;
		// Type "0" (text) matches rows by customMessage, and types "1" and "2" match by imageSrc.
		// Every row with that value is updated. Any other type updates nothing and logs 0.
		if(paramModel.getMessage_type().equals("0")){
			updateRowNum = sqlite.update(MessageTable, values, "customMessage=?", new String[]{paramModel.getCustomMessage()});
		}else if (paramModel.getMessage_type().equals("1")){
			updateRowNum = sqlite.update(MessageTable, values, "imageSrc=?", new String[]{paramModel.getImageSrc()});
		}else if (paramModel.getMessage_type().equals("2")){
			updateRowNum = sqlite.update(MessageTable, values, "imageSrc=?", new String[]{paramModel.getImageSrc()});
		}
		Log.d("updateData","update : "+updateRowNum);
		sqlite.setTransactionSuccessful();
		sqlite.endTransaction();
	} 
	
	/**
	 * 查询数据
	 */
	public ArrayList<WifiToolsContentParam> queryData(){
		ArrayList<WifiToolsContentParam> arraySource = new ArrayList<WifiToolsContentParam>();
		sqlite= database.getReadableDatabase();
		sqlite.beginTransaction();
		Cursor cursor= sqlite.query(MessageTable,null, null,null, null, null,null);
		// On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
		// is skipped and an empty list is returned.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			WifiToolsContentParam paramModel = new WifiToolsContentParam();
			paramModel._id = cursor.getInt(0);
			paramModel.setCustomServiceMessage(cursor.getString(1));
			// serviceMessage is read from column 1 and customMessage from column 2, the reverse of
			// their order in ContentValues but matching the table layout.
			paramModel.setCustomMessage(cursor.getString(2));
			paramModel.setMessageTime(cursor.getString(3));
			paramModel.setSendMessageState(cursor.getString(4));
			paramModel.setMessage_type(cursor.getString(5));
			paramModel.setImageSrc(cursor.getString(6));
			// place holds the name of isShow, as both inserts store it
			if(WifiToolsContentParam.ShowFuction.Center.toString().equals(cursor.getString(7))){
				paramModel.setIsShow(WifiToolsContentParam.ShowFuction.Center);
			}else if(WifiToolsContentParam.ShowFuction.Right.toString().equals(cursor.getString(7))){
				paramModel.setIsShow(WifiToolsContentParam.ShowFuction.Right);
			}else if(WifiToolsContentParam.ShowFuction.Left.toString().equals(cursor.getString(7))){
				paramModel.setIsShow(WifiToolsContentParam.ShowFuction.Left);
			}
			// If place matches none of the three names, isShow keeps its default of Left.
			paramModel.setLat(cursor.getString(8));
			paramModel.setLng(cursor.getString(9));

			paramModel.setAddrress(cursor.getString(10));
			arraySource.add(paramModel);
			Log.d("DatabaseManager", "queryData result customMessage : "+cursor.getString(1)+" serviceMessage : "+cursor.getString(2)+" messageTime  "+cursor.getString(3)+" sendMessageState  "+cursor.getString(4)+" type  "+cursor.getString(5)+" imageSrc  "+cursor.getString(6)+" show : "+paramModel.getIsShow()+" lat : "+paramModel.getLat()+" lng : "+paramModel.getLng()+" address : "+paramModel.getAddrress());
			cursor.moveToNext();
		}
		sqlite.setTransactionSuccessful();
		cursor.close();
		sqlite.endTransaction();
		sqlite.close();
		return arraySource;
	}
}
