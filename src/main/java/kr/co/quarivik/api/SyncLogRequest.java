package kr.co.quarivik.api;

import java.lang.reflect.Type;

import kr.co.quarivik.api.param.SyncLogParam;

/**
 * Sends play and hit logs; formatting changes the entries inside param itself, so entries added
 * afterwards get no time string.
 */
public final class SyncLogRequest extends ApiRequestFactory.JsonApiRequest
{

	final ApiRequestFactory factory;
	final SyncLogParam param;

	public SyncLogRequest(ApiRequestFactory ff, String str, Object oo, Type ty, SyncLogParam param)
	{
		ff.super(str, oo, ty);
		this.factory = ff;
		this.param = param;
		// the base constructor has run init() before param was set, so the param-dependent step follows here
		formatLogTimes(this.param);
	}
}
