/*
 * Wraps one SQLite file, rp.db, which is opened through DatabaseHelper as soon as an instance is
 * built. queryInt and updateInt treat each table as a single-row store: reads take the first row,
 * and writes update row id 1 or insert when the table is empty. Errors are absorbed and show up as
 * -1 on reads.
 */
package com.mivinex.lab.game.guesstalent.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GameDatabase
{
  private static final String logTag = GameDatabase.class.getName();
  private static int dbVersion = 1;
  private Context context = null;
  public SQLiteDatabase database = null;
  private DatabaseHelper helper = null;

  public GameDatabase(Context context)
  {
    this.context = context;
    openDatabase();
  }

  private synchronized void openDatabase()
  {
    this.helper = new DatabaseHelper(this.context, "rp.db", dbVersion);
    try
    {
      this.database = this.helper.getWritableDatabase();
    }
    catch (Exception e)
    {
      // Falls back to a read-only handle when a writable one cannot be opened, so writes made
      // through updateInt then end in its catch block.
      this.database = this.helper.getReadableDatabase();
    }
  }

  public final int queryInt(String table, String column)
  {
    int result;
    try
    {
      Cursor cursor = this.database.query(table, null, null, null, null, null, null);
      // Returns -1 both for an empty table and for any exception, such as an unknown table or
      // column.
      result = cursor.moveToNext() ? cursor.getInt(cursor.getColumnIndex(column)) : -1;
      cursor.close();
    }
    catch (Exception e)
    {
      result = -1;
    }
    return result;
  }

  public final void close()
  {
    this.helper.close();
    this.database.close();
  }

  public final void updateInt(String table, String column, int value)
  {
    try
    {
      Cursor cursor = this.database.query(table, null, null, null, null, null, null);
      ContentValues values = new ContentValues();
      values.put(column, Integer.valueOf(value));
      if (cursor.moveToNext())
      {
        // Only row id 1 is updated, which is the row the first insert creates under AUTOINCREMENT.
        this.database.update(table, values, "id=?", new String[] { "1" });
      }
      else
      {
        this.database.insert(table, column, values);
      }
      cursor.close();
    }
    catch (Exception e)
    {
    }
  }
}
