// Stand-in for the app's HTTP API server: the calls of the expert rooms (see ApiServer).
package standin;

class Experts {
	static void register(ApiServer server) {
	}
}
