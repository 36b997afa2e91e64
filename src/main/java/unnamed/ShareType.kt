/*
 * Lists the share options. Each option carries a description, a regular and a filled drawable
 * icon, a target address and a subject line for the shared message.
 */
package unnamed

import androidx.annotation.DrawableRes
import com.microsoft.fluent.mobile.icons.R

enum class ShareType(
  val shareDescription: String,
  @field:DrawableRes val icon: Int,
  @field:DrawableRes val selectedIcon: Int,
  val shareUrl: String,
  val shareSubject: String,
) {
  WebLink(
    "Share link to view on reviews.example",
    R.drawable.ic_fluent_link_20_regular,
    R.drawable.ic_fluent_link_20_filled,
    "https://reviews.example",
    "Take a look at this Hots&Cots review at reviews.example!"
  ),
  /**
   * Uses the same shareUrl as WebLink and differs only in its description, icons and subject.
   */
  AppLink(
    "Share the link to view the review on the app.",
    R.drawable.ic_fluent_apps_20_regular,
    R.drawable.ic_fluent_apps_20_filled,
    "https://reviews.example",
    "Take a look at this Hots&Cots review on the iOS or Android app!"
  ),
}
