package start

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.After
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Method
import java.time.Duration

/**
 * The start command: runs the app as a phone would, Robolectric being the host. It starts the stub
 * backend when one is on the class path, lets Robolectric create the Application the manifest
 * names, launches the manifest's launcher activity and then follows the steps file named by
 * -Dsteps (README, "Start"). After each step it saves a PNG of the screen and prints the top
 * activity, the texts on screen and the intents that left the app. It calls only what Android or
 * the user would: lifecycle, touches, typed text, back, push delivery and notification taps, and
 * what a WebView's browser does with a page (its load, its form's redirect).
 */
@RunWith(StartRunner.ProcessStart::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartRunner.PHONE)
class StartRunner {

    /**
     * Robolectric as Android starts the app's process: the manifest's content providers (here
     * FirebaseInitProvider) are installed before the Application's onCreate.
     */
    class ProcessStart(test: Class<*>) : RobolectricTestRunner(test) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
                .invoke(environment, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        /**
         * Each start is a new process, as a phone's would be: each test gets a sandbox (class loader,
         * so the app's static state) of its own rather than one that an earlier start used.
         */
        private val sandboxes = HashMap<String, AndroidSandbox>()

        override fun getSandbox(method: FrameworkMethod): AndroidSandbox = sandboxes.getOrPut(method.name) {
            val manager = RobolectricTestRunner::class.java.getDeclaredField("sandboxManager").apply { isAccessible = true }.get(this)
            val cache = manager.javaClass.getDeclaredField("sandboxesByKey").apply { isAccessible = true }.get(manager) as MutableMap<*, *>
            synchronized(manager) { cache.clear() }
            super.getSandbox(method)
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shot = 0

    /** The texts on screen at each report, in order (the start's test reads them). */
    val screens = ArrayList<Set<String>>()

    /** The ids (resource names) of the views on screen at each report: what shows without text (a player, an icon). */
    val shown = ArrayList<Set<String>>()

    /** The map's markers on screen at each report: each one's title (else its tag, else "marker") at its place. */
    val markers = ArrayList<List<String>>()

    /** The top activity's class name at each report. */
    val activities = ArrayList<String>()
    private lateinit var shots: File

    /** The process ends with the run: its activities and Koin's global container go with it. */
    @After
    fun endProcess() {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).run { runCatching { pause().stop() }; runCatching { destroy() } }
        stopKoin()
    }

    /** The intents that left the app (dial, mail, browser, share, another app), in order. */
    val intents = ArrayList<String>()

    @Test
    fun run() {
        val stepsName = System.getProperty("steps")
        assumeTrue("no -Dsteps given", !stepsName.isNullOrBlank())
        follow(stepsName!!)
    }

    /** Starts the app and follows the steps file [stepsName] (the start command, and the jobs' tests). */
    fun follow(stepsName: String) {
        val steps = find(stepsName).readLines()
        shots = File(System.getProperty("shots") ?: "target/start").apply { mkdirs() }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        println("== start: application ${app.javaClass.name}")
        // Where Android would end the process (an exception no one caught, on any thread of this
        // start), the run fails with it once the step is reported. An earlier start's thread (its
        // sandbox's class loader) and the host's one gap, a bound service that Robolectric gives no
        // binder (firebase-sessions' Messenger without a target), are only printed.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            when {
                noBinder(e) -> println("   no binder for firebase-sessions' service (Robolectric) on ${thread.name}: $e")
                thread.contextClassLoader !== javaClass.classLoader -> println("   crash on ${thread.name}, a thread of an earlier start: $e")
                else -> println("   crash on ${thread.name}: $e").also { crashes.add(thread.name to e) }
            }
        }
        // A phone's display draws the next frame at its next vsync, as the clock gets there;
        // Robolectric's unpaused Choreographer draws it at once, so an animation that never ends
        // (the charging battery pill's sweep) kept the looper from ever being idle.
        ShadowChoreographer.setPaused(true)
        // The phone's back camera (CameraX's screens find it in the camera service).
        stubs.camera.PhoneCamera.install(app)
        open(launch)
        settle(2.0)
        report("start")
        endOnCrash()
        for (raw in steps) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            println("== step: $line")
            try {
                step(line)
            } catch (e: Throwable) {
                println("   step failed: $e")
                crashes.add(Thread.currentThread().name to e)
            }
            settle(1.0)
            report(line)
            endOnCrash()
        }
    }

    /** The uncaught exceptions of this start, with their threads' names. */
    private val crashes = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Throwable>>()

    /** Firebase-sessions' bound service gets no binder from Robolectric: its Messenger has no target. */
    private fun noBinder(e: Throwable) = e is NullPointerException &&
        e.message == "Cannot invoke \"android.os.IMessenger.send(android.os.Message)\" because \"this.mTarget\" is null" &&
        e.stackTrace.any { it.className.startsWith("com.google.firebase.sessions.") }

    /** As Android ends the process on an uncaught exception, the run ends with a failure. */
    private fun endOnCrash() {
        val (thread, e) = crashes.firstOrNull() ?: return
        throw AssertionError("the app crashed on $thread: $e", e)
    }

    fun find(name: String): File {
        var dir: File? = File(".").absoluteFile
        while (dir != null) {
            val f = File(dir, name)
            if (f.isFile) return f
            dir = dir.parentFile
        }
        return File(name).takeIf { it.isFile } ?: error("steps file $name not found")
    }

    companion object {
        /** The screen of a phone (Robolectric's own default, 320x470 dp, is smaller than phones are). */
        const val PHONE = "w411dp-h891dp"

        /**
         * The stub backend (-Dbackend, by default stubbackend.StubBackend) starts before Robolectric
         * creates the Application, and the url its start() returns goes into the one setting the
         * app reads (-Dbackend.setting, by default normelio.backend). Absent, the app keeps its
         * own hosts.
         */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val name = System.getProperty("backend") ?: "stubbackend.StubBackend"
            val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { null }
            if (cls == null) return println("== no stub backend ($name is not on the class path)")
            val start = cls.methods.first { it.name == "start" && it.parameterCount == 0 }
            val target = if (java.lang.reflect.Modifier.isStatic(start.modifiers)) null else cls.getDeclaredConstructor().newInstance()
            val url = start.invoke(target)
            if (url is String) System.setProperty(System.getProperty("backend.setting") ?: "normelio.backend", url)
            println("== stub backend: $name at $url")
        }
    }

    private fun step(line: String) {
        val word = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "")
        when (word) {
            "tap" -> tap(rest)
            "double-tap" -> repeat(2) { tap(rest) }
            "swipe" -> swipe(rest.substringBeforeLast(' '), rest.substringAfterLast(' '))
            "tap-toggle" -> tapToggle(rest)
            "tap-icon" -> tapIcon(rest)
            "tap-icon-after" -> tapIcon(rest, after = true)
            "tap-at" -> tapAt(rest.substringBefore(' ').toFloat(), rest.substringAfter(' ').toFloat())
            "tap-marker" -> tapMarker(rest, window = false)
            "tap-info-window" -> tapMarker(rest, window = true)
            "type" -> type(rest)
            "back" -> top()?.onBackPressed()
            "wait" -> settle(rest.toDouble())
            "push" -> push(rest)
            "tap-notification" -> tapNotification()
            "backend" -> backend(rest)
            "bluetooth" -> bluetooth(rest == "on")
            "submit-page" -> submitPage(rest)
            "allow" -> allow()
            "deny" -> allow(granted = false)
            else -> println("   unknown step $word")
        }
    }

    // ---- the host: activities, looper, intents ----

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun open(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val cls = info?.activityInfo?.name?.let { Class.forName(it) }
        if (cls == null || info.activityInfo.packageName != app.packageName) {
            intents.add(describe(intent))
            println("   intent left the app: ${describe(intent)}")
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        }
        val current = stack.lastOrNull()
        if (current != null && current.get().javaClass == cls && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
            current.newIntent(intent)
            return
        }
        current?.pause()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
        current?.stop()
        stack.add(controller)
    }

    private fun describe(intent: Intent): String = buildString {
        append(intent.action ?: "(no action)")
        intent.data?.let { append(" data=").append(it) }
        intent.type?.let { append(" type=").append(it) }
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { append(" text=").append(it) }
        intent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.let { append(" to=").append(it.joinToString()) }
        (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))?.let { append(" chooser of [").append(describe(it)).append("]") }
        intent.component?.let { append(" component=").append(it.flattenToShortString()) }
    }

    /**
     * Runs the main looper for [seconds] of app time. While the app's own real-time work is due
     * within what is left of the wait ([pending]: a timer's task, the Bluetooth car's answer, an
     * HTTP exchange), app time goes as real time does, 20 ms a round, so that the work has run, and
     * the main looper what it posted, before the next step, as on a phone. Otherwise a round is
     * 100 ms of app time in 20 ms of real time, and the coroutines' delays off the main thread (a
     * poll's pause) move on with app time, as the main looper's do. Work still running at the
     * wait's end gets 5 s more at most.
     */
    private fun settle(seconds: Double) {
        val total = (seconds * 1000).toLong().coerceAtLeast(100)
        var done = 0L
        while (true) {
            val busy = pending(maxOf(total - done, 0L))
            if (done >= total && (!busy || done >= total + 5000)) {
                shadowOf(Looper.getMainLooper()).idle()
                return drain()
            }
            Thread.sleep(20)
            val step = if (busy) 20L else 100L
            if (!busy) advanceDelays(step - 20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            drain()
            done += step
        }
    }

    /** Since when each thread of a pool has been at work without a pause. */
    private val busySince = java.util.WeakHashMap<Thread, Long>()

    /**
     * Whether the app's own real-time work is due within [windowMs] of real time: a task that runs
     * once, of a java.util.Timer or of a scheduled executor (RxJava's, the Bluetooth car's air); a
     * thread of a pool (a timer's, an executor's, coroutines') at work (an HTTP exchange on either
     * side, a task running) for less than 3 s. Work that repeats (the car's advertisement) or keeps
     * a thread at work for longer (a socket's reader) is not waited for.
     */
    private fun pending(windowMs: Long): Boolean {
        val now = java.time.Clock.systemUTC().millis()
        val threads = arrayOfNulls<Thread>(Thread.activeCount() + 16).let { it.copyOf(Thread.enumerate(it)) }
        var due = false
        for (thread in threads) {
            if (thread == null || thread === Thread.currentThread()) continue
            val executor = (threadTarget.get(thread) as? Runnable)?.takeIf { worker.isInstance(it) }?.let { workerPool.get(it) }
            val pool = executor != null || timerThread.isInstance(thread) || thread.javaClass.name == "kotlinx.coroutines.scheduling.CoroutineScheduler\$Worker"
            val working = pool && (thread.state == Thread.State.RUNNABLE || thread.state == Thread.State.BLOCKED)
            val since = busySince[thread]
            if (working) {
                if (since == null) busySince[thread] = now
                due = due || now - (since ?: now) < 3000
            } else if (since != null && (now - since < 3000 || idleInPool(thread))) busySince.remove(thread)
            if (executor is java.util.concurrent.ScheduledThreadPoolExecutor) {
                due = due || executor.queue.any { it is java.util.concurrent.RunnableScheduledFuture<*> && !it.isPeriodic && !it.isDone &&
                    it.getDelay(java.util.concurrent.TimeUnit.MILLISECONDS) <= windowMs }
            } else if (timerThread.isInstance(thread)) {
                val queue = timerQueue.get(thread)
                due = due || synchronized(queue) {
                    (1..timerSize.getInt(queue)).any { i ->
                        val task = (timerTasks.get(queue) as Array<*>)[i]
                        timerPeriod.getLong(task) == 0L && timerState.getInt(task) != 3 && timerNext.getLong(task) - now <= windowMs
                    }
                }
            }
        }
        return due
    }

    /**
     * Moves the coroutines' delays off the main thread (kotlinx's DefaultExecutor, which waits in
     * real time) [ms] earlier, all alike, so that their order stays, and wakes its thread.
     */
    private fun advanceDelays(ms: Long) {
        val heap = delayedQueue.get(defaultExecutor) ?: return
        synchronized(heap) {
            (heapArray.get(heap) as Array<*>?)?.forEach { if (it != null) delayedAt.setLong(it, delayedAt.getLong(it) - ms * 1_000_000) }
        }
        (executorThread.get(null) as Thread?)?.let { java.util.concurrent.locks.LockSupport.unpark(it) }
    }

    // kotlinx's fields that advanceDelays reads (internal to the library).
    private val defaultExecutor = Class.forName("kotlinx.coroutines.DefaultExecutor").getField("INSTANCE").get(null)
    private val executorThread = Class.forName("kotlinx.coroutines.DefaultExecutor").getDeclaredField("_thread").apply { isAccessible = true }
    private val delayedQueue = Class.forName("kotlinx.coroutines.EventLoopImplBase").getDeclaredField("_delayed\$volatile").apply { isAccessible = true }
    private val heapArray = Class.forName("kotlinx.coroutines.internal.ThreadSafeHeap").getDeclaredField("a").apply { isAccessible = true }
    private val delayedAt = Class.forName("kotlinx.coroutines.EventLoopImplBase\$DelayedTask").getField("nanoTime")

    /** A thread that waits for its pool's next task (not within its task: a socket's reader between messages). */
    private fun idleInPool(thread: Thread): Boolean = thread.stackTrace.withIndex().any { (i, frame) ->
        frame.methodName == "getTask" || frame.methodName == "mainLoop" && i <= 2 || frame.methodName.endsWith("ark") && frame.className.endsWith("CoroutineScheduler\$Worker")
    }

    // The JDK's fields that pending reads (build/app/pom.xml opens their packages to reflection).
    private val threadTarget = Thread::class.java.getDeclaredField("target").apply { isAccessible = true }
    private val worker = Class.forName("java.util.concurrent.ThreadPoolExecutor\$Worker")
    private val workerPool = worker.getDeclaredField("this\$0").apply { isAccessible = true }
    private val timerThread = Class.forName("java.util.TimerThread")
    private val timerQueue = timerThread.getDeclaredField("queue").apply { isAccessible = true }
    private val timerTasks = Class.forName("java.util.TaskQueue").getDeclaredField("queue").apply { isAccessible = true }
    private val timerSize = Class.forName("java.util.TaskQueue").getDeclaredField("size").apply { isAccessible = true }
    private val timerNext = java.util.TimerTask::class.java.getDeclaredField("nextExecutionTime").apply { isAccessible = true }
    private val timerPeriod = java.util.TimerTask::class.java.getDeclaredField("period").apply { isAccessible = true }
    private val timerState = java.util.TimerTask::class.java.getDeclaredField("state").apply { isAccessible = true }

    /** Starts what the app asked to start; closes what finished. */
    private fun drain() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            open(intent)
        }
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            val done = stack.removeAt(stack.size - 1).pause().stop().destroy()
            // The result of an activity started for one goes back to its starter, as Android does.
            stack.lastOrNull()?.let { runCatching { shadowOf(it.get()).receiveResult(done.get().intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) } }
            stack.lastOrNull()?.restart()?.resume()
        }
        while (true) {
            val service = shadowOf(app).nextStartedService ?: break
            println("   service started: ${describe(service)}")
        }
    }

    // ---- the user: touches, text, push, notifications ----

    /** The window roots, activity first, then dialogs and popups in the order they were added. */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = (field.get(instance) as List<View>).filter { it.isShown }
        val decor = top()?.window?.decorView ?: return views
        return listOf(decor) + views.drop(views.indexOf(decor) + 1)
    }

    private fun walk(view: View, into: MutableList<View>) {
        if (!view.isShown) return
        into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), into)
    }

    private fun views(): List<View> = ArrayList<View>().also { list -> roots().forEach { walk(it, list) } }

    /** Each Compose node on screen with the view that hosts its composition. */
    private fun nodes(merged: Boolean): List<Pair<View, SemanticsNode>> {
        val out = ArrayList<Pair<View, SemanticsNode>>()
        fun add(host: View, node: SemanticsNode) {
            out.add(host to node)
            node.children.forEach { add(host, it) }
        }
        views().filterIsInstance<RootForTest>().forEach {
            val owner = it.semanticsOwner
            add(it as View, if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
        }
        return out
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    private fun idOf(name: String): Int {
        val id = app.resources.getIdentifier(name.removePrefix("@id/"), "id", app.packageName)
        return if (id != 0) id else app.resources.getIdentifier(name.removePrefix("@id/"), "id", "android")
    }

    /** Taps [target]; where nothing shows it, the user scrolls down (a few times at most) to find it. */
    private fun tap(target: String) {
        var scrolls = 0
        while (!tapShown(target)) {
            if (scrolls++ == 8 || !scroll()) return println("   nothing shows \"$target\"")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    /** A swipe up on the last view or Compose node on screen that can scroll down; false when none can. */
    private fun scroll(): Boolean {
        // a Compose host answers canScrollVertically for its lists, but View.scrollBy only shifts its drawing
        views().lastOrNull { it !is RootForTest && it.canScrollVertically(1) }?.let { it.scrollBy(0, it.height / 2); return true }
        val (host, node) = nodes(false).lastOrNull { n ->
            n.second.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } == true
        } ?: return false
        // a finger drags the list up by half its height, and rests before it lifts (no fling)
        val b = node.boundsInRoot
        drag(host, b.center.x, b.top + b.height * 0.75f, b.center.x, b.top + b.height * 0.25f, hold = 100)
        return true
    }

    private fun tapShown(target: String): Boolean {
        if (target.startsWith("@id/")) {
            val view = views().lastOrNull { it.id == idOf(target) } ?: return false
            reveal(view)
            touch(view, view.width / 2f, view.height / 2f)
            return true
        }
        val showing = views().filter { it is TextView && it.text?.toString()?.trim() == target || it.contentDescription?.toString()?.trim() == target }
        // one on screen first: a calendar's neighbouring month lies beside the screen with the same days
        (showing.lastOrNull { it.getGlobalVisibleRect(android.graphics.Rect()) } ?: showing.lastOrNull())?.let {
            reveal(it)
            touch(it, it.width / 2f, it.height / 2f)
            return true
        }
        val (host, node) = node(target) ?: return false
        val b = node.boundsInRoot
        // a node below the screen's (or its scrolling parent's) edge is not there for a finger yet
        val seen = android.graphics.Rect()
        if (b.isEmpty || !host.getLocalVisibleRect(seen) || !seen.contains(b.center.x.toInt(), b.center.y.toInt())) return false
        touch(host, (b.left + b.right) / 2, (b.top + b.bottom) / 2)
        return true
    }

    /** A plain view below its scrolling parent's edge: the user scrolls that parent until the view's middle shows. */
    private fun reveal(view: View) {
        val seen = android.graphics.Rect()
        val parent = generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull { it !is RootForTest && it.canScrollVertically(1) } ?: return
        var scrolls = 0
        while (view.width > 0 && view.height > 0 && scrolls++ < 8 && parent.canScrollVertically(1) &&
            !(view.getLocalVisibleRect(seen) && seen.contains(view.width / 2, view.height / 2))) {
            parent.scrollBy(0, parent.height / 2)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    /** The Compose node that shows [target] (its text or content description), else one whose text holds it. */
    private fun node(target: String): Pair<View, SemanticsNode>? =
        nodes(false).lastOrNull { n -> texts(n.second).any { it.trim() == target } }
            ?: nodes(false).lastOrNull { n -> texts(n.second).any { it.contains(target) } }

    /**
     * `swipe TEXT|@id/NAME left|right|up|down`: a finger drags across the view with that id, or across
     * the layout that holds what shows TEXT (its parent: a slider's column, a pager's page), from
     * near one edge to near the other. Where that layout holds a handle that only moves when dragged
     * (a slider's thumb), the finger goes down on the handle and flicks it twice the layout's extent.
     */
    private fun swipe(target: String, direction: String) {
        val host: View
        val area: android.graphics.RectF
        val view = if (target.startsWith("@id/")) views().lastOrNull { it.id == idOf(target) }
            else views().lastOrNull { it is TextView && it.text?.toString()?.trim() == target || it.contentDescription?.toString()?.trim() == target }
        if (view != null) {
            host = if (target.startsWith("@id/")) view else (view.parent as? View ?: view)
            area = android.graphics.RectF(0f, 0f, host.width.toFloat(), host.height.toFloat())
        } else {
            val (compose, node) = node(target) ?: return println("   nothing shows \"$target\"")
            host = compose
            val parent = node.layoutInfo.parentInfo
            val holder = parent?.coordinates?.takeIf { it.isAttached }?.boundsInRoot() ?: node.boundsInRoot
            area = android.graphics.RectF(holder.left, holder.top, holder.right, holder.bottom)
            handle(parent)?.let { h ->
                val (dx, dy) = directions[direction] ?: return println("   no direction $direction (left, right, up, down)")
                val (w, h2) = 2 * holder.width to 2 * holder.height
                return drag(host, h.center.x, h.center.y, h.center.x + dx * w, h.center.y + dy * h2, frame = 8)
            }
        }
        val (dx, dy) = directions[direction] ?: return println("   no direction $direction (left, right, up, down)")
        val half = 0.45f
        val x0 = area.centerX() - dx * half * area.width()
        val y0 = area.centerY() - dy * half * area.height()
        drag(host, x0, y0, x0 + dx * 2 * half * area.width(), y0 + dy * 2 * half * area.height())
    }

    private val directions = mapOf("left" to (-1 to 0), "right" to (1 to 0), "up" to (0 to -1), "down" to (0 to 1))

    /**
     * The bounds of the draggable handle (a layout with a draggable modifier, the innermost) in [layout]
     * or below it, as a user sees the thumb to put a finger on; null when it holds none.
     */
    private fun handle(layout: androidx.compose.ui.layout.LayoutInfo?): androidx.compose.ui.geometry.Rect? {
        if (layout == null || !layout.isAttached) return null
        // The layout's children (LayoutNode's, which LayoutInfo does not expose).
        val children = layout.javaClass.methods.firstOrNull { it.name.startsWith("getChildren") && it.parameterCount == 0 }
            ?.invoke(layout) as? List<*> ?: emptyList<Any>()
        children.forEach { child -> handle(child as? androidx.compose.ui.layout.LayoutInfo)?.let { return it } }
        return layout.coordinates.boundsInRoot().takeIf {
            layout.getModifierInfo().any { m -> m.modifier.javaClass.simpleName.contains("Draggable") }
        }
    }

    /** A finger down at (x0, y0) of [view], moving to (x1, y1) over a few frames of [frame] ms, resting [hold] ms, then up. */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float, frame: Long = 16, hold: Long = 0) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        val down = SystemClock.uptimeMillis()
        val moves = 12
        for (i in 0..moves + 1) {
            val f = i.coerceAtMost(moves).toFloat() / moves
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; moves + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            if (action == MotionEvent.ACTION_UP) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold))
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x0 + (x1 - x0) * f, at[1] + y0 + (y1 - y0) * f, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frame))
        }
    }

    /**
     * `tap-toggle TEXT`: taps the switch or checkbox in the row that shows TEXT (the one whose height
     * spans the text's middle, nearest to it), as a user presses a switch that shows no text.
     */
    private fun tapToggle(target: String) {
        views().lastOrNull { it is TextView && it !is android.widget.CompoundButton && it.text?.toString()?.trim() == target }?.let { text ->
            fun at(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }
            val middle = at(text)[1] + text.height / 2
            val toggle = views().filterIsInstance<android.widget.CompoundButton>().filter { middle in at(it)[1]..at(it)[1] + it.height }
                .minByOrNull { Math.abs(at(it)[0] - at(text)[0]) } ?: return println("   no switch in the row of \"$target\"")
            return touch(toggle, toggle.width / 2f, toggle.height / 2f)
        }
        val (host, text) = node(target) ?: return println("   nothing shows \"$target\"")
        val middle = text.boundsInRoot.center
        val toggle = nodes(false).filter { (h, n) ->
            h === host && n.config.getOrNull(SemanticsProperties.ToggleableState) != null && middle.y in n.boundsInRoot.top..n.boundsInRoot.bottom
        }.minByOrNull { Math.abs(it.second.boundsInRoot.center.x - middle.x) }?.second
            ?: return println("   no switch in the row of \"$target\"")
        touch(host, toggle.boundsInRoot.center.x, toggle.boundsInRoot.center.y)
    }

    /**
     * `tap-icon TEXT`: taps the button that shows no text (an icon) in the layout that holds TEXT,
     * the one nearest to it (the honk button above its label).
     */
    private fun tapIcon(target: String, after: Boolean = false) {
        views().lastOrNull { it is TextView && it.text?.toString()?.trim() == target }?.let { text ->
            fun at(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }
            val holder = text.parent as? ViewGroup ?: return println("   nothing holds \"$target\"")
            val icon = ArrayList<View>().also { walk(holder, it) }.filter { it.isClickable && it !is TextView && it !== holder }
                .filter { !after || at(it)[0] >= at(text)[0] + text.width }
                .minByOrNull { Math.hypot((at(it)[0] - at(text)[0]).toDouble(), (at(it)[1] - at(text)[1]).toDouble()) }
                ?: return println("   no button beside \"$target\"")
            return touch(icon, icon.width / 2f, icon.height / 2f)
        }
        val (host, text) = node(target) ?: return println("   nothing shows \"$target\"")
        val middle = text.boundsInRoot.center
        val holder = text.layoutInfo.parentInfo?.coordinates?.takeIf { it.isAttached }?.boundsInRoot() ?: text.boundsInRoot
        val icon = nodes(false).filter { (h, n) ->
            h === host && n.config.getOrNull(SemanticsActions.OnClick) != null && !n.boundsInRoot.contains(middle) && holder.contains(n.boundsInRoot.center) &&
                (!after || n.boundsInRoot.center.x >= text.boundsInRoot.right)
        }.minByOrNull { (it.second.boundsInRoot.center - middle).getDistance() }?.second
            ?: return println("   no button beside \"$target\"")
        touch(host, icon.boundsInRoot.center.x, icon.boundsInRoot.center.y)
    }

    /**
     * `tap-marker TITLE` / `tap-info-window TITLE`: the map renderer's stand-in (MapView) shows each
     * marker the app added, and the info window open; a user's tap on the marker with that title (one
     * the app leaves untitled: its tag, the app's name for it) or on its open info window reaches the
     * listener the app set on the map, as the renderer hands it on.
     */
    private fun tapMarker(title: String, window: Boolean) {
        val shown = views().filter { it.parent is com.google.android.gms.maps.MapView }.filter { v ->
            val marker = v.tag as? com.google.android.gms.maps.model.Marker
            if (window) marker == null && v.tag?.javaClass?.getDeclaredField("marker")?.apply { isAccessible = true }
                ?.get(v.tag)?.let { (it as com.google.android.gms.maps.model.Marker).title == title } == true
            else marker != null && (marker.title ?: marker.tag?.toString()) == title
        }
        val view = shown.lastOrNull() ?: return println("   no ${if (window) "info window of a " else ""}marker \"$title\" on the map")
        view.performClick()
    }

    /** `tap-at X Y`: a finger down and up at that point of the screen (dp from its top left), where a button shows no text (a camera's shutter). */
    private fun tapAt(x: Float, y: Float) {
        val root = top()?.window?.decorView ?: return println("   no screen")
        val density = root.resources.displayMetrics.density
        touch(root, x * density, y * density)
    }

    /** A finger down and up at (x, y) of [view], dispatched from its window's root as Android does. */
    private fun touch(view: View, x: Float, y: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun type(rest: String) {
        if (rest.startsWith("@id/")) {
            val view = views().lastOrNull { it.id == idOf(rest.substringBefore(' ')) } as? EditText
                ?: return println("   no text field ${rest.substringBefore(' ')}")
            view.requestFocus()
            view.setText(rest.substringAfter(' ', ""))
            // Typing takes real time: code that times keystrokes by System.currentTimeMillis (which
            // the looper's time does not move) sees it pass.
            Thread.sleep(700)
            return
        }
        // LABEL TEXT: the longest label that a Compose field shows wins.
        val fields = nodes(true).map { it.second }.filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val match = fields.flatMap { f -> texts(f).filter { rest.startsWith("$it ") }.map { it to f } }
            .maxByOrNull { it.first.length } ?: return println("   no field labelled in \"$rest\"")
        match.second.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        match.second.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(rest.removePrefix(match.first + " ")))
    }

    /** Hands the message to the service that the manifest registers for push messages. */
    private fun push(rest: String) {
        val data = Bundle()
        Regex("""(\S+?)=("[^"]*"|\S*)""").findAll(rest).forEach { data.putString(it.groupValues[1], it.groupValues[2].trim('"')) }
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val info = app.packageManager.queryIntentServices(intent, 0).firstOrNull()
            ?: return println("   no push service in the manifest")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<Service>, intent).create().get()
        val message = com.google.firebase.messaging.RemoteMessage(data)
        (service as com.google.firebase.messaging.FirebaseMessagingService).onMessageReceived(message)
    }

    /**
     * `backend CLASS.METHOD ARG...`: the stub backend's state changes as a test's call would change
     * it (time passing expires the tokens, a sign-out on another device, new remote config values):
     * a public method of stubbackend.CLASS taking ARG... as strings, on the running part's instance
     * (StubBackend.part) when it is not static.
     */
    private fun backend(rest: String) {
        val words = rest.split(' ').filter { it.isNotEmpty() }
        val cls = Class.forName("stubbackend." + words[0].substringBefore('.'))
        val method = cls.methods.first { it.name == words[0].substringAfter('.') && it.parameterCount == words.size - 1 }
        val target = if (java.lang.reflect.Modifier.isStatic(method.modifiers)) null
            else Class.forName("stubbackend.StubBackend").getMethod("part", Class::class.java).invoke(null, cls)
        println("   backend: ${method.invoke(target, *words.drop(1).toTypedArray())}")
    }

    /** `bluetooth on|off`: the user switches the phone's Bluetooth (quick settings) and Android tells the apps. */
    private fun bluetooth(on: Boolean) {
        shadowOf(app.getSystemService(android.bluetooth.BluetoothManager::class.java).adapter).setEnabled(on)
        app.sendBroadcast(Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE,
            if (on) android.bluetooth.BluetoothAdapter.STATE_ON else android.bluetooth.BluetoothAdapter.STATE_OFF))
    }

    /**
     * `submit-page [NAME=VALUE ...]`: the web page in the app's WebView has loaded (its WebViewClient
     * hears onPageStarted and onPageFinished), the user fills its fields NAME (a value runs to the
     * next NAME=) and presses its button; as the browser does, the form goes to the page's server
     * (the stub backend, the url's host in the Host header) and the redirect it answers is handed to
     * the WebViewClient (shouldOverrideUrlLoading), else loaded.
     */
    private fun submitPage(fields: String) {
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val web = top()?.window?.decorView?.let(::all)?.filterIsInstance<android.webkit.WebView>()
            ?.lastOrNull { shadowOf(it).lastLoadedUrl != null } ?: return println("   no web page")
        val page = shadowOf(web)
        page.performSuccessfulPageLoadClientCallbacks()
        val url = android.net.Uri.parse(page.lastLoadedUrl)
        val backend = System.getProperty("normelio.backend") ?: return println("   no server for ${url.host}")
        val request = okhttp3.Request.Builder().url(backend.trimEnd('/') + url.encodedPath + (url.encodedQuery?.let { "?$it" } ?: ""))
            .header("Host", url.host!!).post(okhttp3.FormBody.Builder().apply {
                fields.split(Regex("\\s+(?=[\\w-]+=)")).filter { '=' in it }.forEach { add(it.substringBefore('=').trim(), it.substringAfter('=')) }
            }.build()).build()
        val location = okhttp3.OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute()
            .use { it.header("Location") ?: return println("   the page answered ${it.code}") }
        println("   the page goes to $location")
        val redirect = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(location)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        if (page.webViewClient?.shouldOverrideUrlLoading(web, redirect) != true) {
            web.loadUrl(location)
            page.performSuccessfulPageLoadClientCallbacks()
        }
    }

    /** `allow` (`deny`): the user answers the app's last permission request with Allow (Don't allow), as Android's dialog hands it back. */
    private fun allow(granted: Boolean = true) {
        val activity = top() ?: return
        val asked = shadowOf(activity).lastRequestedPermission ?: return println("   no permission was asked")
        if (granted) shadowOf(app).grantPermissions(*asked.requestedPermissions) else shadowOf(app).denyPermissions(*asked.requestedPermissions)
        // as the dialog's result comes back: the activity's request is over (so it may ask again), then onRequestPermissionsResult
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
            IntArray(asked.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        ReflectionHelpers.callInstanceMethod<Any?>(Activity::class.java, activity, "dispatchRequestPermissionsResult",
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType!!, asked.requestCode), ReflectionHelpers.ClassParameter.from(Intent::class.java, answer))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the latest posted notification; an auto-cancel one then goes, as Android cancels it. */
    private fun tapNotification() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val last = manager.activeNotifications.maxByOrNull { it.postTime } ?: return println("   no notification")
        last.notification.contentIntent?.send() ?: println("   the notification opens nothing")
        if (last.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(last.tag, last.id)
    }

    // ---- the report ----

    private fun report(step: String) {
        drain()
        val activity = top()
        println("   top activity: ${activity?.javaClass?.name ?: "(none)"}")
        activities.add(activity?.javaClass?.name ?: "")
        val seen = LinkedHashSet<String>()
        views().forEach { v -> if (v is TextView && !v.text.isNullOrBlank()) seen.add(v.text.toString()) }
        nodes(false).forEach { n -> texts(n.second).filter { it.isNotBlank() }.forEach { seen.add(it) } }
        println("   texts: " + seen.joinToString(" | ") { it.replace('\n', ' ') })
        views().filterIsInstance<android.webkit.WebView>().mapNotNull { shadowOf(it).lastLoadedUrl }.forEach { println("   web page: $it") }
        screens.add(seen)
        shown.add(views().filter { it.id > 0 }.mapNotNull { runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() }.toSet())
        markers.add(views().mapNotNull { it.tag as? com.google.android.gms.maps.model.Marker }.map { "${it.title ?: it.tag ?: "marker"} at ${it.position.latitude},${it.position.longitude}" })
        if (markers.last().isNotEmpty()) println("   map markers: " + markers.last().joinToString(" | "))
        val roots = roots()
        val decor = roots.firstOrNull() ?: return
        if (decor.width <= 0 || decor.height <= 0) return
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val file = File(shots, "%02d-%s.png".format(shot++, step.take(30).replace(Regex("[^A-Za-z0-9]+"), "_")))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screen: ${file.path}")
    }
}
