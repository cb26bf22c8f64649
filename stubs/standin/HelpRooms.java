// Stand-in for the app's HTTP API server: the calls of help requests, their lists and rooms (see ApiServer).
package standin;

class HelpRooms {
	static void register(ApiServer server) {
	}
}
