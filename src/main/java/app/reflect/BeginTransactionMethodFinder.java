/*
 * Looks up, by reflection, a beginTransaction method taking int, SQLiteTransactionListener, int
 * and CancellationSignal. It searches the return type of the method held lazily in
 * MethodLookups.getThreadSessionMethod. The result is null when that method is absent or any step
 * throws, so callers must handle null.
 */
package app.reflect;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class BeginTransactionMethodFinder implements Function0 {
   @Override
   public final Object invoke() {
      try {
         Method getThreadSession = (Method) ((Lazy) MethodLookups.getThreadSessionMethod).getValue();
         if (getThreadSession != null) {
            Class sessionClass = getThreadSession.getReturnType();
            if (sessionClass != null) {
               Class intClass = Integer.TYPE;
               Class[] parameterTypes = new Class[]{intClass, SQLiteTransactionListener.class, intClass, CancellationSignal.class};
               return sessionClass.getDeclaredMethod("beginTransaction", parameterTypes);
            }
         }
      } catch (Throwable e) {
         // the method is not available on this platform
      }
      return null;
   }
}
