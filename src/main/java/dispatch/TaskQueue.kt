/*
 * A lock-free queue of Task items, built with singleConsumer set to false.
 */
package dispatch

import kotlinx.coroutines.internal.LockFreeTaskQueue
import kotlinx.coroutines.scheduling.Task

internal class TaskQueue : LockFreeTaskQueue<Task>(false)
