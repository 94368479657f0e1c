/*
 * Mutable shared timeout in seconds, converted to milliseconds by HttpUtil.
 */
package com.teltara.solution.ymobilemonitor.library.common;

public final class TimeoutConfig {
	public static int timeoutSeconds = 120; //секунды
}
