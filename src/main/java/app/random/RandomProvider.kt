package app.random

import app.platform.BaseRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : BaseRandom() {
    override fun createRandom(): Random {
        // Bound to the calling thread; share it across threads, and setSeed throws.
        return ThreadLocalRandom.current()
    }
}
