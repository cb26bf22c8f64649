// Stand-in for the app's HTTP API server: the account calls (see ApiServer).
package standin;

class Accounts {
	static void register(ApiServer server) {
	}
}
