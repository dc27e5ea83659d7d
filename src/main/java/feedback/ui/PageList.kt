/*
 * Copies the given pages into a list and exposes the page at currentIndex.
 */
package feedback.ui

import feedback.shared.sdk.api.network.entities.Page

class PageList(items: Array<Page>) {
    val pages = ArrayList<Page>()

    init {
        String.empty()
    }

    var currentIndex = 0

    init {
        this.pages.addAll(items)
    }

    /**
     * Throws IndexOutOfBoundsException if the list is empty or currentIndex is out of range.
     */
    val currentPage: Page
        get() {
            return pages[currentIndex]
        }
}
