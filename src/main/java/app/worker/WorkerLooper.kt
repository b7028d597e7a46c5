package app.worker

import app.recycling.BaseLooper

/** The worker whose pooled results are LooperLogger items. */
class WorkerLooper(poolSize: Int) : BaseLooper(poolSize)
