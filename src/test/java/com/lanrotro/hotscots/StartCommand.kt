package com.lanrotro.hotscots

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lanrotro.stubs.supabase.SupabaseStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`./start`), not part of the test run: starts the Supabase stand-in on
 * target/supabase-data (schema and seed rows on first use, then any -Dhotscots.start.sql file), starts
 * the app as the manifest names it (HotsCotApp, MainActivity), prints the first screen's texts and
 * saves a screenshot to target/start-screen.png. -Dhotscots.start.returning=true starts it as a
 * returning user, with onboarding done.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class StartCommand {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val standIn = SupabaseStandIn(File("target/supabase-data"))
        System.getProperty("hotscots.start.sql")?.takeIf { it.isNotBlank() }?.let { standIn.runSqlFile(File(it)) }
        System.setProperty(Constants.BACKEND_URL_SETTING, standIn.url)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lanrotro.hotscots.androidx-startup")
        val app = ApplicationProvider.getApplicationContext<HotsCotApp>()
        if (System.getProperty("hotscots.start.returning").toBoolean()) {
            // A returning user has been through the onboarding and has synced before.
            runBlocking { DataStoreViewModel(app).run { disableOnboarding(); updateLastSyncTime() } }
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val end = System.currentTimeMillis() + 5_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.waitForIdle()
                Thread.sleep(50)
            }
            println("---- first screen ----")
            // The screen's window first, then any dialog or sheet over it.
            compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEachIndexed { index, root ->
                if (index > 0) println("-- over it --")
                texts(root).forEach { println(it) }
            }
            println("----------------------")
            runCatching {
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                println("screenshot: target/start-screen.png")
            }.onFailure { println("no screenshot: $it") }
        }
        standIn.close()
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }
}
