/*
 * Holds one ReflectedCall in a final field and adds nothing else.
 */
package app.reflect;

import app.db.ReflectedCall;

import zg.r_2;

public final class MethodHolder implements r_2 {
   public final ReflectedCall value;

   public MethodHolder(ReflectedCall value) {
      this.value = value;
   }
}
