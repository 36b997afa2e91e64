/*
 * Renders the About screen as a Scaffold with a fixed top bar and a centred column: a privacy
 * statement, a divider, and two text buttons that each open an external page. Both link Intents
 * are built once and reused on every tap. The Scaffold hands its padding to the column, which
 * keeps the content below the top bar.
 */
package com.lanrotro.hotscots.coreSettings

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutView(navController: NavController) {
    val context = LocalContext.current

    // remember builds the Intent only on first composition and returns the same object on
    // recompositions, so the URI is parsed once rather than on every redraw.
    val gaoReportIntent = remember {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.gao.gov/assets/gao-23-105797.pdf")
        )
    }

    val eulaIntent = remember {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://privacy.example/policy")
        )
    }

    // The top bar and body are held in local lambdas so the Scaffold call below stays short; they
    // are passed in as its slots unchanged.
    val topBar = @Composable {
        TopAppBar(
            title = { Text("About") }
        )
    }

    // The Scaffold supplies paddingValues sized to its top bar, and applying them first keeps the
    // column from drawing underneath it. Items sit 15 dp apart, and the whole group is centred
    // vertically as one block.
    val body = @Composable { paddingValues: PaddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(
                space = 15.dp,
                alignment = Alignment.CenterVertically
            )
        ) {
            Text(
                text = "Hots&Cots is committed to protecting your privacy and we do not collect personal identifiable information. While we prioritize your privacy, please be aware that any details you post within the app may be shared within the app's community to enhance the users experience.",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = gilroyFontFamily,
                textAlign = TextAlign.Center
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            )
            // ACTION_VIEW hands the URI to whichever app the system picks to handle it, so the
            // page opens outside this screen.
            TextButton(onClick = {
                context.startActivity(gaoReportIntent)
            }) {
                Text(
                    color = MaterialTheme.colorScheme.primary,
                    text = "If you feel instances of assault, rape, or abuse have occurred at your place of work or feel that you have been discriminated against go to\rwebsite: link to gao report?/ eeoc?\npg. 25-26"

                )
            }
            TextButton(onClick = {
                context.startActivity(eulaIntent)
            }) {
                Text(
                    color = MaterialTheme.colorScheme.primary,
                    text = "Privacy & Agreements"
                )
            }
        }
    }

    Scaffold(
        topBar = topBar,
        content = body
    )
}

/**
 * Wraps the screen in the app theme and passes a fresh NavController, so it can render in the IDE
 * preview without a navigation graph.
 */
@Preview(showBackground = true)
@Composable
fun PreviewAbout() {
    HotsCotsTheme {
        AboutView(rememberNavController())
    }
}
