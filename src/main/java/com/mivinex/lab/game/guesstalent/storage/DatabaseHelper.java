/*
 * Creates the game's SQLite schema: the constructor prepares the CREATE statements, and
 * SQLiteOpenHelper runs onCreate once, when the database file is first created, executing them in
 * order.
 */
package com.mivinex.lab.game.guesstalent.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
  private static final String logTag = DatabaseHelper.class.getName();
  private String[] createStatements;

  public DatabaseHelper(Context context, String name, int version)
  {
    super(context, name, null, version);
    String[] statements = new String[1];
    // A single table, play, holds the current and last type and level plus a coin count; id
    // autoincrements, so the first inserted row gets id 1.
    statements[0] = "CREATE TABLE play(id integer PRIMARY KEY AUTOINCREMENT,curType integer,curLevel integer,lastType integer,lastLevel integer,coin integer)";
    this.createStatements = statements;
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    String[] statements = this.createStatements;
    for (int i = 0; i < statements.length; i++)
    {
      String statement = statements[i];
      db.execSQL(statement);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    System.out.println("oldVersion = " + oldVersion + " newVersion = " + newVersion);
  }
}
