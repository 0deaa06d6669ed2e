package scheduling

import work.Callback2
import work.RunnableScheduler
import work.Token
import java.util.concurrent.TimeUnit

// Runs the callback for a token after delayMillis unless the token is cancelled first.
class TokenScheduler(val scheduler: RunnableScheduler, val callback: Callback2) {
    /**
     * The lock guards only pending, and scheduler calls run outside it.
     */
    val lock = Any()
    /**
     * 90 minutes is 5,400,000 ms.
     */
    val delayMillis = TimeUnit.MINUTES.toMillis(90)

    val pending = LinkedHashMap<Token, Runnable>()

    fun schedule(token: Token) {
        val dispatch = Runnable { callback.onTimeout(token) }

        synchronized(lock) { pending.put(token, dispatch) }

        scheduler.schedule(dispatch, delayMillis)
    }

    fun cancel(token: Token) {
        // remove returns null for a token that was never scheduled or was already cancelled, so
        // the call then does nothing.
        val scheduled = synchronized(lock) { pending.remove(token) }

        if (scheduled != null) scheduler.cancel(scheduled)
    }
}
