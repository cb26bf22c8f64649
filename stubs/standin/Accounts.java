// Stand-in for the app's HTTP API server: the account calls (register, log in, passwords, profile, bindings) (see ApiServer).
package standin;

class Accounts {
	static void register(ApiServer server) {
	}
}
