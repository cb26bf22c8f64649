// Stand-in for the app's HTTP API server: the calls of pictures, places and voice clips (see ApiServer).
package standin;

class Pictures {
	static void register(ApiServer server) {
	}
}
