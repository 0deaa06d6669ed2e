/*
 * Finds the declared getThreadSession method of SQLiteDatabase by reflection and makes it
 * accessible. It returns null if the lookup or access change throws.
 */
package app.reflect;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.AccessibleObject;

import kotlin.jvm.functions.Function0;

public final class ThreadSessionMethodFinder implements Function0 {
   @Override
   public final Object invoke() {
      try {
         AccessibleObject method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
         method.setAccessible(true);
         return method;
      } catch (Throwable e) {
         return null;
      }
   }
}
