// Stand-in for the app's HTTP API server: the calls of the start, the main screen and its tabs (see ApiServer).
package standin;

class MainScreens {
	static void register(ApiServer server) {
	}
}
