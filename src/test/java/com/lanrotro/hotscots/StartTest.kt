package com.lanrotro.hotscots

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var fixture: StandInFixture

    @Before
    fun setUp() { fixture = StandInFixture() }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun newUserSeesTheOnboardingsFirstPage() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Join Now").assertIsDisplayed()
        }
    }
}
