/*
 * Wraps two SQLite databases bundled as raw resources: a station-details table (bjinfo) and a
 * station-to-station distance table (bjdistace). openDatabase must run before any query or insert,
 * because it copies each raw file into DB_PATH when the file is absent and sets the two fields
 * that every other method reads. closeDatabase closes whichever of them is open. Distance rows are
 * keyed by the start and end station joined by a single letter, and line names are turned into
 * L-codes by check before they are stored.
 */
package shenzhen.subwan.find.ditie.com.quanguo.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.data.BJDistaceStationInfo;
import shenzhen.subwan.find.ditie.com.quanguo.data.BjStationInfo;

public class DbManager
{
	public static final String PACKAGE_NAME = "com.happytime.find.subway.free";
	public static final String DB_NAME1 = "stationinfo.db";
	public static final String DB_NAME2 = "bjdistanceinfo.db";
	/**
	 * Environment.getDataDirectory() is normally /data, so the path becomes /data/data/ followed
	 * by PACKAGE_NAME. It is fixed here and is not taken from the Context.
	 */
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	/**
	 * Station-details database, index 0 in getDatabase; it is null until openDatabase runs.
	 */
	private SQLiteDatabase database1;
	/**
	 * Distance database, index 1; every distance method uses it without a null check, so
	 * openDatabase must come first.
	 */
	private SQLiteDatabase database2;
	/**
	 * Size in bytes of each chunk read from the raw resource while copying.
	 */
	private final int  	BUFFER_SIZE=400000;
	private Context context;
	public DbManager(Context context){
		this.context=context;
	}
	
	/**
	 * Returns database1 for 0, database2 for 1 and null for any other index; both fields are also
	 * null before openDatabase.
	 */
	public SQLiteDatabase getDatabase(int index) {
		SQLiteDatabase tempDatabase = null;
		switch (index) {
		case 0:
			
			tempDatabase = database1;
			break;
			
		case 1:
			tempDatabase = database2;
			break;
		default:
			tempDatabase = null;
		}
		return tempDatabase;
	}
	
	/**
	 * Copies the two databases shipped in res/raw into DB_PATH the first time, then opens both.
	 */
	public void openDatabase() {
		database1 = openDatabase(R.raw.stationinfo, DB_NAME1);
		database2 = openDatabase(R.raw.bjdistanceinfo, DB_NAME2);
	}

	/**
	 * Returns an open database for dbName whether the file was just copied or already existed.
	 */
	private SQLiteDatabase openDatabase(int rawId, String dbName) {
		File dbFile = new File(DB_PATH, dbName);
		// An existing file is reused as it is, so a changed raw resource is not copied over it.
		if (!dbFile.exists()) {
			// Creates the package folder under DB_PATH if it is not there yet.
			dbFile.getParentFile().mkdirs();
			try (InputStream is = context.getResources().openRawResource(rawId);
				 FileOutputStream fos = new FileOutputStream(dbFile)) {
				byte[] buffer = new byte[BUFFER_SIZE];
				int count;
				// read returns -1 at end of stream, which ends the loop; a read of 0 bytes would
				// also end it.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
			} catch (IOException e) {
				// A failed copy is only logged; openOrCreateDatabase below then opens whatever
				// file exists, or creates an empty one.
				Log.e("DbManager", "copy " + dbName, e);
			}
		}
		return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
	}
	public void closeDatabase(){
		// The null checks let this be called before openDatabase, or after only one database was
		// opened.
		if (database1!=null) {
			database1.close();
		}
		if (database2!=null) {
			database2.close();
		}
		
	}
	public void insertdistance(BJDistaceStationInfo info){
		ContentValues cv = new ContentValues();
		// Key example: start "A" and end "B" give "AOB".
		cv.put("starttoend", info.getStart()+"O"+info.getEnd());
		cv.put("distance",info.getDistance());
		// check turns the line name into an L-code, or null for an unknown name, and null is
		// stored as NULL.
		String linecode=check(info.getLine());
		cv.put("line", linecode);
		database2.insert("bjdistace", null, cv);
	}

	/**
	 * Inserts one row per element in list order, each as its own insert with no surrounding
	 * transaction.
	 */
	public void insertAll(List<BJDistaceStationInfo> t) {
		for (BJDistaceStationInfo P : t) {
			insertdistance(P);
		}
	}
	public void upDistance(List<BJDistaceStationInfo> t){
		for (BJDistaceStationInfo P : t) {
			ContentValues cv = new ContentValues();
			cv.put("starttoend", P.getStart()+"O"+P.getEnd());
			// Only rows whose key uses T are matched, and each is rewritten to the O form; for
			// example "ATB" becomes "AOB". Distance and line stay unchanged, and elements with no
			// matching row change nothing.
			database2.update("bjdistace", cv, "starttoend=?", new String[]{P.getStart()+"T"+P.getEnd()});
		}
	}
	
	public BJDistaceStationInfo queryBJDistaceinfo(String nameline) {
		Cursor cursor = database2.query("bjdistace", null, "starttoend=?", new String[]{nameline}, null, null, null);
		// With no matching row this empty object is returned rather than null.
		BJDistaceStationInfo info = new BJDistaceStationInfo();
		// Only the first matching row is read.
		if (cursor.moveToNext()) {
			String distance= cursor.getString(cursor
					.getColumnIndex("distance"));
			String line = cursor.getString(cursor.getColumnIndex("starttoend"));
			// Keys come in the "startTend" form and, from insertdistance and upDistance, in the
			// "startOend" form; station names hold neither letter.
			String start = line.split("[TO]")[0];
			String end = line.split("[TO]")[1];
			// line is reused here to hold the line column in place of the key.
			line = cursor.getString(cursor.getColumnIndex("line"));
			info.setDistance(distance);
			info.setLine(line);
			info.setStart(start);
			info.setEnd(end);
		}
		cursor.close();
		return info;
	}
	
	public BjStationInfo queryBJInfo( String nameline) {
		Log.i("dat", nameline);
		// With no row for nameline, an empty BjStationInfo is returned rather than null.
		Cursor cursor = database1.query("bjinfo", null, "nameline=?", new String[]{nameline}, null, null, null);
		BjStationInfo info = new BjStationInfo();
		if (cursor.moveToFirst()) {
			String buildingInfo = cursor.getString(cursor
					.getColumnIndex("buildingInfo"));
			String busInfo = cursor.getString(cursor.getColumnIndex("busInfo"));
			String chongzhi = cursor.getString(cursor
					.getColumnIndex("chongzhi"));
			String firstTime1 = cursor.getString(cursor
					.getColumnIndex("firstTime1"));
			String firstTime2 = cursor.getString(cursor
					.getColumnIndex("firstTime2"));

			String halfFangxiang1 = cursor.getString(cursor
					.getColumnIndex("halfFangxiang1"));
			String halfFangxiang2 = cursor.getString(cursor
					.getColumnIndex("halfFangxiang2"));
			String halfFangxiang3 = cursor.getString(cursor
					.getColumnIndex("halfFangxiang3"));
			String halffirstTime1 = cursor.getString(cursor
					.getColumnIndex("halffirstTime1"));
			String halffirstTime2 = cursor.getString(cursor
					.getColumnIndex("halffirstTime2"));
			String halfLastTime1 = cursor.getString(cursor
					.getColumnIndex("halflastTime1"));
			String halfLastTime2 = cursor.getString(cursor
					.getColumnIndex("halflastTime2"));
			String halfLastTime3 = cursor.getString(cursor
					.getColumnIndex("halflastTime3"));
			String lastTime1 = cursor.getString(cursor
					.getColumnIndex("lastTime1"));
			String lastTime2 = cursor.getString(cursor
					.getColumnIndex("lastTime2"));
			// The line column is read as an integer and stored as its decimal text, so "1" rather
			// than an L-code.
			String line = String.valueOf(cursor.getInt(cursor.getColumnIndex("line")));
			String name = cursor.getString(cursor.getColumnIndex("nameline"));
			
			String tuika = cursor.getString(cursor.getColumnIndex("tuika"));
			String fangxiang1 = cursor.getString(cursor
					.getColumnIndex("fangxiang1"));
			String fangxiang2 = cursor.getString(cursor
					.getColumnIndex("fangxiang2"));

			info.setBuildingInfo(buildingInfo);
			info.setBusInfo(busInfo);
			info.setChongzhi_address(chongzhi);
			info.setFangxiang1(fangxiang1);
			info.setFangxiang2(fangxiang2);
			info.setFirstTime1(firstTime1);
			info.setFirstTime2(firstTime2);
			info.setHalfFangxiang1(halfFangxiang1);
			info.setHalfFangxiang2(halfFangxiang2);
			info.setHalfFangxiang3(halfFangxiang3);
			info.setHalffirstTime1(halffirstTime1);
			info.setHalffirstTime2(halffirstTime2);
			info.setHalflastTime1(halfLastTime1);
			info.setHalflastTime2(halfLastTime2);
			info.setHalflastTime3(halfLastTime3);
			info.setLastTime1(lastTime1);
			info.setLastTime2(lastTime2);
			info.setLine(line);
			info.setName(name);
			info.setTuika_address(tuika);
		}
		cursor.close();
		return info;
	}
	/** Queries the stations of a line; the rows are not used. **/
	public void queryByline( int i) {
		// The line number is matched as text against the line column.
		Cursor cursor = database1.query("bjinfo", null, "line=?", new String[]{String.valueOf(i)}, null, null, null);
		if (cursor.moveToNext()) {
			for (int j = 0; j < cursor.getColumnCount(); j++) {
			}
		}
		cursor.close();
	}
	
	/**
	 * Matching is exact; nm must not be null, or equals throws. 4号线 and 大兴线 share L2, the three
	 * 14号线 forms share L10, and any other name gives null.
	 */
	private String check(String nm) {
			if (nm.equals("1号线")) {
				return "L0";
			} else if (nm.equals("2号线")) {
				return "L1";
			} else if (nm.equals("4号线") || nm.equals("大兴线")) {
				return "L2";
			} else if (nm.equals("5号线")) {
				return "L3";
			} else if (nm.equals("6号线")) {
				return "L4";
			} else if (nm.equals("7号线")) {
				return "L5";
			} else if (nm.equals("8号线")) {
				return "L6";
			} else if (nm.equals("9号线")) {
				return "L7";
			} else if (nm.equals("10号线")) {
				return "L8";
			} else if (nm.equals("13号线")) {
				return "L9";
			} else  if (nm.equals("14号线") ||nm.equals("14号线(西段)") || nm.equals("14号线(东段)")) {
				return "L10";
			} else  if (nm.equals("15号线")) {
				return "L11";
			} else if (nm.equals("八通线")) {
				return "L12";
			} else if (nm.equals("房山线")) {
				return "L13";
			} else if (nm.equals("昌平线")) {
				return "L14";
			} else if (nm.equals("亦庄线")) {
				return "L15";
			} else if (nm.equals("机场线")) {
				return "L16";
			} else {
				return null;
			}
			
		}
}
