/*
 * Value holder pairing a numeric id, title and installation with a HotsCotsType.
 */
package unnamed

import com.lanrotro.hotscots.Data.Barracks.HotsCotsType

data class ShareModel(
  val id: Int,
  val title: String,
  val installation: String,
  val type: HotsCotsType,
)
