/*
 * ConfigSupplier returns a value picked by its kind code: kind 2 reads zzpi.zzb(), kind 3 reads
 * zzpc.zzV(), and any other kind reads zzpc.zzX() converted to Int. The companion holds one shared
 * instance per kind, plus helpers for suppressed exceptions and null-tolerant equality.
 */
package config

import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpi
import events.Event
import events.Listener
import flags.Constants
import flags.Supplier

open class ConfigSupplier(val kind: Int) : Supplier, Listener {
    override fun prepare(event: Event) {}

    open fun setFlag(flag: Boolean) {}

    override fun release(event: Event) {
        event.dispatch()
    }

    open fun setActive(flag: Boolean) {
        throw NullPointerException()
    }

    open fun isEnabled(): Boolean = throw NullPointerException()

    /**
     * For example, INT has kind 4, which matches neither branch, so it takes the else branch.
     */
    override fun getValue(): Any? =
        when (kind) {
            2 -> {
                zzpi.zzb()
            }
            3 -> {
                Constants.ALL
                zzpc.zzV()
            }
            else -> {
                Constants.ALL
                zzpc.zzX().toInt()
            }
        }

    companion object {
        @JvmField
        val BOOLEAN = ConfigSupplier(2)

        @JvmField
        val OBJECT = ConfigSupplier(3)

        @JvmField
        val INT = ConfigSupplier(4)

        @JvmStatic
        fun addSuppressed(e: Throwable, exception: Throwable) {
            // An exception is never recorded as suppressed by itself.
            if (e === exception) {
                return
            }
            platform.Platform.INSTANCE.addSuppressed(e, exception)
        }

        @JvmStatic
        fun areEqual(o: Any?, o1: Any?): Boolean = o === o1 || (o != null && o.equals(o1))
    }
}
