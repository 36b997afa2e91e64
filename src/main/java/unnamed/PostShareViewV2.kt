/*
 * Renders a share sheet for one post and sends a link to it through the Android system chooser.
 * The sheet shows the post's kind, title and installation, then one tappable option for each
 * ShareType entry. The chosen option is held in a remembered state that starts at AppLink; each
 * tap replaces it and redraws the description, icons and labels. Pressing Share reads the current
 * choice, builds a URI with shareContent, and passes it to createShareData, which starts the
 * chooser.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun PostShareViewV2(shareModel: ShareModel) {
    // Remembered so the choice survives recomposition while this composable stays in the
    // composition; every read of shareType.value below recomposes when a tap changes it.
    val shareType = remember {
        mutableStateOf(ShareType.AppLink)
    }

    // Read during composition because the Share button's onClick lambda is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current

    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = "Share to...",
            modifier = Modifier.padding(bottom = 16.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = gilroyFontFamily
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this column whatever width the row has left.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = shareModel.type.displayName,
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = gilroyFontFamily

                )
                Text(
                    text = shareModel.title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = gilroyFontFamily
                )
                Text(
                    text = shareModel.installation,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = gilroyFontFamily
                )
            }
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
        // Follows the current selection, so this text changes as soon as another option is tapped.
        Text(
            text = shareType.value.shareDescription,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = gilroyFontFamily
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Options appear in the enum's declaration order. A tap writes its type into
            // shareType, and all options recompose, so only the selected one is drawn in the
            // primary colour. Tapping the option that is already selected writes the same value
            // and changes nothing.
            ShareType.entries.forEach { type ->
                Column(
                    modifier = Modifier.clickable() {
                        shareType.value = type
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A 45dp circle with a 2dp outline: primary colour when this option is
                    // selected, gray otherwise.
                    Box(
                        modifier = Modifier
                            .size(45.dp)
                            .border(
                                2.dp,
                                if (shareType.value == type) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    Color.Gray
                                },
                                CircleShape
                            )
                            .clip(CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // The selected option swaps to its selectedIcon resource as well as taking
                        // the primary tint.
                        Icon(
                            painter = painterResource(
                                id = if (shareType.value == type) type.selectedIcon else type.icon
                            ),
                            contentDescription = type.name,
                            tint = if (shareType.value == type) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                Color.Gray
                            }
                        )
                    }
                    // The label is the enum constant's name as written, not a display string.
                    Text(
                        text = type.name,
                        color = if (shareType.value == type) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = gilroyFontFamily
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The selection is read when the button is pressed, not when it was composed, so the
            // latest tap always decides the link.
            Button(
                onClick = {
                    val shareData = shareContent(shareType.value, shareModel)
                    createShareData(context, shareType, shareData)
                },
                modifier = Modifier
                    .width(250.dp)
                    .height(50.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text(
                    text = "Share",
                    fontFamily = gilroyFontFamily
                )
            }
        }
    }
}

/**
 * Builds a plain-text ACTION_SEND intent whose text is the URI string and whose subject comes from
 * the selected share type. It wraps the intent in a chooser with a null title, so the system shows
 * its default heading. Only the state's current value is read here.
 */
private fun createShareData(
    context: Context,
    shareType: MutableState<ShareType>,
    uri: Uri
) {
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, uri.toString())
        putExtra(Intent.EXTRA_SUBJECT, shareType.value.shareSubject)
        type = "text/plain"
    }
    context.startActivity(
        Intent.createChooser(intent, null)
    )
}

/**
 * Picks the URI from the share type and the post's kind. For example, WebLink with a COTS post of
 * id 12345 gives "<shareUrl>/share/#b12345", and AppLink with a HOTS post of id 12345 gives
 * "<shareUrl>/hots/12345".
 */
private fun shareContent(shareType: ShareType, shareModel: ShareModel): Uri {
    return when (shareType) {
        ShareType.WebLink -> {
            // The web page reads the post kind from the fragment prefix
            val fragment = when (shareModel.type) {
                HotsCotsType.HOTS -> "/#d${shareModel.id}"
                HotsCotsType.COTS -> "/#b${shareModel.id}"
                HotsCotsType.OTHER -> "/#o${shareModel.id}"
                // GUARDRESERVE adds no fragment, so the link stops at "<shareUrl>/share".
                HotsCotsType.GUARDRESERVE -> ""
            }
            Uri.parse("${shareType.shareUrl}/share$fragment")
        }

        ShareType.AppLink -> {
            val path = when (shareModel.type) {
                HotsCotsType.HOTS -> "/hots/${shareModel.id}"
                HotsCotsType.COTS -> "/cots/${shareModel.id}"
                HotsCotsType.OTHER -> "/other/${shareModel.id}"
                // GUARDRESERVE adds no path, so the link is shareUrl alone.
                HotsCotsType.GUARDRESERVE -> ""
            }
            Uri.parse("${shareType.shareUrl}$path")
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewPostShareViewV2() {
    // Sample COTS post for the preview; the type is passed as the fourth positional argument.
    val model = ShareModel(
        id = 12345,
        title = "Some barracks review",
        installation = "Fort Bragg, NC",
        HotsCotsType.COTS
    )
    PostShareViewV2(model)
}
