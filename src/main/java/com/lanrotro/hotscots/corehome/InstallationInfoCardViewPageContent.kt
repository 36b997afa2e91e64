/*
 * Chooses which installation carousel to draw for one page of a paged card. Pages 0 to 2 get the
 * shared installation data and pinned-installation string. Taps on the info icon on pages 0 and 1
 * send a fixed help text to alertAction, taps on page 2 do nothing, and page 3 takes no data.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.lanrotro.hotscots.domain.model.InstallationModel

class InstallationInfoCardViewPageContent(
    private val page: Int,
    private val data: InstallationModel,
    private val pinnedInstallation: String,
    private val pinAction: () -> Unit,
    private val alertAction: (String) -> Unit
) {

    @Composable
    fun ColumnScope.Content() {
        // The when has no else branch, so a page outside 0 to 3 draws nothing.
        when(page) {
            0 -> InstallationInfoCarousel(
                data = data,
                pinnedInstallation = pinnedInstallation,
                pinAction = { pinAction() },
                alertAction = {
                    alertAction("Here you will find the average rating for Hots&Cots, the highest & lowest rating, & how many reviews an installation has.")

                }
            )

            1 -> InstallationResponseCarousel(
                data = data,
                pinnedInstallation = pinnedInstallation,
                iconAction = {
                    alertAction("The response rate measures how often we receive a reply when reaching out to an installation. It’s calculated by dividing the number of responses by the total number of contacts, then multiplying by 100 to get a percentage. A higher response rate indicates better communication and engagement with the installation.")

                }
            )

            2 -> InstallationDFACCarousel(
                data = data,
                pinnedInstallation = pinnedInstallation,
                iconAction = {}
            )

            3 -> InstallationReportsCarousel()
        }
    }
}
