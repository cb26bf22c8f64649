// Stand-in for the app's HTTP API server: the calls of private and group chat, groups and the news box (see ApiServer).
package standin;

class Chats {
	static void register(ApiServer server) {
	}
}
