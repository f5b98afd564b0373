/*
 * Keeps a use counter k, where a shared holder adds 1 shl 32 and any other holder adds 1 and sets
 * l. Also keeps a lazily created ring buffer m of tasks that d0 fills and g0 drains one at a time.
 * b0 releases one shared unit and calls shutdown once k is zero or less and l is set.
 */
package qa

abstract class d0_2 : o_2() {
    @JvmField
    var k = 0L
    @JvmField
    var l = false
    @JvmField
    var m: ta.a_2<z_2<*>>? = null

    // Appends the task to the ring buffer and doubles the buffer once it is full.
    fun d0(task: z_2<*>) {
        val queue = m ?: ta.a_2<z_2<*>>().also {
            m = it
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // Masking wraps only for power-of-two lengths: length 8 with tail 7 gives 0.
        val newTail = (elements.size - 1) and (tail + 1)
        queue.c = newTail
        val head = queue.b
        // Equal indices right after a write mean the buffer is full, since g0 reads equal indices
        // as empty.
        if (newTail == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, 0, head, elements.size)
            val current = queue.a
            val currentHead = queue.b
            // With length 8 and head 3, slots 3..7 move to 0..4 and slots 0..2 to 5..7, so queue
            // order starts again at index 0.
            current.copyInto(newElements, current.size - currentHead, 0, currentHead)
            queue.a = newElements
            queue.b = 0
            queue.c = size
        }
    }

    // Runs the first queued task; returns false when the queue is missing or empty.
    fun g0(): Boolean {
        val queue = m ?: return false
        val head = queue.b
        var task: z_2<*>? = null
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            task = element as z_2<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    fun b0() {
        k -= c0(true)
        if (k > 0) return
        if (l) shutdown()
    }

    /**
     * Example: e0(false) twice, then e0(true), gives k = 4294967298, so f0 is true; one b0 then
     * leaves 2.
     */
    fun c0(shared: Boolean): Long = if (shared) (1L shl 32) else 1L

    open fun shutdown() {}

    fun e0(shared: Boolean) {
        k += c0(shared)
        if (!shared) {
            l = true
        }
    }

    fun f0(): Boolean {
        return k >= c0(true)
    }
}
