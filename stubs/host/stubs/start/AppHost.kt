package stubs.start

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.cyritro.campusdigitaluiresources.utils.ApiSettings
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessagingService
import com.hid.origo.api.OrigoMobileKeysApi
import com.hid.origo.api.ble.OrigoOpeningType
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.CampusServer
import stubs.server.ServerTrust

/**
 * Plays the host's part around the app under Robolectric: the device (screen lock, Bluetooth, NFC,
 * permission prompts, foreground and background), the launcher, the browser, the push service and
 * the activity stack; prints what the screen shows after each action and saves a PNG of it.
 */
class AppHost {
    companion object {
        const val DATA = "start.data"
        const val ACTIONS = "start.actions"
        const val OUT = "start.out"
        const val NO_LOCK = "start.noLock"
        /** How far ahead on the app's clock settling looks for work, in ms. */
        private const val HORIZON = 3000L
        private const val LIMIT = 60_000L
        /** How long the user looks at the screen before the next action, at least. */
        private const val LOOK = 1000L
        /** How long a reply of the server takes to reach the app, on its clock: more than a frame, as over a phone's network. */
        private const val LATENCY = 50L
        /** How long the system takes to bring up an activity that the app starts, on its clock: longer than a reply. */
        private const val LAUNCH = 100L
        /** Names of the background threads: the app's coroutines, image loading, calls, Rx, AsyncTask; the server's. */
        private val BACKGROUND = listOf("DefaultDispatcher-worker", "glide-", "OkHttp", "Rx", "AsyncTask", "campus-server-")
        private const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        private const val REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        private const val PLATFORM_REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        private const val PLATFORM_PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        private const val PLATFORM_GRANTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
        private const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        private const val EXTRA_GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }

    /** An activity of the stack, with who started it and for which request. */
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val caller: Activity?, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var stopped = false
        var focused = false
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Entry>()

    /** An activity start that the app asked for, and when the system brings it up on the app's clock. */
    private class Launch(val intent: Intent, val caller: Activity?, val requestCode: Int, val at: Long)
    private val launches = ArrayDeque<Launch>()
    private val out = File(System.getProperty(OUT, "target/start")).apply { mkdirs() }
    private val dataFile = Path.of(System.getProperty(DATA, CampusServer.DEFAULT_DATA))
    lateinit var server: CampusServer
    private var browserUrl: String? = null
    private var permissionPrompt: Entry? = null
    private var permissionRequest: Pair<Intent, Int>? = null
    private var inBackground = false
    private var step = 0
    private var lastToast: CharSequence? = null
    private val notificationsShown = HashSet<Int>()
    private var pushCount = 0
    private var lockAnswers = 0
    /** When each held reply of the server reaches the app, on its clock; oldest first. */
    private val replies = ArrayDeque<Long>()
    private var paceFake = 0L
    private var paceReal = 0L
    private var savedNetwork: Pair<android.net.NetworkInfo?, NetworkCapabilities?>? = null

    fun run() {
        // A device's VM calls itself Dalvik, so Retrofit hands its callbacks to the main thread as on a
        // device; OkHttp's platform is fixed first, so that its TLS stays the JVM's.
        okhttp3.internal.platform.Platform.get()
        System.setProperty("java.vm.name", "Dalvik")
        // The display draws a frame each 16 ms of the app's clock when asked, as a device's does, and only
        // when the host moves that clock on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        AndroidKeyStoreStandIn.install()
        ServerTrust.install()
        server = CampusServer(0, dataFile)
        server.holdReplies()
        // The app's base URL settings point at the stand-in server.
        System.setProperty(ApiSettings.GATEWAY, server.baseUrl() + "/")
        System.setProperty(ApiSettings.MANAGER, server.baseUrl() + "/")
        device()
        println("Stand-in server: ${server.baseUrl()} (data ${dataFile.toAbsolutePath()})")
        newPushToken()
        pace()
        launch()
        show("launch")
        val actions = System.getProperty(ACTIONS)?.takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: emptyList()
        for (line in actions.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            try {
                act(line)
            } catch (e: Exception) {
                // What the app threw on its main thread, and where in the app.
                println("!! $line: $e " + (e.stackTrace.firstOrNull { it.className.contains("cyritro") } ?: ""))
            }
            show(line)
        }
        server.stop()
        // The session's settings end with it: the next launch is a new process.
        listOf(DATA, ACTIONS, OUT, NO_LOCK).forEach { System.clearProperty(it) }
    }

    // ---- the device

    private fun device() {
        val secure = System.getProperty(NO_LOCK) != "true"
        shadowOf(app.getSystemService(KeyguardManager::class.java)).apply {
            setIsDeviceSecure(secure)
            setIsKeyguardSecure(secure)
        }
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        NfcAdapter.getDefaultAdapter(app)?.let { shadowOf(it).setEnabled(true) }
        BluetoothAdapter.getDefaultAdapter()?.let { shadowOf(it).setState(BluetoothAdapter.STATE_ON) }
        // A browser, which the sign-in hands its page to (the host plays it: see login).
        val browser = ComponentName("host.browser", "host.browser.Browser")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = browser.packageName
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
        // On a device an activity's context belongs to a display; Robolectric's does not say so.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, state: Bundle?) {
                var context: android.content.Context = activity
                while (context is android.content.ContextWrapper) context = context.baseContext
                context.javaClass.getDeclaredField("mContextType").apply { isAccessible = true }.setInt(context, 2)
            }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "start-device-1")
        // A Wi-Fi network with internet access.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        foregroundProcess(true)
        // Robolectric starts no manifest providers: androidx.startup's (ProcessLifecycleOwner among them) starts here.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setProjectId("campus-start").setApiKey("start").setGcmSenderId("1").build())
        }
    }

    private fun foregroundProcess(foreground: Boolean) {
        val info = ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), arrayOf(app.packageName))
        info.importance = if (foreground) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(info))
    }

    private fun adapters(what: String, on: Boolean) {
        if (what == "bluetooth") {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val before = adapter.state
            val state = if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF
            shadowOf(adapter).setState(state)
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, state).putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, before))
        } else {
            shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(on)
            app.sendBroadcast(Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
                .putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, if (on) NfcAdapter.STATE_ON else NfcAdapter.STATE_OFF))
        }
    }

    /** The Wi-Fi of device() goes or comes back: the active network, its callbacks and the broadcast, as Android does. */
    private fun network(on: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val lost = connectivity.activeNetwork
        if (!on && lost != null) savedNetwork = connectivity.activeNetworkInfo to connectivity.getNetworkCapabilities(lost)
        val (info, capabilities) = savedNetwork ?: return
        shadowOf(connectivity).setActiveNetworkInfo(if (on) info else null)
        val network = connectivity.activeNetwork
        if (on) shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        for (callback in shadowOf(connectivity).networkCallbacks) if (on) callback.onAvailable(network!!) else callback.onLost(lost!!)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on))
    }

    // ---- the push service

    private fun messagingService(): FirebaseMessagingService {
        val info = app.packageManager.queryIntentServices(Intent(MESSAGING_EVENT).setPackage(app.packageName), 0)
            .first { it.serviceInfo.packageName == app.packageName }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.serviceInfo.name) as Class<FirebaseMessagingService>
        return Robolectric.buildService(cls).create().get()
    }

    private fun newPushToken() {
        val token = "push-" + java.util.UUID.randomUUID()
        messagingService().onNewToken(token)
        println("Push service: handed token $token")
    }

    private fun push(title: String, body: String) {
        // The backend stores the message it pushes, so the app's list has it on its next load.
        server.addNotification(title, body)
        val extras = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", title)
            putString("gcm.notification.body", body)
            putString("google.message_id", "start-${++pushCount}")
            putString("collapse_key", app.packageName)
            putString("from", "campus")
        }
        // FCM's receiver queues the RECEIVE intent that the service's handleIntent reads (MESSAGING_EVENT only starts it).
        messagingService().handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras))
    }

    // ---- the activity stack

    private fun top(): Entry? = stack.lastOrNull()

    private fun launch() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(intent, null, -1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent, caller: Activity?, requestCode: Int) {
        val info: ActivityInfo? = intent.component?.let { runCatching { app.packageManager.getActivityInfo(it, 0) }.getOrNull() }
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
        val url = intent.dataString
        when {
            intent.action == REQUEST_PERMISSIONS || intent.action == PLATFORM_REQUEST_PERMISSIONS -> {
                permissionPrompt = stack.firstOrNull { it.activity === caller } ?: top()
                permissionRequest = intent to requestCode
                val names = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: intent.getStringArrayExtra(PLATFORM_PERMISSIONS)
                println("System permission prompt: ${names?.joinToString()} (allow / deny)")
            }
            info == null || info.packageName != app.packageName && !isAppComponent(info) -> {
                if (url != null && (url.startsWith("https://") || url.startsWith("http://"))) {
                    browserUrl = url
                    println("Browser opens: $url")
                } else if (intent.hasCategory(Intent.CATEGORY_HOME)) {
                    println("Home screen")
                    background()
                } else {
                    println("System opens: ${intent.action} ${url ?: ""}")
                }
            }
            else -> {
                val cls = Class.forName(info.name) as Class<Activity>
                val existing = stack.indexOfLast { it.activity.javaClass == cls }
                val clearTask = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
                // Single-top (flag or launch mode) reuses only the top activity, as Android does.
                val reuse = existing >= 0 && (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                        || (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) && existing == stack.size - 1)
                if (clearTask) {
                    while (stack.isNotEmpty()) remove(stack.last(), deliver = false)
                } else if (reuse) {
                    while (stack.size - 1 > existing) remove(stack.last(), deliver = false, resumeBelow = false)
                    val entry = stack[existing]
                    entry.controller.newIntent(intent)
                    if (entry.stopped) entry.controller.restart()
                    entry.controller.resume()
                    entry.stopped = false
                    return
                }
                val previous = top()?.takeIf { !it.stopped }
                previous?.controller?.pause()
                stack += Entry(Robolectric.buildActivity(cls, intent).setup(), intent, caller, requestCode)
                // A translucent window (a dialog-only activity) leaves the one below started, as Android does.
                val translucent = top()!!.activity.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
                    .run { getBoolean(0, false).also { recycle() } }
                previous?.takeIf { !translucent }?.let { it.controller.stop(); it.stopped = true }
            }
        }
    }

    private fun isAppComponent(info: ActivityInfo) = runCatching { Class.forName(info.name) }.isSuccess && info.packageName == app.packageName

    private fun remove(entry: Entry, deliver: Boolean, resumeBelow: Boolean = true) {
        val wasTop = entry === top()
        stack.remove(entry)
        if (!entry.stopped) entry.controller.pause()
        if (deliver && entry.requestCode >= 0 && entry.caller != null && stack.any { it.activity === entry.caller }) {
            val result = shadowOf(entry.activity)
            shadowOf(entry.caller).receiveResult(entry.intent, result.resultCode, result.resultIntent)
        }
        // As on Android, the screen below comes back before the closing one stops: the app stays in the foreground.
        if (wasTop && resumeBelow && !inBackground) top()?.let { if (it.stopped) { it.controller.restart().resume(); it.stopped = false } else it.controller.resume() }
        if (!entry.stopped) entry.controller.stop()
        entry.controller.destroy()
    }

    /** Hands on what the app started and takes finished activities off the stack. */
    private fun pump() {
        // Robolectric records each start twice (with and without its request code): each is handled once.
        val seen = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Intent, Boolean>())
        val now = SystemClock.uptimeMillis()
        while (true) {
            val caller = top()?.activity ?: break
            val started = shadowOf(caller).nextStartedActivityForResult ?: break
            seen += started.intent
            launches.addLast(Launch(started.intent, caller, started.requestCode, now + LAUNCH))
        }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent !in seen && stack.none { it.intent === intent } && launches.none { it.intent === intent }) launches.addLast(Launch(intent, null, -1, now + LAUNCH))
        }
        // The system brings each up LAUNCH after the app asked for it, as a device takes that long.
        while (launches.isNotEmpty() && launches.first().at <= SystemClock.uptimeMillis()) launches.removeFirst().let { start(it.intent, it.caller, it.requestCode) }
        // A finishing activity closes once the system has brought up what it started, as Android orders them.
        for (entry in stack.toList()) if (entry.activity.isFinishing && launches.none { it.caller === entry.activity }) remove(entry, deliver = true)
        if (stack.isEmpty() && !inBackground) {
            println("The app closed its last screen")
            inBackground = true
        }
        // The window manager gives the focus to the top activity's window once it is drawn (attached), and
        // takes it away when another covers it or the app goes to the background, as on a device.
        for (entry in stack) {
            val decor = entry.activity.window.decorView
            val focus = entry === top() && !inBackground && decor.windowToken != null
            if (entry.focused != focus && decor.viewRootImpl != null) {
                entry.focused = focus
                entry.controller.windowFocusChanged(focus)
            }
        }
    }

    // ---- the app's clock: the display's frames, the main looper's tasks, the network and the background work

    /**
     * Lets the app run until it has nothing left to do soon on its own clock: its background work done, no
     * reply on its way and no main-looper task due within [HORIZON] (or only timers ticking that change nothing
     * on screen for that long; at most [LIMIT] in all), no activity on its way up, and at least [LOOK] passed,
     * as the user looks at the screen before acting again.
     */
    private fun settle() {
        val begin = SystemClock.uptimeMillis()
        var last = ""
        var changed = begin
        var drawn = false
        while (true) {
            rest()
            val now = SystemClock.uptimeMillis()
            // Requests reaching the server and images loading (a QR, a banner) count as changes too.
            val state = screen() + server.requests().size + images()
            if (state != last) { last = state; changed = now; drawn = false }
            val next = listOfNotNull(shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis().takeIf { it > 0 },
                replies.firstOrNull(), launches.firstOrNull()?.at).minOrNull()
            if (now - begin >= LIMIT) return
            if (next != null && next <= now + HORIZON && now - changed < HORIZON) advance(maxOf(next, now + 1))
            else if (now < begin + LOOK) advance(begin + LOOK)
            // The frame the display owes shows the last state (an animation's next one changes nothing listed).
            else if (!drawn && ShadowChoreographer.getNextVsyncTimeNanos() != 0L) { drawn = true; advance(ShadowChoreographer.getNextVsyncTimeNanos() / 1_000_000) }
            else return
        }
    }

    /**
     * Moves the app's clock on to [until] as a device's runs, no faster than the machine's clock since the
     * action began (the app also reads that one, which the host can't move): a frame every 16 ms while the
     * display has one to draw, each main-looper task, each reply's arrival and each activity's launch at its
     * time, and the background work that they start done before the clock moves on.
     */
    private fun advance(until: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            val now = SystemClock.uptimeMillis()
            if (now >= until) return
            val task = looper.nextScheduledTaskTime.toMillis()
            val frame = ShadowChoreographer.getNextVsyncTimeNanos() / 1_000_000
            val event = listOfNotNull(task, replies.firstOrNull(), launches.firstOrNull()?.at).filter { it > now }.minOrNull()
            val to = listOfNotNull(until, frame, event).filter { it > now }.min()
            Thread.sleep(maxOf(0, paceReal + (to - paceFake) - System.currentTimeMillis()))
            looper.idleFor(Duration.ofMillis(to - now))
            if (to == event || busy()) rest()
        }
    }

    /** The action's start on both clocks, which advance paces. */
    private fun pace() {
        paceFake = SystemClock.uptimeMillis()
        paceReal = System.currentTimeMillis()
    }

    /**
     * Holds the app's clock while its background work ends, running on the main looper what that work hands
     * back, bringing up the activities and web pages that the app opens, and letting the server's replies
     * go once the app's clock reaches their arrival ([LATENCY] after they were ready); at most two minutes.
     */
    private fun rest() {
        val looper = shadowOf(Looper.getMainLooper())
        val begin = System.currentTimeMillis()
        var quiet = 0
        var held = -1
        // Quiet three times in a row: a thread that has just been handed work may not have woken yet.
        while (quiet < 3) {
            looper.idle()
            pump()
            pumpWebViews()
            network()
            quiet = if (!looper.isIdle || busy() || held != replies.size) 0 else quiet + 1
            held = replies.size
            if (System.currentTimeMillis() - begin > 120_000) return println("(the app's background work is still running after 2 minutes: ${work()})")
            if (quiet < 3) Thread.sleep(if (quiet == 0) 2 else 10)
        }
    }

    /** The server's held replies: each gets its arrival on the app's clock, and those due go. */
    private fun network() {
        val held = server.heldReplies()
        while (replies.size > held) replies.removeFirst()
        while (replies.size < held) replies.addLast(SystemClock.uptimeMillis() + LATENCY)
        val due = replies.count { it <= SystemClock.uptimeMillis() }
        server.releaseReplies(due)
        repeat(due) { replies.removeFirst() }
    }

    private fun busy() = work() != null

    /**
     * The app's background work under way, if any: its threads at work (coroutines, image loading, calls, Rx,
     * AsyncTask, the server's), coroutines or images queued. A thread waiting on a socket waits for the network.
     */
    private fun work(): String? {
        val root = generateSequence(Thread.currentThread().threadGroup) { it.parent }.last()
        val threads = arrayOfNulls<Thread>(root.activeCount() + 16).let { it.copyOf(root.enumerate(it)) }
        threads.firstOrNull { t ->
            t!!.state == Thread.State.RUNNABLE && BACKGROUND.any { t.name.startsWith(it) } &&
                t.stackTrace.firstOrNull()?.let { it.className == "sun.nio.ch.Net" && it.methodName == "poll" } != true
        }?.let { return "thread ${it.name}" }
        // The coroutine scheduler (Dispatchers.Default and IO) tells the tasks queued for its threads.
        val scheduler = ((Dispatchers.Default as ExecutorCoroutineDispatcher).executor).toString()
        if (!scheduler.contains("running workers queues = []") ||
            Regex("queue size = (\\d+)").findAll(scheduler).any { it.groupValues[1] != "0" }) return scheduler
        // Images that Glide has queued (its executors).
        return if (glideExecutors().any { it.queue.isNotEmpty() }) "image loading" else null
    }

    private fun glideExecutors(): List<java.util.concurrent.ThreadPoolExecutor> {
        fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val glide = com.bumptech.glide.Glide::class.java.getDeclaredField("glide").apply { isAccessible = true }.get(null) ?: return emptyList()
        val jobs = glide.field("engine")!!.field("engineJobFactory")!!
        return listOf("diskCacheExecutor", "sourceExecutor", "sourceUnlimitedExecutor", "animationExecutor")
            .mapNotNull { jobs.field(it)?.field("delegate") as? java.util.concurrent.ThreadPoolExecutor }
    }

    // ---- actions


    private fun act(line: String) {
        val word = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        pace()
        when (word) {
            "tap" -> tap(rest)
            "type" -> {
                val view = find(rest.substringBefore(' ')) as? EditText ?: error("no text field ${rest.substringBefore(' ')}")
                view.requestFocus()
                view.setText(rest.substringAfter(' ', ""))
            }
            "back" -> back()
            "wait" -> advance(SystemClock.uptimeMillis() + rest.toLong())
            "allow", "deny" -> answerPermission(word == "allow")
            "login" -> login(rest.substringBefore(' '), rest.substringAfter(' ', ""))
            "push" -> push(rest.substringBefore('|').trim(), rest.substringAfter('|', "").trim())
            "foreground" -> foreground()
            "background" -> background()
            "restart" -> {
                launches.clear()
                while (stack.isNotEmpty()) remove(stack.last(), deliver = false)
                inBackground = false
                launch()
            }
            "bluetooth", "nfc" -> adapters(word, rest == "on")
            "network" -> network(rest == "on")
            "reader" -> {
                val took = OrigoMobileKeysApi.getInstance().origiReaderConnectionController
                    ?.simulateReaderOpening(OrigoOpeningType.TAP, rest == "ok") ?: false
                println("Reader: " + if (took) "the phone took part (${rest})" else "the phone did not take part")
            }
            "lock" -> com.oblevex.justinmobile.sdk.ble.JustinBle.lock = when (rest) { "ok" -> null; "reject" -> 3; else -> rest.toInt() }
            "server" -> if (rest == "down") server.stop() else server.start()
            "revoke" -> server.revokeSessions(rest)
            "screen" -> {}
            "drag" -> rest.split(' ').let { drag(it[0], it[1].toInt(), it[2].toInt()) }
            "pull" -> pull(rest)
            "swipe" -> swipe(rest)
            else -> error("unknown action")
        }
        settle()
    }

    private fun back() {
        val windows = windows()
        val topWindow = windows.lastOrNull()
        val activity = top()?.activity ?: return
        // The top window gets the key first, as on a device: a dialog or pop-up window, or the activity's
        // views (a focused view's key listener); then the activity's back handling.
        val down = android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)
        val up = android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK)
        val handled = if (topWindow != null && topWindow !== activity.window.decorView) topWindow.dispatchKeyEvent(down) or topWindow.dispatchKeyEvent(up)
        else activity.window.superDispatchKeyEvent(down) or activity.window.superDispatchKeyEvent(up)
        if (handled) return
        (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
    }

    private fun background() {
        if (inBackground) return
        inBackground = true
        top()?.let { it.controller.pause().stop(); it.stopped = true }
        foregroundProcess(false)
    }

    private fun foreground() {
        if (!inBackground) return
        inBackground = false
        foregroundProcess(true)
        val entry = top() ?: return launch()
        entry.controller.restart().resume()
        entry.stopped = false
    }

    private fun answerPermission(allow: Boolean) {
        val (intent, requestCode) = permissionRequest ?: error("no permission prompt")
        val platform = intent.action == PLATFORM_REQUEST_PERMISSIONS
        val permissions = intent.getStringArrayExtra(if (platform) PLATFORM_PERMISSIONS else EXTRA_PERMISSIONS) ?: emptyArray()
        if (allow) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val grants = IntArray(permissions.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        val activity = permissionPrompt?.activity
        if (activity != null && platform) {
            val result = Intent().putExtra(PLATFORM_PERMISSIONS, permissions).putExtra(PLATFORM_GRANTS, grants)
            shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, result)
        } else if (activity != null) {
            val result = Intent().putExtra(EXTRA_PERMISSIONS, permissions).putExtra(EXTRA_GRANTS, grants)
            shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, result)
        }
        permissionPrompt = null
        permissionRequest = null
    }

    /** The browser's part in sign-in: submits the provider's login form and follows its redirect into the app. */
    private fun login(user: String, password: String) {
        val url = browserUrl ?: error("no sign-in page is open")
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.setRequestProperty("X-Start-Host", "1")
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use {
            it.write(("username=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")).toByteArray())
        }
        val location = connection.getHeaderField("Location")
        if (connection.responseCode / 100 != 3 || location == null) {
            println("Browser: the sign-in page answered ${connection.responseCode} (wrong user or password?)")
            return
        }
        println("Browser: redirect to $location")
        browserUrl = null
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
        start(intent, null, -1)
    }

    /** A finger drags row FROM of the list ID to row TO: its ItemTouchHelper's callback hears each neighbour passed. */
    private fun drag(target: String, from: Int, to: Int) {
        val list = find(target) as? androidx.recyclerview.widget.RecyclerView ?: error("no list $target")
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<androidx.recyclerview.widget.ItemTouchHelper>().firstOrNull() ?: error("$target has no drag")
        val callback = androidx.recyclerview.widget.ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as androidx.recyclerview.widget.ItemTouchHelper.Callback
        var at = from
        while (at != to) {
            val next = if (to > at) at + 1 else at - 1
            val holder = list.findViewHolderForAdapterPosition(at) ?: error("row $at not shown")
            callback.onMove(list, holder, list.findViewHolderForAdapterPosition(next) ?: error("row $next not shown"))
            // A frame: the list lays its rows out again.
            advance(SystemClock.uptimeMillis() + 16)
            at = next
        }
    }

    /** A finger pulls the list ID down: its SwipeRefreshLayout spins and tells its listener, as at the gesture's end. */
    private fun pull(target: String) {
        var view = find(target)
        while (view != null && view !is androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view = view.parent as? View
        val layout = view ?: error("nothing to pull at $target")
        val cls = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java
        cls.getDeclaredMethod("setRefreshing", Boolean::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(layout, true, true)
        // Its spinner's animation ends (no frame is drawn here for the spinner, hidden until a real drag), which tells the listener.
        (cls.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(layout) as android.view.animation.Animation.AnimationListener)
            .onAnimationEnd(null)
    }

    /** A finger swipes the pager ID (or the one inside it) on to its next page. */
    private fun swipe(target: String) {
        fun pager(v: View): androidx.viewpager2.widget.ViewPager2? = v as? androidx.viewpager2.widget.ViewPager2
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }
        val view = find(target) ?: error("nothing named $target")
        val pager = pager(view) ?: error("no pager at $target")
        // The finger's touch reaches the views around the pager first (a carousel stops its autoplay on it).
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val list = pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        val next = minOf(list.getChildAdapterPosition(list.getChildAt(0) ?: error("$target shows no page")) + 1, (pager.adapter?.itemCount ?: 1) - 1)
        list.scrollToPosition(next)
        pager.setCurrentItem(next, false)
        println("Pager $target: page ${next + 1} of ${pager.adapter?.itemCount}")
    }

    private fun tap(target: String) {
        val view = find(target)
        if (view != null) {
            // A custom view's clickable part may be inside it (a button in its layout) or around it (a list row).
            fun inner(v: View): View? = if (v.isClickable && v.visibility == View.VISIBLE) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { inner(g.getChildAt(it)) } }
            var v: View? = inner(view) ?: view
            while (v != null && !v.isClickable) v = v.parent as? View
            (v ?: view).performClick()
            return
        }
        for (web in webViews()) pages[web]?.links?.firstOrNull { it.text.equals(target, ignoreCase = true) }?.let {
            follow(web, it)
            return
        }
        for (w in windows().reversed()) linkInText(w, target)?.let { (v, span) -> span.onClick(v); return }
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).activeNotifications.firstOrNull {
            val extras = it.notification.extras
            extras.getCharSequence("android.title")?.toString() == target || extras.getCharSequence("android.text")?.toString() == target
        }
        // Else a notification's action button (e.g. the HID scanning notification's close).
        val action = shadowOf(manager).activeNotifications.firstNotNullOfOrNull { n ->
            n.notification.actions?.firstOrNull { it.title?.toString().equals(target, ignoreCase = true) } }
        if (notification == null && action != null) return action.actionIntent.send()
        (notification ?: error("nothing to tap named $target")).notification.contentIntent.send()
        if (inBackground) { inBackground = false; foregroundProcess(true) }
    }


    /** A link inside a text (a ClickableSpan) whose words are target, as the user taps them. */
    private fun linkInText(view: View, target: String): Pair<View, ClickableSpan>? {
        if (view.visibility != View.VISIBLE) return null
        val text = (view as? TextView)?.text as? Spanned
        text?.getSpans(0, text.length, ClickableSpan::class.java)?.firstOrNull {
            text.substring(text.getSpanStart(it), text.getSpanEnd(it)).trim().equals(target, ignoreCase = true)
        }?.let { return view to it }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { linkInText(g.getChildAt(it), target) } }
    }

    // ---- web pages: Robolectric's WebView loads nothing, so the host fetches what the app loads on this machine

    private class Link(val text: String, val url: String, val post: String?)
    private class Page(val title: String, val text: String, val links: List<Link>)

    private val pages = HashMap<WebView, Page>()
    private val opened = HashMap<WebView, String>()

    private fun webViews(): List<WebView> {
        val found = ArrayList<WebView>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is WebView) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        windows().forEach { collect(it) }
        return found
    }

    /** A WebView that the app pointed at a new address gets the page and the page-load callbacks. */
    private fun pumpWebViews() {
        for (web in webViews()) {
            val url = shadowOf(web).lastLoadedUrl ?: continue
            if (opened[web] == url) continue
            opened[web] = url
            val reply = fetch(url, null, shadowOf(web).lastAdditionalHttpHeaders ?: emptyMap())
            if (reply?.first?.let { it / 100 == 3 } == true) {
                navigate(web, reply.second)
                continue
            }
            reply?.let { pages[web] = parse(url, it.second) } ?: pages.remove(web)
            shadowOf(web).webViewClient?.onPageStarted(web, url, null)
            shadowOf(web).webViewClient?.onPageFinished(web, url)
        }
    }

    /** A link or form of the page, as the user would follow it; redirects go through the app's client. */
    private fun follow(web: WebView, link: Link) {
        if (link.post == null) return navigate(web, link.url)
        val reply = fetch(link.url, link.post, emptyMap()) ?: return
        if (reply.first / 100 == 3) navigate(web, reply.second)
        else { pages[web] = parse(link.url, reply.second); opened[web] = link.url }
    }

    private fun navigate(web: WebView, url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        val client = shadowOf(web).webViewClient
        if (client?.shouldOverrideUrlLoading(web, request) != true) web.loadUrl(url)
    }

    /** Fetches an address of this machine (the stand-in server): the status and the body, or the Location of a redirect. */
    private fun fetch(url: String, post: String?, headers: Map<String, String>): Pair<Int, String>? {
        val host = Uri.parse(url).host
        if (!url.startsWith("http") || host != "127.0.0.1" && host != "localhost") {
            println("(not fetched, outside this machine: $url)")
            return null
        }
        return runCatching {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            connection.setRequestProperty("X-Start-Host", "1")
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            if (post != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(post.toByteArray()) }
            }
            val code = connection.responseCode
            if (code / 100 == 3) code to URL(URL(url), connection.getHeaderField("Location")).toString()
            else code to ((if (code < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText() ?: "")
        }.getOrElse { println("(page not loaded: $it)"); null }
    }

    private fun parse(url: String, html: String): Page {
        fun clean(s: String) = s.replace(Regex("<[^>]*>"), " ").replace("&amp;", "&").replace(Regex("\\s+"), " ").trim()
        val title = Regex("<title>(.*?)</title>", RegexOption.DOT_MATCHES_ALL).find(html)?.groupValues?.get(1)?.let(::clean) ?: ""
        val body = Regex("<body[^>]*>(.*)</body>", RegexOption.DOT_MATCHES_ALL).find(html)?.groupValues?.get(1) ?: html
        val links = ArrayList<Link>()
        Regex("<a [^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", RegexOption.DOT_MATCHES_ALL).findAll(body).forEach {
            links += Link(clean(it.groupValues[2]), URL(URL(url), it.groupValues[1].replace("&amp;", "&")).toString(), null)
        }
        Regex("<form([^>]*)>(.*?)</form>", RegexOption.DOT_MATCHES_ALL).findAll(body).forEach { form ->
            val attrs = form.groupValues[1]
            val action = Regex("action=\"([^\"]*)\"").find(attrs)?.groupValues?.get(1)?.replace("&amp;", "&") ?: url
            val fields = Regex("<input [^>]*name=\"([^\"]*)\"[^>]*value=\"([^\"]*)\"").findAll(form.groupValues[2])
                .joinToString("&") { it.groupValues[1] + "=" + URLEncoder.encode(it.groupValues[2], "UTF-8") }
            val label = Regex("<button[^>]*>(.*?)</button>|type=\"submit\"[^>]*value=\"([^\"]*)\"", RegexOption.DOT_MATCHES_ALL)
                .find(form.groupValues[2])?.groupValues?.drop(1)?.firstOrNull { it.isNotBlank() }?.let(::clean) ?: "Submit"
            val target = URL(URL(url), action).toString()
            links += if (attrs.contains("post", ignoreCase = true)) Link(label, target, fields)
            else Link(label, if (fields.isEmpty()) target else "$target?$fields", null)
        }
        return Page(title, clean(body.replace(Regex("<(script|style|form)[^>]*>.*?</\\1>", RegexOption.DOT_MATCHES_ALL), "")).take(300), links)
    }

    // ---- the screen

    /** The windows on screen, bottom first: the top activity's, then its dialogs and pop-ups. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val all = (field.get(instance) as List<View>).toList()
        val activityDecors = stack.mapNotNull { it.activity.window?.peekDecorView() }.toSet()
        val topDecor = top()?.takeIf { !inBackground }?.activity?.window?.peekDecorView()
        return listOfNotNull(topDecor) + all.filter { it !in activityDecors && it.isShown && !inBackground }
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) "" else runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    private fun describe(view: View): String? {
        val id = idName(view)
        val text = when (view) {
            is EditText -> "\"${view.text}\"" + if (view.text.isEmpty() && view.hint != null) " (hint \"${view.hint}\")" else ""
            is CompoundButton -> "\"${view.text}\" " + if (view.isChecked) "[x]" else "[ ]"
            is TextView -> if (view.text.isNullOrEmpty()) "" else "\"${view.text}\""
            is ImageView -> view.contentDescription?.let { "($it)" } ?: ""
            else -> view.contentDescription?.let { "($it)" } ?: ""
        }
        if (id.isEmpty() && text.isEmpty()) return null
        // A bottom bar item's badge (a drawable over it) shows its number.
        val badge = (view as? com.google.android.material.navigation.NavigationBarItemView)?.badge?.takeIf { it.isVisible }?.let { "(badge ${it.number})" } ?: ""
        return listOf(view.javaClass.simpleName, id, text, badge, if (!view.isEnabled) "(disabled)" else "").filter { it.isNotEmpty() }.joinToString(" ")
    }

    private fun dump(view: View, depth: Int, sb: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        val line = describe(view)
        if (line != null) sb.append("  ".repeat(depth)).append(line).append('\n')
        if (view is WebView) {
            sb.append("  ".repeat(depth + 1)).append("page ").append(shadowOf(view).lastLoadedUrl ?: "(none)").append('\n')
            pages[view]?.let { page ->
                sb.append("  ".repeat(depth + 1)).append("\"${page.title}\" ${page.text}\n")
                page.links.forEach { sb.append("  ".repeat(depth + 1)).append("link [${it.text}]\n") }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), if (line != null) depth + 1 else depth, sb)
    }

    /** Which drawable each image on screen shows, by identity. */
    private fun images(): List<Int> {
        val found = ArrayList<Int>()
        fun walk(view: View) {
            if (view is ImageView) found += System.identityHashCode(view.drawable)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach(::walk)
        return found
    }

    private fun screen(): String {
        val sb = StringBuilder()
        if (inBackground || stack.isEmpty()) sb.append("[the app is in the background]\n")
        for ((i, window) in windows().withIndex()) {
            sb.append(if (i == 0) "[${top()?.activity?.javaClass?.simpleName}]\n" else "[window ${window.javaClass.simpleName}]\n")
            dump(window, 1, sb)
        }
        return sb.toString()
    }

    private fun find(target: String): View? {
        fun search(view: View, match: (View) -> Boolean): View? {
            if (view.visibility != View.VISIBLE) return null
            if (match(view)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) search(view.getChildAt(i), match)?.let { return it }
            return null
        }
        val windows = windows().reversed()
        val matchers = listOf<(View) -> Boolean>(
            { idName(it) == "#$target" },
            { (it as? TextView)?.text?.toString()?.trim()?.equals(target, ignoreCase = true) == true },
            { it.contentDescription?.toString()?.equals(target, ignoreCase = true) == true })
        for (match in matchers) for (w in windows) search(w, match)?.let { return it }
        return null
    }

    private fun show(after: String) {
        if (after == "launch") settle()
        step++
        println("\n== ${"%02d".format(step)} after: $after")
        print(screen())
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let { lastToast = it; println("Toast: $it") }
        val manager = app.getSystemService(NotificationManager::class.java)
        for (n in shadowOf(manager).activeNotifications) if (notificationsShown.add(n.id)) {
            val extras = n.notification.extras
            println("Notification: ${extras.getCharSequence("android.title")} | ${extras.getCharSequence("android.text")}")
        }
        // The lock in reach (the JustIN stand-in): what it did with the key the app showed it.
        com.oblevex.justinmobile.sdk.ble.JustinBle.answers.drop(lockAnswers).forEach { println("Lock: $it") }
        lockAnswers = com.oblevex.justinmobile.sdk.ble.JustinBle.answers.size
        val file = File(out, "%02d.png".format(step))
        png(file)
        println("(screen saved to ${file.path})")
    }

    private fun png(file: File) {
        val windows = windows()
        val metrics = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.DKGRAY)
        for (window in windows) {
            if (window.width == 0 || window.height == 0) continue
            val location = IntArray(2)
            window.getLocationOnScreen(location)
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
