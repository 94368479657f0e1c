/*
 * Turns the cursor's current row into one object of any type.
 */
package kr.co.quarivik.sdk;

import android.database.Cursor;

public abstract interface CursorMapper
{
  public abstract Object fromCursor(Cursor cursor);
}
