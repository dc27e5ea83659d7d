package backend

/**
 * The backend stand-in for a test class. The app reads its server URLs once per class loader, and Robolectric
 * keeps one class loader for the run, so each class's fresh backend takes the port of the one before.
 */
object TestBackend {
    private const val PORT = "test.backend.port"

    fun start(): BackendServer =
        BackendServer.start(Integer.getInteger(PORT, 0)).also { System.setProperty(PORT, it.port().toString()) }.useForApp()
}
