// Stand-in for PdfViewPager's download callback (es.voghdev.pdfviewpager.library.remote); it is NOT that library.
package es.voghdev.pdfviewpager.library.remote

interface DownloadFile {
    interface Listener {
        fun onSuccess(url: String, destinationPath: String)
        fun onFailure(e: Exception)
        fun onProgressUpdate(progress: Int, total: Int)
    }
}
