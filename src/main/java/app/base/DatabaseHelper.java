package app.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uses a database file shipped in the app's assets. The version is fixed at 1 and the schema comes
 * from that file, so onCreate and onUpgrade stay empty.
 */
public class DatabaseHelper extends SQLiteOpenHelper{

	private Context context;
	private String databaseName;
	private String databasePath;

	public DatabaseHelper(Context context, String databaseName)
	{
		super (context,databaseName,null,1);
		this.databaseName=databaseName;
		this.context=context;
		databasePath = context.getDatabasePath(databaseName).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Checks only that the file is present in the app's databases folder. It does not open the
	 * file, so a partly copied file still counts as existing.
	 */
	public boolean databaseExists(){
		File dbFile;
		try{
			String myPath=databasePath + databaseName;
			dbFile=new File(myPath);
			return dbFile.exists();
		}catch(SQLiteException ex){
			ex.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;

	}

	public void copyDatabase() throws IOException{
		InputStream myInput =context.getAssets().open(databaseName);
		String myPath=databasePath+databaseName;
		OutputStream myOutput=new FileOutputStream(myPath);
		byte[] buffer=new byte[4096];
		int length;
		while((length=myInput.read(buffer))>0)
		{	
			myOutput.write(buffer,0,length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
		close();
	}


	// Copies the bundled database out of the assets when it is not there yet.
	public void prepareDatabase()
	{
		boolean dbExist=databaseExists();
		if(!dbExist)
		{
			// Opening once makes SQLite create the databases folder, so copyDatabase has a
			// directory to write into.
			this.getReadableDatabase();
			this.close();
			try{
				copyDatabase();
			}catch(IOException e){
				// A failed copy becomes an Error, which a catch of Exception does not stop.
				throw new Error("Error copying database");
			}
		}
	}
}
