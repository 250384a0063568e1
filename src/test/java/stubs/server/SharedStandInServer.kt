package stubs.server

/**
 * One stand-in server for the whole test run: several SDKs keep the base URL of their first init
 * (RugbyUnionOpta's repository, ICAnalytics' use cases), so every test points them at the same one.
 */
object SharedStandInServer {
    val server: StandInServer by lazy { StandInServer().start() }
}
