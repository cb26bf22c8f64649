// Stand-in for the app's HTTP API server: the calls of friends, the friend circle and profiles (see ApiServer).
package standin;

class Friends {
	static void register(ApiServer server) {
	}
}
