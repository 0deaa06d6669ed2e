/*
 * FlagSupplier returns a value picked by kind: kind 1 reads zzpx.zza(), and any other kind reads
 * zzpc.zzv() as Int. The companion exposes shared BOOLEAN and INT instances and static helpers.
 * The main helper, lenientFormat, makes two passes: it first turns every argument into a string in
 * place, then fills the template's %s markers from those strings.
 */
package config

import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpx
import enums.EnumEntries
import events.Callbacks
import flags.Constants
import flags.Supplier
import java.util.logging.Level
import java.util.logging.Logger

class FlagSupplier(val kind: Int) : Supplier, Callbacks {
    override fun getValue(): Any? =
        when (kind) {
            1 -> {
                zzpx.zza()
            }
            else -> {
                Constants.ALL
                zzpc.zzv().toInt()
            }
        }

    companion object {
        @JvmField
        val BOOLEAN = FlagSupplier(1)

        @JvmField
        val INT = FlagSupplier(2)

        @JvmStatic
        fun boxInt(i: Int) {
            java.lang.Integer(i)
        }

        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>) =
            EnumEntries(entries)

        // Replaces each %s in s with the next argument; leftover arguments are appended in brackets.
        @JvmStatic
        fun lenientFormat(s: String?, os: Array<Any?>): String {
            // A null template becomes the text "null" instead of failing.
            val s1 = java.lang.String.valueOf(s)
            var i = 0
            var j = 0
            // Each element of os is overwritten with its string form, so the caller's array holds
            // strings after the call.
            while (j < os.count()) {
                var o = os[j]
                if (o == null) {
                    o = "null"
                } else {
                    try {
                        o = o.toString()
                    } catch (e: Exception) {
                        // The identity string comes from the class name and identity hash, so it
                        // never calls the toString that just threw.
                        val s2 =
                            o!!.javaClass.name + '@' +
                                Integer.toHexString(System.identityHashCode(o))

                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $s2", e)

                        o = com.google.android.gms.internal.ads.p_2.c("<", s2, " threw ").append(e.javaClass.name).append(">")
                            .toString()
                    }
                }

                os[j] = o
                j++
            }

            val length = s1.length
            // The capacity is a size hint of template length plus 16 characters per argument, and
            // the builder grows past it if needed.
            val capacity = os.count() * 16 + length
            val builder = StringBuilder(capacity)

            var start = 0

            while (i < os.size) {
                // Markers are only looked up in the template, so a %s inside a substituted
                // argument is never expanded.
                val indexOf = s1.indexOf("%s", start)

                if (indexOf == -1) break

                builder.append(s1, start, indexOf)
                builder.append(os[i])
                start = indexOf + 2
                i++
            }

            // Unused %s markers stay literal. For example, ("a%sb%s", ["x"]) gives "axb%s".
            builder.append(s1, start, s1.length)
            // Leftover arguments are listed in brackets. For example, ("%s", [1, 2, 3]) gives "1
            // [2, 3]".
            if (i < os.size) {

                builder.append(" [")
                builder.append(os[i])
                var k = i + 1
                while (k < os.size) {
                    builder.append(", ")
                    builder.append(os[k])
                    k++
                }

                builder.append(']')
            }
            return builder.toString()
        }
    }
}
