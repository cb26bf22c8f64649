// Stand-in for the app's HTTP API server: the calls of auctions and coins (see ApiServer).
package standin;

class Auctions {
	static void register(ApiServer server) {
	}
}
