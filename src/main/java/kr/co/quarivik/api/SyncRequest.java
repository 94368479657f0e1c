package kr.co.quarivik.api;

import java.lang.reflect.Type;

import kr.co.quarivik.api.param.SyncParam;
import kr.co.quarivik.sdk.Logger;

/**
 * JSON request for the sync endpoint; it logs its param and stamps local time strings on the
 * param's play and hit logs.
 */
final class SyncRequest extends ApiRequestFactory.JsonApiRequest
{
	final ApiRequestFactory factory;
	final SyncParam param;

	SyncRequest(ApiRequestFactory ff, String str, Object oo, Type ty, SyncParam param)
	{
		// Binds the request to this factory, whose settings init() reads.
		ff.super(str, oo, ty);
		this.factory = ff;
		this.param = param;
		// the base constructor has run init() before param was set, so the param-dependent steps follow here
		Logger.info(this.param.toString());
		formatLogTimes(this.param);
	}
}
