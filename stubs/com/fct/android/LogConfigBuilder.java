// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android;

/** Builds the settings that com.fct.android.util.Logger.init takes: a default tag and a switch. */
public class LogConfigBuilder {

	/** The built settings. */
	public static final class LogConfig {
		public final String tag;
		public final boolean enabled;

		LogConfig(String tag, boolean enabled) {
			this.tag = tag;
			this.enabled = enabled;
		}
	}

	private String tag = "fct";
	private boolean enabled;

	public LogConfigBuilder setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public LogConfigBuilder setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public LogConfig build() {
		return new LogConfig(tag, enabled);
	}
}
